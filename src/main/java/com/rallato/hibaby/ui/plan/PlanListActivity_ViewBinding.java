/*
 * Fills PlanListActivity's toolbar and recyclerView fields from the given root view and clears
 * them on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.rallato.hibaby.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class PlanListActivity_ViewBinding implements Unbinder {
    private PlanListActivity target;

    @UiThread
    public PlanListActivity_ViewBinding(PlanListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlanListActivity_ViewBinding(PlanListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanListActivity target = this.target;
        // Unbinding works once; after target is nulled, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
