/*
 * Binds the four views of a menu-cell holder by looking each one up by id in the source view and
 * casting it to the expected type, and clears them again in unbind. A binding can be cleared only
 * once.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class WorkMoreAdapter$SubItemHolder_ViewBinding implements Unbinder {
  private WorkMoreAdapter.SubItemHolder target;

  @UiThread
  public WorkMoreAdapter$SubItemHolder_ViewBinding(WorkMoreAdapter.SubItemHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: the quoted field name goes into the error raised when the id is
    // absent or the view has another type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    target.tvNoticeNumber = Utils.findRequiredViewAsType(source, R.id.tvNoticeNumber, "field 'tvNoticeNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkMoreAdapter.SubItemHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws here instead
    // of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvContent = null;
    target.layoutContent = null;
    target.tvNoticeNumber = null;
  }
}
