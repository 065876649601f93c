package com.rallato.hibaby.common.widget.refreshlayout.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rallato.hibaby.R;

/**
 * Pull-up footer of SwipeRefreshLayout: the header's one line, telling what a pull up does.
 */
public class ClassicLoadMoreFooterView extends ClassicRefreshHeaderView {

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTips(getResources().getText(R.string.load_more_footer_tips));
    }
}
