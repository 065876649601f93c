/*
 * Attaches the five text views of an AttendClassGroupItem to its row view and detaches them again,
 * following ButterKnife's Unbinder contract. The constructor looks up each id in source and stores
 * the result in the item's package-level field, and unbind clears those fields and the stored
 * target.
 */
package com.rallato.hibaby.ui.attend.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class AttendClassGroupItem_ViewBinding implements Unbinder {
  private AttendClassGroupItem target;

  @UiThread
  public AttendClassGroupItem_ViewBinding(AttendClassGroupItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without one of these ids fails at bind time rather than in setData.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvInCount = Utils.findRequiredViewAsType(source, R.id.tvInCount, "field 'tvInCount'", TextView.class);
    target.tvOutCount = Utils.findRequiredViewAsType(source, R.id.tvOutCount, "field 'tvOutCount'", TextView.class);
    target.tvLeaveCount = Utils.findRequiredViewAsType(source, R.id.tvLeaveCount, "field 'tvLeaveCount'", TextView.class);
    target.tvAbsentCount = Utils.findRequiredViewAsType(source, R.id.tvAbsentCount, "field 'tvAbsentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendClassGroupItem target = this.target;
    // A second unbind call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInCount = null;
    target.tvOutCount = null;
    target.tvLeaveCount = null;
    target.tvAbsentCount = null;
  }
}
