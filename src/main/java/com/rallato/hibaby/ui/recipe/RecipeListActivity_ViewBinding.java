/*
 * ButterKnife binding for RecipeListActivity. The constructor looks up the toolbar, recipe list,
 * photo strip and week view by id under a source view and assigns them to the activity's fields.
 * By default the source is the window's decor view. unbind clears those fields and the stored
 * target. It may run only once: a second call throws.
 */
package com.rallato.hibaby.ui.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomWeekView;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class RecipeListActivity_ViewBinding implements Unbinder {
  private RecipeListActivity target;

  @UiThread
  public RecipeListActivity_ViewBinding(RecipeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeListActivity_ViewBinding(RecipeListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.weekView = Utils.findRequiredViewAsType(source, R.id.weekView, "field 'weekView'", CustomWeekView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeListActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.rvImages = null;
    target.weekView = null;
  }
}
