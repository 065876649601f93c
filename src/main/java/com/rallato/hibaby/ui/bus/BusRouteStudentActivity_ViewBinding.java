/*
 * Looks up the activity's SimpleToolbar and PinnedHeaderRecyclerView by id and stores them in its
 * fields, then clears both on unbind. The one-argument constructor searches the window's decor
 * view, so it only finds the views once the activity's layout has been set.
 */
package com.rallato.hibaby.ui.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderRecyclerView;

public class BusRouteStudentActivity_ViewBinding implements Unbinder {
  private BusRouteStudentActivity target;

  @UiThread
  public BusRouteStudentActivity_ViewBinding(BusRouteStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusRouteStudentActivity_ViewBinding(BusRouteStudentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", PinnedHeaderRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteStudentActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
