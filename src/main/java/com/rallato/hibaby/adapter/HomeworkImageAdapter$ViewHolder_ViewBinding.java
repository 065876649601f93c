/*
 * Looks up the ivImage view inside a HomeworkImageAdapter row and stores it on the holder. unbind
 * later clears that field and the target, so the binder no longer holds the row's view.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class HomeworkImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeworkImageAdapter.ViewHolder target;

  @UiThread
  public HomeworkImageAdapter$ViewHolder_ViewBinding(HomeworkImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkImageAdapter.ViewHolder target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
