/*
 * Connects a read-only meal row to its views. The constructor finds the name, the detail text, the
 * content container, the nutrient text and the separator by id in the row view and stores them in
 * the holder. A missing view causes a failure. unbind nulls every field and throws if called
 * again.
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

public class RecipeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecipeAdapter.ViewHolder target;

  @UiThread
  public RecipeAdapter$ViewHolder_ViewBinding(RecipeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    target.tvDishNutrient = Utils.findRequiredViewAsType(source, R.id.tvDishNutrient, "field 'tvDishNutrient'", TextView.class);
    // Only a presence check is made here, since the field is a plain View.
    target.viewDishSeparation = Utils.findRequiredView(source, R.id.viewDishSeparation, "field 'viewDishSeparation'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDetail = null;
    target.layoutContent = null;
    target.tvDishNutrient = null;
    target.viewDishSeparation = null;
  }
}
