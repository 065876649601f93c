/*
 * Binds the single tvName field of a BusRouteHistoryItem from its row view and nulls it on unbind,
 * which may run only once.
 */
package com.rallato.hibaby.ui.bus.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class BusRouteHistoryItem_ViewBinding implements Unbinder {
  private BusRouteHistoryItem target;

  @UiThread
  public BusRouteHistoryItem_ViewBinding(BusRouteHistoryItem target, View source) {
    this.target = target;

    // Throws, naming the quoted field, when tvName is missing or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteHistoryItem target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
