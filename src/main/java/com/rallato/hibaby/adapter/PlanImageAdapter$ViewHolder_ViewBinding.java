/*
 * Fills the image and delete-icon fields of one image cell from the given root view, clears them
 * on unbind, and throws on a second unbind.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class PlanImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlanImageAdapter.ViewHolder target;

  @UiThread
  public PlanImageAdapter$ViewHolder_ViewBinding(PlanImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The field ivDelete is bound to the id ivDeleteImage; PlanAdapter checks that id to tell a
    // delete tap from an image tap.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDeleteImage, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivDelete = null;
  }
}
