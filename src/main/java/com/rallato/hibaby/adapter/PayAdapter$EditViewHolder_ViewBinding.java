/*
 * Connects the type field, price field and delete icon of one editable pay row to
 * PayAdapter.EditViewHolder by resource id, and unbind nulls them again so the holder drops its
 * views. Calling unbind twice throws because the target is cleared on the first call.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class PayAdapter$EditViewHolder_ViewBinding implements Unbinder {
  private PayAdapter.EditViewHolder target;

  @UiThread
  public PayAdapter$EditViewHolder_ViewBinding(PayAdapter.EditViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class stops the binding with an exception that names this
    // field.
    target.etType = Utils.findRequiredViewAsType(source, R.id.etType, "field 'etType'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.ivPayDelete = Utils.findRequiredViewAsType(source, R.id.ivPayDelete, "field 'ivPayDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAdapter.EditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etType = null;
    target.etPrice = null;
    target.ivPayDelete = null;
  }
}
