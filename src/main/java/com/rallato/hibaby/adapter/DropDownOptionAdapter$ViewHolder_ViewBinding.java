/*
 * Gives an option row holder its tvContent view, found by id in the row's root view, and clears it
 * again on unbind. The holder is kept only between those two calls.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class DropDownOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DropDownOptionAdapter.ViewHolder target;

  @UiThread
  public DropDownOptionAdapter$ViewHolder_ViewBinding(DropDownOptionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownOptionAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here since the first call cleared the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
