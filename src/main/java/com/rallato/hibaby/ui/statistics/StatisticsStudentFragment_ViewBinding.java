/*
 * Binds the fragment's recyclerView field by id from the source view, failing if it is missing,
 * and clears it on unbind. unbind also drops the target reference, so a second call throws
 * IllegalStateException.
 */
package com.rallato.hibaby.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class StatisticsStudentFragment_ViewBinding implements Unbinder {
  private StatisticsStudentFragment target;

  @UiThread
  public StatisticsStudentFragment_ViewBinding(StatisticsStudentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsStudentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
