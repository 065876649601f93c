/*
 * Expandable month header in the tree list. Its children are built from the month's detailList by
 * ItemHelperFactory, and expanding splices them into the adapter's data directly after the header.
 * The header shows the zero-padded month, the year, an arrow that is selected while expanded, and
 * the net amount inCount minus outCount.
 */
package com.rallato.hibaby.ui.bill.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.common.widget.treerecycleview.manager.ItemManager;
import com.rallato.hibaby.ui.bill.object.BillDetailMonthObject;

import java.math.BigDecimal;
import java.util.List;

@Layout(R.layout.item_bill_statistics_month)
public class BillMonthParent extends TreeItemGroup<BillDetailMonthObject> {

    @Nullable
    @Override
    protected List<TreeItem> initChildList(BillDetailMonthObject data) {
        // Each entry in detailList becomes a child item with this group as its parent.
        return ItemHelperFactory.createItems(data.detailList, this);
    }

    @Override
    protected void onExpand() {
        // 将展开的子项插入到父项之后
        ItemManager itemManager = getItemManager();
        // Without an ItemManager, expanding leaves the adapter list untouched.
        if (itemManager != null) {
            int parentPosition = itemManager.getItemPosition(this);
            List<TreeItem> childList = itemManager.getAdapter().getDatas();
            // Children go in at parentPosition + 1 so they sit right under the header. The
            // following notifyItemRangeInserted uses the same start and size, keeping RecyclerView
            // in step with the changed list; getExpandChild is called twice, so both calls must
            // return the same list size.
            childList.addAll(parentPosition + 1, getExpandChild());
            itemManager.getAdapter().notifyItemRangeInserted(parentPosition + 1, getExpandChild().size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // %02d pads single digits, e.g. month 3 is shown as "03".
        holder.setText(R.id.tvMonth, String.format("%02d", data.month));
        holder.setText(R.id.tvYear, String.valueOf(data.year));
        holder.getImageView(R.id.ivArrow).setSelected(this.isExpand());

        BigDecimal in = new BigDecimal(data.inCount);
        BigDecimal out = new BigDecimal(data.outCount);
        BigDecimal count = in.subtract(out);
        // Only a positive net gets an explicit "+": in 100 and out 40 gives "+" plus the formatted
        // 60. Equal totals give an unsigned 0, and a negative net is passed straight to
        // PriceUtils.
        if(in.compareTo(out) == 1){
            holder.setText(R.id.tvAmount, String.format("+%s", PriceUtils.format(count)));
        } else {
            holder.setText(R.id.tvAmount, String.format("%s", PriceUtils.format(count)));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bill_statistics_month;
    }
}
