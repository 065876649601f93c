/*
 * Connects RecipeDishEditActivity's annotated fields to the views in its layout, and routes taps
 * on tvSubmit to its onClick through a listener that drops rapid repeat clicks. unbind reverses
 * this once: it nulls the fields and the submit listener, and a second call throws
 * IllegalStateException.
 */
package com.rallato.hibaby.ui.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class RecipeDishEditActivity_ViewBinding implements Unbinder {
  private RecipeDishEditActivity target;

  private View viewSubmit;

  @UiThread
  public RecipeDishEditActivity_ViewBinding(RecipeDishEditActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeDishEditActivity_ViewBinding(final RecipeDishEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or of the wrong type, naming the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDishEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject any repeat call.
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.recyclerView = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
