/*
 * Looks up BillRecorderItem's avatar, name and check-mark views in the row by id and type, and
 * nulls them on unbind, which may run only once.
 */
package com.rallato.hibaby.ui.bill.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class BillRecorderItem_ViewBinding implements Unbinder {
  private BillRecorderItem target;

  @UiThread
  public BillRecorderItem_ViewBinding(BillRecorderItem target, View source) {
    this.target = target;

    // A missing view or one of the wrong class causes an exception that names the field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRecorderItem target = this.target;
    // Guard that makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.ivChecked = null;
  }
}
