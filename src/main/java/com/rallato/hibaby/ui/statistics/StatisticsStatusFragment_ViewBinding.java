/*
 * Binds the fragment's recyclerView field to the required XRecyclerView with id recyclerView
 * inside the given root view, and clears that field again on unbind.
 */
package com.rallato.hibaby.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class StatisticsStatusFragment_ViewBinding implements Unbinder {
  private StatisticsStatusFragment target;

  @UiThread
  public StatisticsStatusFragment_ViewBinding(StatisticsStatusFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsStatusFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
