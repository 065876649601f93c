/*
 * Butter Knife binding for EntrustmentItem. The constructor looks up each of the seven annotated
 * views inside the row's view and stores it in the item's fields, and unbind nulls them again.
 * setData dereferences those fields, so binding must happen before any data is set.
 */
package com.rallato.hibaby.ui.approval.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class EntrustmentItem_ViewBinding implements Unbinder {
  private EntrustmentItem target;

  @UiThread
  public EntrustmentItem_ViewBinding(EntrustmentItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // row layout or holds a different view type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivParentImage = Utils.findRequiredViewAsType(source, R.id.ivParentImage, "field 'ivParentImage'", ImageView.class);
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntrustmentItem target = this.target;
    // A second unbind throws instead of running again. The target is cleared right after this
    // check so the next call fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvClass = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivParentImage = null;
    target.tvParentName = null;
  }
}
