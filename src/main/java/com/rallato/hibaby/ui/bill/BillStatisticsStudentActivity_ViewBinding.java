/*
 * Fills BillStatisticsStudentActivity's toolbar, refresh layout, refresh header and footer, and
 * recycler view fields from the layout, and unbind sets them back to null. No listeners are
 * attached here, so unbinding only drops the field references.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.refreshlayout.SwipeRefreshLayout;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicLoadMoreFooterView;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicRefreshHeaderView;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class BillStatisticsStudentActivity_ViewBinding implements Unbinder {
    private BillStatisticsStudentActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * inflated.
     */
    @UiThread
    public BillStatisticsStudentActivity_ViewBinding(BillStatisticsStudentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillStatisticsStudentActivity_ViewBinding(BillStatisticsStudentActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent or the view has another
        // type, naming the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.layoutRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'layoutRefreshHeader'", ClassicRefreshHeaderView.class);
        target.layoutRefreshFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'layoutRefreshFooter'", ClassicLoadMoreFooterView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillStatisticsStudentActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws rather than running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mSwipeRefreshLayout = null;
        target.layoutRefreshHeader = null;
        target.layoutRefreshFooter = null;
        target.mRecyclerView = null;
    }
}
