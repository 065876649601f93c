/*
 * Binds PaymentRecordDetailActivity's toolbar and ViewStub fields. The views inside the stub are
 * not bound here, and unbind nulls the two fields once.
 */
package com.rallato.hibaby.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class PaymentRecordDetailActivity_ViewBinding implements Unbinder {
  private PaymentRecordDetailActivity target;

  @UiThread
  public PaymentRecordDetailActivity_ViewBinding(PaymentRecordDetailActivity target) {
    // Searches the activity's decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentRecordDetailActivity_ViewBinding(PaymentRecordDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // Throws if vsContent is missing or is not a ViewStub.
    target.vsContent = Utils.findRequiredViewAsType(source, R.id.vsContent, "field 'vsContent'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentRecordDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.vsContent = null;
  }
}
