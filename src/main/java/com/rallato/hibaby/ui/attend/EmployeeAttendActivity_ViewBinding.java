/*
 * Connects EmployeeAttendActivity to its layout: the constructor finds the required views under
 * the given root, assigns them to the activity's fields, and routes clicks on the previous, next
 * and date views to its OnClick method. unbind undoes all of this and may be called only once.
 */
package com.rallato.hibaby.ui.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class EmployeeAttendActivity_ViewBinding implements Unbinder {
    private EmployeeAttendActivity target;

    private View preView;
    private View nextView;
    private View timeView;

    @UiThread
    public EmployeeAttendActivity_ViewBinding(EmployeeAttendActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeeAttendActivity_ViewBinding(final EmployeeAttendActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab ,"field 'tl_tab'",TabLayout.class);

        // Each clickable view is both stored in the target's field and kept here, so that unbind
        // can remove its listener; DebouncingOnClickListener drops rapid repeat clicks.
        View preClick = Utils.findRequiredView(source,R.id.tvPre,"field 'tvPre' and method 'OnClick'");
        target.tvPre = Utils.castView(preClick,R.id.tvPre,"field 'tvPre'",TextView.class);
        preView = preClick;
        preClick.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View nextClick = Utils.findRequiredView(source,R.id.tvNext,"field 'tvNext' and method 'OnClick'");
        target.tvNext = Utils.castView(nextClick,R.id.tvNext,"field 'tvNext'",TextView.class);
        nextView = nextClick;
        nextClick.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View timeClick = Utils.findRequiredView(source,R.id.tvTime,"field 'tvTime' and method 'OnClick'");
        target.tvTime = Utils.castView(timeClick,R.id.tvTime,"field 'tvTime'",TextView.class);
        timeView = timeClick;
        timeClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeAttendActivity target = this.target;
        // Clearing target first makes a second call fail with IllegalStateException instead of
        // running twice; removing the listeners stops the views from referring to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.mRecyclerView = null;
        target.tl_tab = null;
        target.tvPre = null;
        target.tvNext = null;
        target.tvTime = null;
        preView.setOnClickListener(null);
        preView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
