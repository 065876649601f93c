package com.rallato.hibaby.common.widget.treerecycleview.item;

import android.support.annotation.Nullable;

import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with child rows, built from its data by initChildList. Expanding shows the children (and
 * the children of expanded child groups) right below it; collapsing removes them; a tap toggles.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private List<TreeItem> child;
    private boolean isExpand;

    @Override
    public void setData(D data) {
        super.setData(data);
        child = initChildList(data);
    }

    @Nullable
    protected abstract List<TreeItem> initChildList(D data);

    public List<TreeItem> getChild() {
        return child;
    }

    public void setChild(List<TreeItem> child) {
        this.child = child;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * The rows shown under this group are taken out first, so expanding again after setChild
     * shows the new children once.
     */
    public void setExpand(boolean expand) {
        if (isExpand) {
            removeShownChildren();
        }
        isExpand = expand;
        if (expand) {
            onExpand();
        }
    }

    /**
     * The children in list order, each expanded child group followed by its own expanded rows.
     */
    public List<TreeItem> getExpandChild() {
        List<TreeItem> list = new ArrayList<>();
        if (child == null) {
            return list;
        }
        for (TreeItem item : child) {
            list.add(item);
            if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
                list.addAll(((TreeItemGroup) item).getExpandChild());
            }
        }
        return list;
    }

    /**
     * Puts getExpandChild() into the adapter right after this row, if this row is shown.
     */
    protected void onExpand() {
        ItemManager itemManager = getItemManager();
        if (itemManager == null) {
            return;
        }
        int position = itemManager.getItemPosition(this);
        if (position < 0) {
            return;
        }
        List<TreeItem> expandChild = getExpandChild();
        itemManager.getAdapter().getDatas().addAll(position + 1, expandChild);
        itemManager.getAdapter().notifyItemRangeInserted(position + 1, expandChild.size());
    }

    private void removeShownChildren() {
        ItemManager itemManager = getItemManager();
        if (itemManager == null) {
            return;
        }
        int position = itemManager.getItemPosition(this);
        if (position < 0) {
            return;
        }
        List<TreeItem> datas = itemManager.getAdapter().getDatas();
        int end = position + 1;
        while (end < datas.size() && isAncestorOf(datas.get(end))) {
            end++;
        }
        if (end > position + 1) {
            datas.subList(position + 1, end).clear();
            itemManager.getAdapter().notifyItemRangeRemoved(position + 1, end - position - 1);
        }
    }

    private boolean isAncestorOf(TreeItem item) {
        for (TreeItemGroup parent = item.getParentItem(); parent != null; parent = parent.getParentItem()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(ViewHolder holder) {
        setExpand(!isExpand());
    }
}
