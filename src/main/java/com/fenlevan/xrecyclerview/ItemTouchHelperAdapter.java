/*
 * Callbacks for moving an item between two positions or removing one.
 */
package com.fenlevan.xrecyclerview;

/**
 * 拖动接口
 *
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
