/*
 * Assigns AddRecipeActivity's toolbar, list and week-calendar fields by looking up their view ids,
 * and nulls them again on unbind.
 */
package com.rallato.hibaby.ui.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomWeekView;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class AddRecipeActivity_ViewBinding implements Unbinder {
  private AddRecipeActivity target;

  @UiThread
  public AddRecipeActivity_ViewBinding(AddRecipeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRecipeActivity_ViewBinding(AddRecipeActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here with a message that names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.weekView = Utils.findRequiredViewAsType(source, R.id.weekView, "field 'weekView'", CustomWeekView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRecipeActivity target = this.target;
    // A second unbind throws; the target reference is cleared before its fields, so the views are
    // no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.weekView = null;
  }
}
