/*
 * Connects the four view fields of a RecipeDishItem to the views in its layout and later detaches
 * them. The constructor requires each id to be found in source with the given view type. unbind
 * nulls every field and may run only once.
 */
package com.rallato.hibaby.ui.recipe.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RecipeDishItem_ViewBinding implements Unbinder {
  private RecipeDishItem target;

  @UiThread
  public RecipeDishItem_ViewBinding(RecipeDishItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDishItem target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no reference to the item afterwards.
    this.target = null;

    // After this, a setData call on the item would throw NullPointerException on the cleared
    // views.
    target.tvName = null;
    target.ivDelete = null;
    target.ivSelected = null;
    target.ivEdit = null;
  }
}
