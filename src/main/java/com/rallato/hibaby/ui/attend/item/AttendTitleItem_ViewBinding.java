/*
 * Assigns the tvName text view of an AttendTitleItem row when built on the UI thread, and releases
 * it again through unbind.
 */
package com.rallato.hibaby.ui.attend.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

/**
 * ButterKnife Unbinder for AttendTitleItem. It binds the title text and releases it in unbind.
 */
public class AttendTitleItem_ViewBinding implements Unbinder {
  private AttendTitleItem target;

  @UiThread
  public AttendTitleItem_ViewBinding(AttendTitleItem target, View source) {
    this.target = target;

    // Throws if the row has no tvName or it is not a TextView, and names the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendTitleItem target = this.target;
    // target is cleared before the field, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
