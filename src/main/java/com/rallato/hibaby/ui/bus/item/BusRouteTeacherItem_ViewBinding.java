/*
 * Fills tvName and ivCall of a BusRouteTeacherItem from its row view and nulls both on unbind,
 * which may run only once.
 */
package com.rallato.hibaby.ui.bus.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class BusRouteTeacherItem_ViewBinding implements Unbinder {
  private BusRouteTeacherItem target;

  @UiThread
  public BusRouteTeacherItem_ViewBinding(BusRouteTeacherItem target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when a view is missing or of the wrong
    // class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteTeacherItem target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivCall = null;
  }
}
