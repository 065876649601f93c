/*
 * Looks up the eleven views of a LeaveItem row by id and assigns them to its fields when built,
 * then sets every one back to null in unbind.
 */
package com.rallato.hibaby.ui.attend.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

/**
 * Binds the leave row views and its reply and revoke buttons.
 */
public class LeaveItem_ViewBinding implements Unbinder {
  private LeaveItem target;

  @UiThread
  public LeaveItem_ViewBinding(LeaveItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message. layoutReply is taken as a plain ViewGroup because it only has its visibility
    // toggled.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tvApprover, "field 'tvApprover'", TextView.class);
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layoutReply, "field 'layoutReply'", ViewGroup.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    target.tvRevoke = Utils.findRequiredViewAsType(source, R.id.tvRevoke, "field 'tvRevoke'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveItem target = this.target;
    // target is nulled before the fields, so a second call throws instead of clearing an already
    // released item.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here match the ones set in the constructor one for one. A field added
    // above needs its own line here.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvLeaveType = null;
    target.tvTime = null;
    target.tvRemark = null;
    target.tvApprover = null;
    target.layoutReply = null;
    target.tvRefuse = null;
    target.tvAgree = null;
    target.tvRevoke = null;
  }
}
