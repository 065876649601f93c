/*
 * Finds the inner image grid of a plan image row by id, stores it in the holder, and clears it on
 * unbind, which throws if it is called a second time.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.MyRecycleView;

public class PlanAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private PlanAdapter.ImageViewHolder target;

  @UiThread
  public PlanAdapter$ImageViewHolder_ViewBinding(PlanAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", MyRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
  }
}
