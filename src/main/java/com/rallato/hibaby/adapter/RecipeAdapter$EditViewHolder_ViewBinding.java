/*
 * Connects an editable meal row to its views. The constructor finds the name EditText, the delete
 * icon, the dish container, the detail and nutrient texts and the separator inside the row view,
 * and assigns each to the holder. Each lookup fails if the view is absent. unbind sets all of them
 * back to null and may succeed only once per binding.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RecipeAdapter$EditViewHolder_ViewBinding implements Unbinder {
  private RecipeAdapter.EditViewHolder target;

  @UiThread
  public RecipeAdapter$EditViewHolder_ViewBinding(RecipeAdapter.EditViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.layoutDish = Utils.findRequiredViewAsType(source, R.id.layoutDish, "field 'layoutDish'", ViewGroup.class);
    target.tvDishDetail = Utils.findRequiredViewAsType(source, R.id.tvDishDetail, "field 'tvDishDetail'", TextView.class);
    target.tvDishNutrient = Utils.findRequiredViewAsType(source, R.id.tvDishNutrient, "field 'tvDishNutrient'", TextView.class);
    // The separator is fetched as a plain View, so no type check is done for it, only a presence
    // check.
    target.viewDishSeparation = Utils.findRequiredView(source, R.id.viewDishSeparation, "field 'viewDishSeparation'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeAdapter.EditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDelete = null;
    target.layoutDish = null;
    target.tvDishDetail = null;
    target.tvDishNutrient = null;
    target.viewDishSeparation = null;
  }
}
