/*
 * Connects WorkEditActivity's toolbar and homeRecyclerView fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view. A
 * missing view, or a view of the wrong type, makes the lookup throw.
 */
package com.rallato.hibaby.ui.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class WorkEditActivity_ViewBinding implements Unbinder {
  private WorkEditActivity target;

  @UiThread
  public WorkEditActivity_ViewBinding(WorkEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkEditActivity_ViewBinding(WorkEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeRecyclerView, "field 'homeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkEditActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeRecyclerView = null;
  }
}
