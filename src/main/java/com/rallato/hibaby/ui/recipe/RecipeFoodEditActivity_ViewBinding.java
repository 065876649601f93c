/*
 * Uses ButterKnife to connect RecipeFoodEditActivity's fields to the views in its layout, looked
 * up by id, and routes submit clicks to the activity's onClick. The constructor looks up each
 * bound view under the given root. unbind reverses this by clearing the fields and the click
 * listener, so the activity must not use those fields afterwards.
 */
package com.rallato.hibaby.ui.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class RecipeFoodEditActivity_ViewBinding implements Unbinder {
  private RecipeFoodEditActivity target;

  private View viewTvSubmit;

  @UiThread
  public RecipeFoodEditActivity_ViewBinding(RecipeFoodEditActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeFoodEditActivity_ViewBinding(final RecipeFoodEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etFat = Utils.findRequiredViewAsType(source, R.id.etFat, "field 'etFat'", EditText.class);
    target.etProtein = Utils.findRequiredViewAsType(source, R.id.etProtein, "field 'etProtein'", EditText.class);
    target.etCarbohydrate = Utils.findRequiredViewAsType(source, R.id.etCarbohydrate, "field 'etCarbohydrate'", EditText.class);
    target.etCalorie = Utils.findRequiredViewAsType(source, R.id.etCalorie, "field 'etCalorie'", EditText.class);
    target.tvFat = Utils.findRequiredViewAsType(source, R.id.tvFat, "field 'tvFat'", TextView.class);
    target.tvProtein = Utils.findRequiredViewAsType(source, R.id.tvProtein, "field 'tvProtein'", TextView.class);
    target.tvCarbohydrate = Utils.findRequiredViewAsType(source, R.id.tvCarbohydrate, "field 'tvCarbohydrate'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tvCalorie, "field 'tvCalorie'", TextView.class);
    // The submit view is also kept in viewTvSubmit so that unbind can detach its listener. The
    // debouncing listener ignores taps that follow too closely.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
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
    RecipeFoodEditActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etFat = null;
    target.etProtein = null;
    target.etCarbohydrate = null;
    target.etCalorie = null;
    target.tvFat = null;
    target.tvProtein = null;
    target.tvCarbohydrate = null;
    target.tvCalorie = null;
    target.tvSubmit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
