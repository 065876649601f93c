/*
 * Attaches a SchoolImageAdapter.ViewHolder's image and delete icon to the views in its row, and
 * detaches them on unbind.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SchoolImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolImageAdapter.ViewHolder target;

  @UiThread
  public SchoolImageAdapter$ViewHolder_ViewBinding(SchoolImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist as ImageViews in the row, or the lookup throws. The holder's constructor
    // reads ivImage's layout params right after this binding runs.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivDelete = null;
  }
}
