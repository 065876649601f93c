/*
 * Fills the adapter ViewHolder's year and date labels, selection marker and both line views from
 * an item view, and clears them again in unbind. It registers no listeners, because item clicks
 * are set by the adapter at bind time.
 */
package com.rallato.hibaby.ui.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class HealthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthAdapter.ViewHolder target;

  @UiThread
  public HealthAdapter$ViewHolder_ViewBinding(HealthAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing or mistyped id throws at construction, so every item layout must contain all five
    // views.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewMiddleLine = Utils.findRequiredView(source, R.id.viewMiddleLine, "field 'viewMiddleLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvDate = null;
    target.ivSelected = null;
    target.viewLine = null;
    target.viewMiddleLine = null;
  }
}
