package com.rallato.hibaby.common.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout parameter helpers.
 */
public class ViewGroupUtils {

    /**
     * Sets the margins in pixels; views whose parent has no margin layout params are left as they are.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
