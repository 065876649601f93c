/*
 * Builds a header holding one centred grey line of text that fills the width and starts with the
 * pull-down tip string. setTips swaps the text, which the load-more footer subclass does right
 * after construction.
 */
package com.rallato.hibaby.common.widget.refreshlayout.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallato.hibaby.R;

/**
 * Pull-down header of SwipeRefreshLayout: one line telling what a pull down does.
 */
public class ClassicRefreshHeaderView extends FrameLayout {

    private TextView tvTips;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18 dp converted to pixels for the screen's density, e.g. 36 px at a density of 2, and
        // used on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        tvTips = new TextView(context);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setTextColor(Color.parseColor("#666666"));
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTips.setPadding(padding, padding, padding, padding);
        tvTips.setText(R.string.refresh_header_tips);
        addView(tvTips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes effect at once, since the text view exists from construction.
     */
    public void setTips(CharSequence tips) {
        tvTips.setText(tips);
    }
}
