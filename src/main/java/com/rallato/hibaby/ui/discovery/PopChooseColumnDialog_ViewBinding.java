/*
 * Fills PopChooseColumnDialog's toolbar and grid list fields from a given root view, with no click
 * bindings. unbind nulls both fields and throws if called twice.
 */
package com.rallato.hibaby.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class PopChooseColumnDialog_ViewBinding implements Unbinder {
  private PopChooseColumnDialog target;

  @UiThread
  public PopChooseColumnDialog_ViewBinding(PopChooseColumnDialog target, View source) {
    // There is no window-based constructor, so the caller must pass the root view of the inflated
    // popup layout.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.simpleToolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'simpleToolbar'", SimpleToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopChooseColumnDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.simpleToolbar = null;
  }
}
