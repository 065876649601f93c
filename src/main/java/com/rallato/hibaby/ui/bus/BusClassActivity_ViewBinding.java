/*
 * Wires BusClassActivity's toolbar and recycler view fields to the views with the matching ids;
 * findRequiredViewAsType fails if either view is missing or of another type. The one-argument
 * constructor searches the window's decor view. unbind clears both fields and the stored target,
 * and a second unbind throws IllegalStateException.
 */
package com.rallato.hibaby.ui.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BusClassActivity_ViewBinding implements Unbinder {
  private BusClassActivity target;

  @UiThread
  public BusClassActivity_ViewBinding(BusClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusClassActivity_ViewBinding(BusClassActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
