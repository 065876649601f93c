/*
 * Fills the time-card row's icon and two text fields from its item view by id, and clears them
 * again on unbind.
 */
package com.rallato.hibaby.ui.me.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class TimeCardItem_ViewBinding implements Unbinder {
  private TimeCardItem target;

  @UiThread
  public TimeCardItem_ViewBinding(TimeCardItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or has the
    // wrong view type.
    target.ivLost = Utils.findRequiredViewAsType(source, R.id.ivLost, "field 'ivLost'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvTimeCard = Utils.findRequiredViewAsType(source, R.id.tvTimeCard, "field 'tvTimeCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCardItem target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLost = null;
    target.tvSchoolName = null;
    target.tvTimeCard = null;
  }
}
