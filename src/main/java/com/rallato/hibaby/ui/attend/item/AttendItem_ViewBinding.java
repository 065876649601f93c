/*
 * Attaches the eight views used by AttendItem, including the photo RecyclerView and the
 * layoutContent group, to the item's fields, and clears them in unbind, per ButterKnife's Unbinder
 * contract.
 */
package com.rallato.hibaby.ui.attend.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class AttendItem_ViewBinding implements Unbinder {
  private AttendItem target;

  @UiThread
  public AttendItem_ViewBinding(AttendItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so a layout change that drops or retypes one of these views fails here.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivAttend = Utils.findRequiredViewAsType(source, R.id.ivAttend, "field 'ivAttend'", ImageView.class);
    target.ivEntrust = Utils.findRequiredViewAsType(source, R.id.ivEntrust, "field 'ivEntrust'", ImageView.class);
    // rvImages must be a RecyclerView, because setData gives it a layout manager, an adapter and a
    // decoration.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendItem target = this.target;
    // Calling unbind twice throws IllegalStateException, since target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the item drop its references to the row's views.
    target.layoutContent = null;
    target.ivStatus = null;
    target.tvContent = null;
    target.ivAttend = null;
    target.ivEntrust = null;
    target.rvImages = null;
    target.tvTemperature = null;
    target.tvLocation = null;
  }
}
