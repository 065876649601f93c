/*
 * Fills UpdatePhoneActivity's six view fields from a root view by resource id, and clears them in
 * unbind. It attaches no listeners; the activity wires its own clicks and text watchers. Each
 * lookup throws when the id is missing or the view has another type.
 */
package com.rallato.hibaby.ui.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layoutArea, "field 'layoutArea'", ViewGroup.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.etAreaCode = Utils.findRequiredViewAsType(source, R.id.etAreaCode, "field 'etAreaCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // Clearing twice throws; target doubles as the bound or unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvNext = null;
    target.etPhone = null;
    target.layoutArea = null;
    target.tvArea = null;
    target.etAreaCode = null;
  }
}
