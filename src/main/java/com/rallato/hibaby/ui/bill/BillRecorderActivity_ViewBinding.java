package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

/**
 * Binds the toolbar and list views of BillRecorderActivity by id and clears them again. The
 * one-argument constructor searches the activity's decor view. unbind nulls both fields and may
 * run only once.
 */
public class BillRecorderActivity_ViewBinding implements Unbinder {
  private BillRecorderActivity target;

  @UiThread
  public BillRecorderActivity_ViewBinding(BillRecorderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillRecorderActivity_ViewBinding(BillRecorderActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRecorderActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
