/*
 * Binds the ivImage view of an AttendImageAdapter view holder by id from the item's root view, and
 * unbind sets it back to null. Unbind works once only: it clears the target first, so a second
 * call throws IllegalStateException.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class AttendImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendImageAdapter.ViewHolder target;

  @UiThread
  public AttendImageAdapter$ViewHolder_ViewBinding(AttendImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a missing view throws; the quoted field name goes into that error
    // message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
