/*
 * Sets PaymentStudentListFragment's recyclerView from the view found by id under the given root,
 * and clears it on unbind. The root view is always passed in explicitly.
 */
package com.rallato.hibaby.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class PaymentStudentListFragment_ViewBinding implements Unbinder {
  private PaymentStudentListFragment target;

  @UiThread
  public PaymentStudentListFragment_ViewBinding(PaymentStudentListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentStudentListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
