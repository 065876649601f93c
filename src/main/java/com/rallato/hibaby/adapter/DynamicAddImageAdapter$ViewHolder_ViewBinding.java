/*
 * Binds a picked-image tile holder: the constructor looks up ivImage and ivDelete by id in the
 * tile's view and stores them, and unbind sets both fields to null and drops the holder.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class DynamicAddImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicAddImageAdapter.ViewHolder target;

  @UiThread
  public DynamicAddImageAdapter$ViewHolder_ViewBinding(DynamicAddImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAddImageAdapter.ViewHolder target = this.target;
    // The holder is cleared before its fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivDelete = null;
  }
}
