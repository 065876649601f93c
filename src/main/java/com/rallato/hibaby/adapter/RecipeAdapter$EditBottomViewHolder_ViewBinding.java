/*
 * Connects the bottom row of the recipe editor to its views. The constructor finds the submit
 * button, the add container and the add-text and add-image labels by id inside the row view. It
 * stores each one in the holder's fields and fails if any is missing or has the wrong type. unbind
 * clears those fields and the held reference.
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

public class RecipeAdapter$EditBottomViewHolder_ViewBinding implements Unbinder {
  private RecipeAdapter.EditBottomViewHolder target;

  @UiThread
  public RecipeAdapter$EditBottomViewHolder_ViewBinding(RecipeAdapter.EditBottomViewHolder target,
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
    RecipeAdapter.EditBottomViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.layoutAdd = null;
    target.tvAddText = null;
    target.tvAddImage = null;
  }
}
