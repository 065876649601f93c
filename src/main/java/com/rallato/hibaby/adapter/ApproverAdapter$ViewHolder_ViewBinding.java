/*
 * Binds the two views of an approver row into its view holder and releases them again. The
 * constructor looks up each required view by id and checks its type, then stores it on the holder.
 * unbind nulls both fields and drops the target, so a binding can be cleared only once.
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

public class ApproverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApproverAdapter.ViewHolder target;

  @UiThread
  public ApproverAdapter$ViewHolder_ViewBinding(ApproverAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproverAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivChecked = null;
  }
}
