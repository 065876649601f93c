/*
 * Binds the toolbar and list views of BillOperateListActivity by id and clears them again. The
 * one-argument constructor searches the activity's decor view. unbind nulls both fields and may
 * run only once; a second call throws IllegalStateException.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class BillOperateListActivity_ViewBinding implements Unbinder {
  private BillOperateListActivity target;

  @UiThread
  public BillOperateListActivity_ViewBinding(BillOperateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillOperateListActivity_ViewBinding(BillOperateListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillOperateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
