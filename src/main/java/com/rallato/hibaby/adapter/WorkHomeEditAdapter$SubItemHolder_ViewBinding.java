/*
 * Finds the logo image, name text and edit icon of a menu cell in the editor grid and stores them
 * in the holder; unbind sets the three fields back to null.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class WorkHomeEditAdapter$SubItemHolder_ViewBinding implements Unbinder {
  private WorkHomeEditAdapter.SubItemHolder target;

  @UiThread
  public WorkHomeEditAdapter$SubItemHolder_ViewBinding(WorkHomeEditAdapter.SubItemHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // Each lookup throws, naming the field, when the layout lacks a view with that id and type.
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHomeEditAdapter.SubItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.ivLogo = null;
    target.tvContent = null;
    target.ivEdit = null;
  }
}
