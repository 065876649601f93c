/*
 * Assigns the single text view of VideoTimeItem from the item's root view. Only the two-argument
 * constructor exists, so a source view must always be supplied. unbind nulls the field and throws
 * if called twice.
 */
package com.rallato.hibaby.ui.video.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class VideoTimeItem_ViewBinding implements Unbinder {
  private VideoTimeItem target;

  @UiThread
  public VideoTimeItem_ViewBinding(VideoTimeItem target, View source) {
    this.target = target;

    // Throws if tvContent is missing from the row layout or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTimeItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
