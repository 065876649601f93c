/*
 * Connects AddHomeworkActivity to its layout: it looks up each required view by id, stores it in
 * the activity's field, and routes clicks on tvLabelClass, tvSubmit and tvClass to the activity's
 * onClick through debouncing listeners. unbind reverses this by clearing the fields and listeners,
 * and it may be called only once.
 */
package com.rallato.hibaby.ui.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

public class AddHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AddHomeworkActivity target;

  /**
   * Views kept only so that unbind can remove their click listeners. tvClass has no activity
   * field, so this is its only reference.
   */
  private View tvLabelClassView;
  private View tvSubmitView;
  private View tvClassView;

  @UiThread
  public AddHomeworkActivity_ViewBinding(AddHomeworkActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHomeworkActivity_ViewBinding(final AddHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view is of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.flClass = Utils.findRequiredViewAsType(source, R.id.flClass, "field 'flClass'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLabelClass, "field 'tvLabelClass' and method 'onClick'");
    target.tvLabelClass = Utils.castView(view, R.id.tvLabelClass, "field 'tvLabelClass'", TextView.class);
    tvLabelClassView = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvClass, "method 'onClick'");
    tvClassView = view;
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
    AddHomeworkActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContent = null;
    target.rvImages = null;
    target.flClass = null;
    target.tvLabelClass = null;
    target.tvSubmit = null;
    target.etTitle = null;

    tvLabelClassView.setOnClickListener(null);
    tvLabelClassView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvClassView.setOnClickListener(null);
    tvClassView = null;
  }
}
