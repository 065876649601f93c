package com.rallato.hibaby.common.widget.dialog.wheelview.adapter;

import android.content.Context;

import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

/**
 * Wheel items showing the value of each SingleObject of a list; a null list has no items.
 */
public class SingleWheelAdapter implements WheelViewAdapter {

    private List<SingleObject> items;

    public SingleWheelAdapter(Context context, List<SingleObject> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return items.get(index).value;
    }
}
