/*
 * Binds HealthEditActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the submit button and the date row to the activity's onClick. Build it on the UI
 * thread after the layout is set, because every lookup is required. unbind undoes the wiring and
 * may run only once.
 */
package com.rallato.hibaby.ui.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class HealthEditActivity_ViewBinding implements Unbinder {
  private HealthEditActivity target;

  private View submitView;
  private View dateView;

  @UiThread
  public HealthEditActivity_ViewBinding(HealthEditActivity target) {
    // The search root defaults to the window's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthEditActivity_ViewBinding(final HealthEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tvHeightLable = Utils.findRequiredViewAsType(source, R.id.tvHeightLable, "field 'tvHeightLable'", TextView.class);
    target.tvWeightLable = Utils.findRequiredViewAsType(source, R.id.tvWeightLable, "field 'tvWeightLable'", TextView.class);
    target.tvTemperatureLable = Utils.findRequiredViewAsType(source, R.id.tvTemperatureLable, "field 'tvTemperatureLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    // The view is kept so unbind can remove its listener; the debouncing listener merges rapid
    // repeat clicks before calling onClick.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.etHeight, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.etTemperature = Utils.findRequiredViewAsType(source, R.id.etTemperature, "field 'etTemperature'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.layoutHeight = Utils.findRequiredViewAsType(source, R.id.layoutHeight, "field 'layoutHeight'", ViewGroup.class);
    target.layoutWeight = Utils.findRequiredViewAsType(source, R.id.layoutWeight, "field 'layoutWeight'", ViewGroup.class);
    target.layoutTemperature = Utils.findRequiredViewAsType(source, R.id.layoutTemperature, "field 'layoutTemperature'", ViewGroup.class);
    // The date row has only a click binding, with no field.
    view = Utils.findRequiredView(source, R.id.layoutDate, "method 'onClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthEditActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the links between the views and the activity.
    target.toolbar = null;
    target.tvHeightLable = null;
    target.tvWeightLable = null;
    target.tvTemperatureLable = null;
    target.tvSubmit = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etTemperature = null;
    target.tvDate = null;
    target.layoutHeight = null;
    target.layoutWeight = null;
    target.layoutTemperature = null;

    submitView.setOnClickListener(null);
    submitView = null;
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
