/*
 * Connects the three view fields of a RecipeDishFoodItem to the views in its layout and later
 * detaches them. The constructor looks each id up in source and requires the view to be present
 * and of the given type. unbind clears the fields and may run only once.
 */
package com.rallato.hibaby.ui.recipe.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RecipeDishFoodItem_ViewBinding implements Unbinder {
  private RecipeDishFoodItem target;

  @UiThread
  public RecipeDishFoodItem_ViewBinding(RecipeDishFoodItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.etMeasure = Utils.findRequiredViewAsType(source, R.id.etMeasure, "field 'etMeasure'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDishFoodItem target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no reference to the item afterwards.
    this.target = null;

    // After this, a setData call on the item would throw NullPointerException on the cleared
    // views.
    target.tvName = null;
    target.ivDelete = null;
    target.etMeasure = null;
  }
}
