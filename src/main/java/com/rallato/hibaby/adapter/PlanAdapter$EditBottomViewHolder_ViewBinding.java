/*
 * Looks up the four views of the plan list's bottom row by id in the given root view and stores
 * them in the holder's fields, and clears them again on unbind. The constructor fails at once if
 * an id is missing or its view has another type. unbind may run only once, because a second call
 * finds the target already cleared and throws.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class PlanAdapter$EditBottomViewHolder_ViewBinding implements Unbinder {
  private PlanAdapter.EditBottomViewHolder target;

  @UiThread
  public PlanAdapter$EditBottomViewHolder_ViewBinding(PlanAdapter.EditBottomViewHolder target,
      View source) {
    this.target = target;

    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'layoutAdd'", ViewGroup.class);
    target.tvAddText = Utils.findRequiredViewAsType(source, R.id.tvAddText, "field 'tvAddText'", TextView.class);
    target.tvAddImage = Utils.findRequiredViewAsType(source, R.id.tvAddImage, "field 'tvAddImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanAdapter.EditBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.layoutAdd = null;
    target.tvAddText = null;
    target.tvAddImage = null;
  }
}
