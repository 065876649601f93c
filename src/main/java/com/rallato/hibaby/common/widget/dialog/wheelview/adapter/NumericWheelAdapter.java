/*
 * Maps a wheel index to the number minValue plus index, so the item count is the size of the
 * inclusive range.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview.adapter;

import android.content.Context;

/**
 * Wheel items for the whole numbers min..max, each formatted with the format and followed by the label.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private int minValue;
    private int maxValue;
    private String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: 1990 to 2020 gives 31 items.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // Index 5 of a range starting at 1990 gives 1995. A format of "%02d" turns 7 into "07",
        // and the label is then appended.
        return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
    }
}
