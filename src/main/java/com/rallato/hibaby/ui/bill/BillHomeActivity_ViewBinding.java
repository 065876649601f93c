/*
 * Binds BillHomeActivity's annotated views with ButterKnife. It looks up the six views in the
 * given root, assigns them to the activity's fields and routes add-bill clicks through a
 * debouncing listener to the activity's OnClick. unbind clears all of them and may run only once.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.refreshlayout.SwipeRefreshLayout;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicLoadMoreFooterView;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicRefreshHeaderView;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class BillHomeActivity_ViewBinding implements Unbinder {
    private BillHomeActivity target;

    private View layoutAddBillView;

    @UiThread
    public BillHomeActivity_ViewBinding(BillHomeActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillHomeActivity_ViewBinding(final BillHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name goes into that exception's message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field \'toolbar\'", SimpleToolbar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.swiperefreshlayout, "field \'mSwipeRefreshLayout\'", SwipeRefreshLayout.class);
        target.layoutRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field \'layoutRefreshHeader\'", ClassicRefreshHeaderView.class);
        target.layoutRefreshFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field \'layoutRefreshFooter\'", ClassicLoadMoreFooterView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field \'mRecyclerView\'", XRecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.layoutAddBill, "field \'layoutAddBill\' and method \'OnClick\'");
        target.layoutAddBill = Utils.castView(view, R.id.layoutAddBill, "field \'layoutAddBill\'", ViewGroup.class);
        layoutAddBillView = view;
        // DebouncingOnClickListener drops clicks that follow one another too closely, on top of
        // the DoubleClickManager check inside OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillHomeActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.mSwipeRefreshLayout = null;
        target.layoutRefreshHeader = null;
        target.layoutRefreshFooter = null;
        target.mRecyclerView = null;
        target.layoutAddBill = null;

        // Removing the listener stops the view from keeping a path back to the activity after
        // unbind.
        layoutAddBillView.setOnClickListener(null);
        layoutAddBillView = null;
    }
}
