/*
 * Connects BillStatisticsHomeActivity to its layout: the constructor fills the toolbar field and
 * attaches click listeners to the two statistics entries, and unbind detaches them again. The
 * entry views are kept in fields so that unbind can remove their listeners.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BillStatisticsHomeActivity_ViewBinding implements Unbinder {
    private BillStatisticsHomeActivity target;

    private View typeStatisticsView;
    private View studentStatisticsView;

    /**
     * Binds against the window's decor view, so the activity's content view must be set before
     * this is called.
     */
    @UiThread
    public BillStatisticsHomeActivity_ViewBinding(BillStatisticsHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillStatisticsHomeActivity_ViewBinding(final BillStatisticsHomeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        view = Utils.findRequiredView(source, R.id.tvTypeStatistics, "method 'onClick'");
        typeStatisticsView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, and both entries forward to the
        // same target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStudentStatistics, "method 'onClick'");
        studentStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillStatisticsHomeActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        typeStatisticsView.setOnClickListener(null);
        typeStatisticsView = null;
        studentStatisticsView.setOnClickListener(null);
        studentStatisticsView = null;
    }
}
