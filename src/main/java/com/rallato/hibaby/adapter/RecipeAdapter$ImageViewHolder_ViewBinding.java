/*
 * Finds the nested image grid by id in the row view and assigns it to the holder, failing if it is
 * missing. unbind later clears that field and may succeed only once.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.MyRecycleView;

public class RecipeAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private RecipeAdapter.ImageViewHolder target;

  @UiThread
  public RecipeAdapter$ImageViewHolder_ViewBinding(RecipeAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", MyRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
  }
}
