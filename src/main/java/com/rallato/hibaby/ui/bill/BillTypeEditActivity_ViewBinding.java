/*
 * Finds the toolbar and list views by id and assigns them to the activity's fields; the
 * one-argument constructor searches the window's decor view.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BillTypeEditActivity_ViewBinding implements Unbinder {
  private BillTypeEditActivity target;

  @UiThread
  public BillTypeEditActivity_ViewBinding(BillTypeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillTypeEditActivity_ViewBinding(BillTypeEditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillTypeEditActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
