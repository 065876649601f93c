/*
 * Looks up the image-post tile's ivImage and ivExpand by id in its root view and stores them on
 * the holder; unbind forgets the holder and nulls both fields.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class DynamicImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicImageAdapter.ViewHolder target;

  @UiThread
  public DynamicImageAdapter$ViewHolder_ViewBinding(DynamicImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views are required; a layout without either makes the lookup fail.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicImageAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; the next finds the holder already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivExpand = null;
  }
}
