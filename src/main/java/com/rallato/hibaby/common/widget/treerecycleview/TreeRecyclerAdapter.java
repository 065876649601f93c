/*
 * An adapter whose rows each supply their own layout, binding and tap handling. The ItemManager
 * created with it is what groups use to find their row and to insert or remove children in this
 * adapter's list. With a grid layout the rows choose their column span, and pinned-header views
 * are created and bound by the same code as normal rows.
 */
package com.rallato.hibaby.common.widget.treerecycleview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.base.BaseRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.common.widget.treerecycleview.manager.ItemManager;

/**
 * Adapter of a tree list: each row is a TreeItem that binds itself; top-level groups are the
 * pinned headers.
 */
public class TreeRecyclerAdapter extends BaseRecyclerAdapter<TreeItem> implements PinnedHeaderAdapter<ViewHolder> {

    private final ItemManager itemManager;

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        itemManager = new ItemManager(this, type);
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    @Override
    protected int getLayoutId(int position) {
        // The layout id doubles as the view type, so rows sharing a layout share recycled holders.
        return datas.get(position).getLayoutId();
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, TreeItem item) {
        item.onBindViewHolder(holder);
    }

    @Override
    protected void onItemClick(@NonNull ViewHolder holder, TreeItem item) {
        // For a group row this toggles expansion.
        item.onClick(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions past the list and rows returning 0 or less take the full span.
                    // With 4 columns, a row returning 2 takes half a line and one returning 0
                    // takes all 4.
                    int span = position < datas.size() ? datas.get(position).getSpanSize() : 0;
                    return span <= 0 ? manager.getSpanCount() : span;
                }
            });
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        if (position < 0 || position >= datas.size()) {
            return false;
        }
        TreeItem item = datas.get(position);
        // Only groups without a parent, that is top-level ones, are pinned.
        return item instanceof TreeItemGroup && item.getParentItem() == null;
    }

    @Override
    public ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindPinnedViewHolder(ViewHolder holder, int position) {
        // Goes through the position overload, which looks up the row and lets it bind itself.
        onBindViewHolder(holder, position);
    }
}
