package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * List divider of the given orientation; setDrawable replaces the theme's divider.
 */
public class CustomDividerItemDecoration extends DividerItemDecoration {

    public CustomDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
