/*
 * An expandable tree group for one class in the bill statistics. It builds its child rows from the
 * class's student list. When expanded, it puts them into the adapter's data right after its own
 * row. It binds the class, grade, arrow state and a signed amount, using the same in/out rule as
 * the student rows.
 */
package com.rallato.hibaby.ui.bill.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.common.widget.treerecycleview.manager.ItemManager;
import com.rallato.hibaby.ui.bill.object.BillDetailStudentClassObject;

import java.math.BigDecimal;
import java.util.List;

public class BillStudentParent extends TreeItemGroup<BillDetailStudentClassObject> {

  @Override
  @Nullable
  protected List<TreeItem> initChildList(BillDetailStudentClassObject data) {
    // Each student becomes a child item with this group as its parent.
    return ItemHelperFactory.createItems(data.studentList, this);
  }

  @Override
  protected void onExpand() {
    ItemManager itemManager = getItemManager();
    // With no item manager the group is not attached to an adapter, so expanding does not change
    // the list.
    if (itemManager != null) {
      int index = itemManager.getItemPosition(this);
      List list = itemManager.getAdapter().getDatas();
      // Children go in directly after the group's own position. A group at index 4 with 3 students
      // fills positions 5 to 7.
      list.addAll(index + 1, getExpandChild());
      // The notified range must match the inserted block, or the RecyclerView would go out of step
      // with the data list.
      itemManager.getAdapter().notifyItemRangeInserted(index + 1, getExpandChild().size());
    }
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder) {
    holder.setText(R.id.tvClass, data.className);
    holder.setText(R.id.tvGrade, data.gradeName);
    // The arrow's selected state follows the expansion state, so rebinding after a toggle flips
    // its look.
    holder.getImageView(R.id.ivArrow).setSelected(isExpand());
    BigDecimal amount = new BigDecimal(data.amount);
    // The "+" appears only when inCount exceeds outCount. Otherwise the formatted amount is shown
    // as is.
    if (new BigDecimal(data.inCount).compareTo(new BigDecimal(data.outCount)) == 1) {
      holder.setText(R.id.tvAmount,
          String.format("+%s", PriceUtils.format(amount)));
    } else {
      holder.setText(R.id.tvAmount,
          String.format("%s", PriceUtils.format(amount)));
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_bill_statistics_student;
  }
}
