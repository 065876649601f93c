/*
 * Wires the two image views of RecipeImageAdapter.ViewHolder to views looked up by id under the
 * item view, and clears them again on unbind. The constructor throws if either id is missing or
 * has the wrong view type, and a binding can be unbound only once.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RecipeImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecipeImageAdapter.ViewHolder target;

  @UiThread
  public RecipeImageAdapter$ViewHolder_ViewBinding(RecipeImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeImageAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind call finds null and throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivDelete = null;
  }
}
