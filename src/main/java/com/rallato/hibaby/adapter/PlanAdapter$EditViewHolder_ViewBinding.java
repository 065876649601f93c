/*
 * Looks up the five views of an editable plan row by id in the given root view, stores them in the
 * holder, and nulls them again on unbind. Any absent id or wrong view type fails in the
 * constructor, and a second unbind throws because the target is already cleared.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class PlanAdapter$EditViewHolder_ViewBinding implements Unbinder {
  private PlanAdapter.EditViewHolder target;

  @UiThread
  public PlanAdapter$EditViewHolder_ViewBinding(PlanAdapter.EditViewHolder target, View source) {
    this.target = target;

    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    // tvDetail is bound as an EditText, so the view with this id must accept typed text and not be
    // a plain TextView.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanAdapter.EditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvDetail = null;
    target.ivDelete = null;
    target.tvLocation = null;
  }
}
