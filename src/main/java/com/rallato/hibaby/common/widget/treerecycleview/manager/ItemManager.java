/*
 * Turns tree items into the flat row list that a TreeRecyclerAdapter shows. It works directly on
 * the adapter's own getDatas() list, so any change made here is what the adapter displays.
 * replaceAllItem and clean rebuild or empty that list and then refresh every row. getItem and
 * getItemPosition read rows back by index or by equality.
 */
package com.rallato.hibaby.common.widget.treerecycleview.manager;

import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerType;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;

import java.util.List;

/**
 * Keeps the rows a TreeRecyclerAdapter shows.
 */
public class ItemManager {

    /**
     * All rows live in adapter.getDatas(); every method here reads or changes that list in place
     * and keeps no list of its own.
     */
    private final TreeRecyclerAdapter adapter;
    private final TreeRecyclerType type;

    public ItemManager(TreeRecyclerAdapter adapter, TreeRecyclerType type) {
        this.adapter = adapter;
        this.type = type;
    }

    public TreeRecyclerAdapter getAdapter() {
        return adapter;
    }

    public TreeItem getItem(int position) {
        return adapter.getDatas().get(position);
    }

    /**
     * -1 when the item is not shown.
     */
    public int getItemPosition(TreeItem item) {
        return adapter.getDatas().indexOf(item);
    }

    /**
     * Shows these items in place of all rows; with SHOW_EXPAND each expanded group brings its
     * expanded rows.
     */
    public void replaceAllItem(List<TreeItem> items) {
        List<TreeItem> datas = adapter.getDatas();
        datas.clear();
        if (items != null) {
            for (TreeItem item : items) {
                item.setItemManager(this);
                datas.add(item);
                // Only top-level items get setItemManager; expanded children are appended right
                // after their group without it. Example: group G, expanded, with children a and b
                // gives rows G, a, b under SHOW_EXPAND; under any other type it gives just G.
                if (type == TreeRecyclerType.SHOW_EXPAND && item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
                    datas.addAll(((TreeItemGroup) item).getExpandChild());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void clean() {
        adapter.getDatas().clear();
        adapter.notifyDataSetChanged();
    }
}
