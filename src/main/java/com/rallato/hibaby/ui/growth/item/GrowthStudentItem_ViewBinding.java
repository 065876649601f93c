/*
 * Looks up the four views of a growth student item inside a given root view, stores them in the
 * target's fields, and sets those fields back to null on unbind. The constructor must run before
 * the target uses its views, and unbind may run only once for each binding.
 */
package com.rallato.hibaby.ui.growth.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class GrowthStudentItem_ViewBinding implements Unbinder {
  private GrowthStudentItem target;

  @UiThread
  public GrowthStudentItem_ViewBinding(GrowthStudentItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class,
    // so a layout without ivImage fails here rather than later.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthStudentItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a second unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.ivImage = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
