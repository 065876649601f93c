/*
 * Binds BusRouteHistoryActivity's toolbar and recycler view by id and clears both again on unbind,
 * following the ButterKnife Unbinder pattern.
 */
package com.rallato.hibaby.ui.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class BusRouteHistoryActivity_ViewBinding implements Unbinder {
  private BusRouteHistoryActivity target;

  @UiThread
  public BusRouteHistoryActivity_ViewBinding(BusRouteHistoryActivity target) {
    // Without a separate root view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusRouteHistoryActivity_ViewBinding(BusRouteHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteHistoryActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
