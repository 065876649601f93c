package com.rallato.hibaby.common.widget.treerecycleview.item;

import android.support.annotation.NonNull;
import android.view.View;

import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.manager.ItemManager;

/**
 * One row of the tree list, showing its data bean with the layout getLayoutId names.
 */
public abstract class TreeItem<D> {

    protected D data;
    private TreeItemGroup parentItem;
    private ItemManager itemManager;
    private InnerCallbackListener mInnerCallbackListener;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    /**
     * A child row uses the manager of its top-level ancestor; null until that one is in an adapter.
     */
    public ItemManager getItemManager() {
        if (itemManager == null && parentItem != null) {
            return parentItem.getItemManager();
        }
        return itemManager;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull ViewHolder holder);

    /**
     * Columns the row takes in a grid; 0 takes the whole width.
     */
    public int getSpanSize() {
        return 0;
    }

    /**
     * Called when the row is tapped, before the adapter's click listener.
     */
    public void onClick(ViewHolder holder) {
    }

    public void setmInnerCallbackListener(InnerCallbackListener listener) {
        this.mInnerCallbackListener = listener;
    }

    /**
     * 0 without a callback listener.
     */
    public int getChooseStatus() {
        return mInnerCallbackListener != null ? mInnerCallbackListener.getChooseStatus() : 0;
    }

    public boolean isShowRemark() {
        return mInnerCallbackListener != null && mInnerCallbackListener.isShowRemark();
    }

    /**
     * Hands a click on a view inside the row to the callback listener, with this item.
     */
    protected void onInnerCallBack(View view) {
        if (mInnerCallbackListener != null) {
            mInnerCallbackListener.onClick(view, this);
        }
    }

    public interface InnerCallbackListener {
        int getChooseStatus();

        boolean isShowRemark();

        void onClick(View view, TreeItem treeItem);
    }
}
