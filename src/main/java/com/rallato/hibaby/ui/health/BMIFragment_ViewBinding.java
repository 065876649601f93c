/*
 * Looks up the BMI fragment's seven views in the given root view and assigns them to its fields,
 * then sets them back to null on unbind. Binding has to happen before initData or either data
 * callback touches layoutEmpty or layoutDetail, and unbind is allowed only once.
 */
package com.rallato.hibaby.ui.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class BMIFragment_ViewBinding implements Unbinder {
  private BMIFragment target;

  @UiThread
  public BMIFragment_ViewBinding(BMIFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so a
    // layout change shows up here.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tvLevelDesc, "field 'tvLevelDesc'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'layoutDetail'", ViewGroup.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", ViewGroup.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMIFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means a repeated unbind throws instead of clearing the fields
    // twice.
    this.target = null;

    target.tvLevel = null;
    target.tvLevelDesc = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.layoutDetail = null;
    target.layoutEmpty = null;
    target.tv_error = null;
  }
}
