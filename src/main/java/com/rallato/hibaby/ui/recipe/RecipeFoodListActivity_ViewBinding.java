/*
 * Binds RecipeFoodListActivity's annotated fields to views under the activity's decor view. It
 * also wires the search icon and the submit button to the activity's onClick through debouncing
 * listeners. Butter Knife's Utils lookups throw when a required view is missing or has the wrong
 * type, naming the field or method in the message. unbind reverses all of this and can run only
 * once.
 */
package com.rallato.hibaby.ui.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.ClearEditText;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class RecipeFoodListActivity_ViewBinding implements Unbinder {
  private RecipeFoodListActivity target;

  private View viewSearch;

  private View viewSubmit;

  @UiThread
  public RecipeFoodListActivity_ViewBinding(RecipeFoodListActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeFoodListActivity_ViewBinding(final RecipeFoodListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", ClearEditText.class);
    // ivSearch is both a field and a click target, so it is looked up once, cast, and kept in
    // viewSearch for unbind.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.flTag, "field 'flTag'", TagFlowLayout.class);
    // tvSubmit has no field in the activity. The view is kept only so its listener can be cleared
    // on unbind.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeFoodListActivity target = this.target;
    // Clearing target first makes any second call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContent = null;
    target.ivSearch = null;
    target.recyclerView = null;
    target.flTag = null;

    // Removes both click listeners so the views stop referencing the activity after unbinding.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
