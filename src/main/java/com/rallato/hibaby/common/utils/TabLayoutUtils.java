/*
 * Resizes the tabs of a TabLayout so each one is as wide as its text, with equal side margins
 * filling the rest of its slot.
 */
package com.rallato.hibaby.common.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * TabLayout look.
 */
public class TabLayoutUtils {

    /**
     * Narrows each tab's indicator to its text: every tab view gets its text's width, centred in an
     * equal share of the strip.
     */
    public static void reflex(final TabLayout tabLayout) {
        // The work is posted so that it runs after layout, when the strip and the tab views have
        // real widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!(tabLayout.getChildAt(0) instanceof ViewGroup)) {
                    return;
                }
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                // Each tab gets an equal share of the strip; with no tabs the loop below does not
                // run.
                int slot = strip.getChildCount() == 0 ? 0 : strip.getWidth() / strip.getChildCount();
                for (int i = 0; i < strip.getChildCount(); i++) {
                    ViewGroup tabView = (ViewGroup) strip.getChildAt(i);
                    tabView.setPadding(0, 0, 0, 0);
                    int width = 0;
                    for (int j = 0; j < tabView.getChildCount(); j++) {
                        View child = tabView.getChildAt(j);
                        if (child instanceof TextView) {
                            // The text width is measured with the TextView's own paint; if a tab
                            // holds several TextViews, the last one decides.
                            width = (int) ((TextView) child).getPaint().measureText(((TextView) child).getText().toString());
                        }
                    }
                    // A tab with no text, or with empty text, keeps its current width.
                    if (width == 0) {
                        width = tabView.getWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    // Weight is set to 0 so the fixed width is not stretched again by the parent
                    // LinearLayout.
                    params.weight = 0;
                    // For example, a 1080 px strip with 4 tabs gives 270 px slots, and a 90 px
                    // label gets 90 px on each side; a label wider than its slot gets no margin.
                    int margin = Math.max(0, (slot - width) / 2);
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }
}
