/*
 * Connects GrowthRecordListActivity's toolbar and recyclerView fields to views under a root view,
 * following ButterKnife's Unbinder contract. Without a root argument, the window's decor view is
 * searched, so setContentView must have run. unbind nulls both fields and throws if called a
 * second time.
 */
package com.rallato.hibaby.ui.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class GrowthRecordListActivity_ViewBinding implements Unbinder {
  private GrowthRecordListActivity target;

  @UiThread
  public GrowthRecordListActivity_ViewBinding(GrowthRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthRecordListActivity_ViewBinding(GrowthRecordListActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or has the wrong view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthRecordListActivity target = this.target;
    // The first unbind nulls target, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
