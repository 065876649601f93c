/*
 * Looks up the avatar, name, information text and call button of a joiner row by id and stores
 * them in ActivityJoinItem's fields; unbind clears them and can run only once.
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

public class ActivityJoinItem_ViewBinding implements Unbinder {
  private ActivityJoinItem target;

  @UiThread
  public ActivityJoinItem_ViewBinding(ActivityJoinItem target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup fail, so the row layout and these
    // four fields must stay in step.
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.ivAvator, "field 'ivAvator'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJoinContent = Utils.findRequiredViewAsType(source, R.id.tvJoinContent, "field 'tvJoinContent'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityJoinItem target = this.target;
    // Throws on a second call, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvator = null;
    target.tvName = null;
    target.tvJoinContent = null;
    target.ivCall = null;
  }
}
