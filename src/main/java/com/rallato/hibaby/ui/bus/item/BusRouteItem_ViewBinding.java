/*
 * Fills the five view fields of a BusRouteItem from its row view and nulls them on unbind; a
 * second unbind throws IllegalStateException.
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

public class BusRouteItem_ViewBinding implements Unbinder {
  /**
   * The item being bound; null once unbind has run.
   */
  private BusRouteItem target;

  @UiThread
  public BusRouteItem_ViewBinding(BusRouteItem target, View source) {
    // Each lookup throws, naming the quoted field, if its id is missing under source or the view
    // has a different class than the field needs.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvStudentNumber = Utils.findRequiredViewAsType(source, R.id.tvStudentNumber, "field 'tvStudentNumber'", TextView.class);
    target.ivTeacherStatus = Utils.findRequiredViewAsType(source, R.id.ivTeacherStatus, "field 'ivTeacherStatus'", ImageView.class);
    target.ivRouteStatus = Utils.findRequiredViewAsType(source, R.id.ivRouteStatus, "field 'ivRouteStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteItem target = this.target;
    // Reading target and then clearing it before the fields makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPlateNumber = null;
    target.tvStudentNumber = null;
    target.ivTeacherStatus = null;
    target.ivRouteStatus = null;
  }
}
