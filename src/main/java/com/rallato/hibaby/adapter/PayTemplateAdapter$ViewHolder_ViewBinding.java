/*
 * Binds the title text and delete icon of a pay template row to PayTemplateAdapter.ViewHolder by
 * resource id, throwing if either is absent or of another type, and unbind nulls them. The target
 * is cleared first, so a repeated unbind throws.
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

public class PayTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayTemplateAdapter.ViewHolder target;

  @UiThread
  public PayTemplateAdapter$ViewHolder_ViewBinding(PayTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    // tv_delete is looked up as an ImageView, matching the holder's field type.
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTemplateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_detail = null;
    target.tv_delete = null;
  }
}
