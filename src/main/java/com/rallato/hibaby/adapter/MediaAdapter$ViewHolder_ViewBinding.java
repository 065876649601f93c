/*
 * Looks up the five views of a MediaAdapter row and stores them on the holder: the thumbnail, the
 * duration text, the transparent overlay, the check area and the SuperCheckBox. unbind clears all
 * five fields and the target, so the row's views are no longer held.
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
import com.lzy.imagepicker.view.SuperCheckBox;

public class MediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaAdapter.ViewHolder target;

  @UiThread
  public MediaAdapter$ViewHolder_ViewBinding(MediaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // viewTransparent and checkView are bound as plain View, because the adapter only sets their
    // size, background and click listener.
    target.viewTransparent = Utils.findRequiredView(source, R.id.viewTransparent, "field 'viewTransparent'");
    target.checkView = Utils.findRequiredView(source, R.id.checkView, "field 'checkView'");
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", SuperCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvDuration = null;
    target.viewTransparent = null;
    target.checkView = null;
    target.cbCheck = null;
  }
}
