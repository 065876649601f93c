/*
 * Butter Knife view binding for BillTypeEditItem. The constructor looks up the delete icon, name
 * text and check icon in the row view and assigns them to the item. unbind nulls them and forgets
 * the target so the views can be released.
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

public class BillTypeEditItem_ViewBinding implements Unbinder {
  private BillTypeEditItem target;

  @UiThread
  public BillTypeEditItem_ViewBinding(BillTypeEditItem target, View source) {
    this.target = target;

    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillTypeEditItem target = this.target;
    // Calling unbind twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.tvName = null;
    target.ivChecked = null;
  }
}
