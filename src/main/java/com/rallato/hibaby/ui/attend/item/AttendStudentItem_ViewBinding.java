/*
 * Attaches AttendStudentItem's avatar, name and edit views to their ids in the row view and clears
 * them in unbind, per ButterKnife's Unbinder contract.
 */
package com.rallato.hibaby.ui.attend.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class AttendStudentItem_ViewBinding implements Unbinder {
  private AttendStudentItem target;

  @UiThread
  public AttendStudentItem_ViewBinding(AttendStudentItem target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here at bind time.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendStudentItem target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.ivEdit = null;
  }
}
