package com.rallato.hibaby.common.widget.dialog.wheelview.adapter;

/**
 * Text items that a WheelView shows.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
