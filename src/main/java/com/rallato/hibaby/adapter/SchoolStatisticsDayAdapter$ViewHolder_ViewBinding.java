/*
 * Binds a statistics row holder's tvDate and tvCount to views found by id in the row, then nulls
 * them and drops the holder on unbind.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SchoolStatisticsDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolStatisticsDayAdapter.ViewHolder target;

  @UiThread
  public SchoolStatisticsDayAdapter$ViewHolder_ViewBinding(SchoolStatisticsDayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must be in the row layout, or the lookup fails while the holder is being built.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolStatisticsDayAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls find the holder gone and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCount = null;
  }
}
