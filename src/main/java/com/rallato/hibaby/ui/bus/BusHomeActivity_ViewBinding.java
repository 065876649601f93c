/*
 * Wires BusHomeActivity's toolbar and XRecyclerView fields to the views with the matching ids;
 * findRequiredViewAsType fails if either view is missing or of another type. The one-argument
 * constructor searches the window's decor view. unbind clears both fields and the stored target,
 * and a second unbind throws IllegalStateException.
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

public class BusHomeActivity_ViewBinding implements Unbinder {
  private BusHomeActivity target;

  @UiThread
  public BusHomeActivity_ViewBinding(BusHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusHomeActivity_ViewBinding(BusHomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
