/*
 * A leaf row in the bill statistics tree that shows one student. It shows the signed amount, the
 * surname and given name, and a circular portrait loaded from the student's image URL. The data
 * comes from the parent group that built this item.
 */
package com.rallato.hibaby.ui.bill.item;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.ui.bill.object.BillDetailStudentObject;

import java.math.BigDecimal;

public class BillStudentItem extends TreeItem<BillDetailStudentObject> {

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder) {
    // Amounts and counts arrive as strings, so a non-numeric value makes the BigDecimal
    // constructor throw here.
    BigDecimal amount = new BigDecimal(data.amount);
    // A "+" is added only when inCount is strictly greater than outCount. For example, inCount "3"
    // and outCount "2" show "+amount", while equal counts show the amount with no added sign.
    if (new BigDecimal(data.inCount).compareTo(new BigDecimal(data.outCount)) == 1) {
      holder.setText(R.id.tvAmount,
          String.format("+%s", PriceUtils.format(amount)));
    } else {
      holder.setText(R.id.tvAmount,
          String.format("%s", PriceUtils.format(amount)));
    }
    // The surname comes first, then the given name, with one space between them.
    holder.setText(R.id.tvName,
        String.format("%s %s", data.studentLastName, data.studentName));
    ImageView ivPortrait = holder.getImageView(R.id.ivImage);
    // The default round avatar drawable is passed along with the student's URL.
    GlideUtils.loadCircleImage(holder.itemView.getContext(), R.drawable.morentouxiang_circle,
        data.studentImgurl, ivPortrait);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_bill_statistics_student_detail;
  }
}
