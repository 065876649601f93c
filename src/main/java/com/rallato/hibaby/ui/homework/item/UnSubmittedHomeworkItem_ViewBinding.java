/*
 * Stores the name text, avatar and separator of an UnSubmittedHomeworkItem row in its fields by
 * id, and sets them to null on unbind. A second unbind throws IllegalStateException because target
 * is already null.
 */
package com.rallato.hibaby.ui.homework.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class UnSubmittedHomeworkItem_ViewBinding implements Unbinder {
  private UnSubmittedHomeworkItem target;

  @UiThread
  public UnSubmittedHomeworkItem_ViewBinding(UnSubmittedHomeworkItem target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The id tvName fills the field mTextName, so any error message names the field and not the
    // id.
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTextName'", TextView.class);
    // Found as a plain View with no class check, matching the field's declared type.
    target.viewSparation = Utils.findRequiredView(source, R.id.viewSparation, "field 'viewSparation'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSubmittedHomeworkItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.mTextName = null;
    target.viewSparation = null;
  }
}
