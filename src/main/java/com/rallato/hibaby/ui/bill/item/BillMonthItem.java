/*
 * Binds one bill entry as a child row in the tree list. The row shows the type name, a signed
 * amount, a note made from the student name and remark, and the bill time split into day-month and
 * year text.
 */
package com.rallato.hibaby.ui.bill.item;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.ui.bill.object.BillDetailSimpleObject;

import java.math.BigDecimal;

public class BillMonthItem extends TreeItem<BillDetailSimpleObject> {

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        holder.setText(R.id.tvTypeName, data.billTypeName);//分类名称
        // inOrOut 1 gives "+" and any other value gives "-". The amount string is parsed as a
        // BigDecimal, so a non-numeric value throws NumberFormatException. For example, inOrOut 1
        // and "12.5" shows "+" followed by PriceUtils' form of 12.5.
        holder.setText(R.id.tvAmount, String.format("%s%s", 1 == data.inOrOut?"+":"-", PriceUtils.format(new BigDecimal(data.amount))));//金额
        String note = String.format("%s %s", data.studentLastName, data.studentName);
        // How the note is chosen: with both names set and no remark it is "Last First"; with both
        // names and remark "fee" it becomes "Last First-fee"; if either name is empty, the remark
        // alone is shown, even when it is empty.
        if(!TextUtils.isEmpty(data.remark) || TextUtils.isEmpty(data.studentLastName) || TextUtils.isEmpty(data.studentName)){
            if(TextUtils.isEmpty(data.studentLastName) || TextUtils.isEmpty(data.studentName)){
                note = data.remark;
            } else {
                note = String.format("%s-%s", note, data.remark);
            }
        }
        holder.setText(R.id.tvNote, note);
        holder.setText(R.id.tvMonth, DateUtils.formatTodM(data.billTime));
        holder.setText(R.id.tvYear, DateUtils.formatYear(data.billTime));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bill_statistics_month_detail;
    }
}
