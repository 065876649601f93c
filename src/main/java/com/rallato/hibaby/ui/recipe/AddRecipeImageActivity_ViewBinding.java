/*
 * Wires the activity's views for Butter Knife. The constructor looks up each required view in
 * source and stores it in the activity's fields. The begin, end and submit views get debouncing
 * click listeners that forward to OnClick, which switches on the view id. unbind reverses this by
 * clearing the fields and removing the listeners, and it throws if called a second time because
 * target is already null.
 */
package com.rallato.hibaby.ui.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class AddRecipeImageActivity_ViewBinding implements Unbinder {
  private AddRecipeImageActivity target;

  /**
   * Kept so that unbind can detach the listener after the activity's field has been cleared.
   */
  private View viewBeginTime;

  private View viewEndTime;

  private View viewSubmit;

  @UiThread
  public AddRecipeImageActivity_ViewBinding(AddRecipeImageActivity target) {
    // Uses the window's decor view as the search root, so the bound views must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRecipeImageActivity_ViewBinding(final AddRecipeImageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    view = Utils.findRequiredView(source, R.id.tvBeginTime, "field 'tvBeginTime' and method 'OnClick'");
    target.tvBeginTime = Utils.castView(view, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    viewBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'OnClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRecipeImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvSubmit = null;
    target.rvImages = null;

    viewBeginTime.setOnClickListener(null);
    viewBeginTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
