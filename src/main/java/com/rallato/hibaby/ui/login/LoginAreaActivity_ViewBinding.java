/*
 * Connects LoginAreaActivity's four view fields to the views with matching ids, and clears them on
 * unbind.
 */
package com.rallato.hibaby.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class LoginAreaActivity_ViewBinding implements Unbinder {
  private LoginAreaActivity target;

  @UiThread
  public LoginAreaActivity_ViewBinding(LoginAreaActivity target) {
    // Searches from the window's decor view, so the layout must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAreaActivity_ViewBinding(LoginAreaActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception naming the field.
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layoutArea, "field 'layoutArea'", ViewGroup.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAreaActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.layoutArea = null;
    target.tvArea = null;
    target.tvNext = null;
    target.ivBack = null;
  }
}
