/*
 * Binds the photo and text views of an attendance row into its view holder and releases them
 * again. The constructor looks up each required view by id and checks its type. unbind nulls both
 * fields and clears the target, so each binding can be released only once.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class AttendEmergencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendEmergencyAdapter.ViewHolder target;

  @UiThread
  public AttendEmergencyAdapter$ViewHolder_ViewBinding(AttendEmergencyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendEmergencyAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
  }
}
