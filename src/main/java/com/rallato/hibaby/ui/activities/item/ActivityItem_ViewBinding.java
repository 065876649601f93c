/*
 * Looks up the nine views of one activity-list row by id inside the given view. It casts each to
 * its expected type and stores it in the ActivityItem field that setData writes to. unbind clears
 * all nine fields and marks the binding as used, so it can run only once per binding.
 */
package com.rallato.hibaby.ui.activities.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class ActivityItem_ViewBinding implements Unbinder {
  private ActivityItem target;

  @UiThread
  public ActivityItem_ViewBinding(ActivityItem target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view is not of the given class,
    // so the row layout and these fields must change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.ivRead, "field 'ivRead'", ImageView.class);
    target.tvBabyNum = Utils.findRequiredViewAsType(source, R.id.tvBabyNum, "field 'tvBabyNum'", TextView.class);
    target.tvParentNum = Utils.findRequiredViewAsType(source, R.id.tvParentNum, "field 'tvParentNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityItem target = this.target;
    // target is set to null just below, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any further setData call on the item would reach null views.
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivType = null;
    target.tvAuthor = null;
    target.ivRead = null;
    target.tvBabyNum = null;
    target.tvParentNum = null;
    target.tvStatus = null;
  }
}
