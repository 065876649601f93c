/*
 * Binds the single image view of RemindImageAdapter.ViewHolder by id in the item layout and
 * releases it on unbind. The lookup throws if the id is missing or is not an ImageView.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RemindImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemindImageAdapter.ViewHolder target;

  @UiThread
  public RemindImageAdapter$ViewHolder_ViewBinding(RemindImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindImageAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls see the cleared target and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
