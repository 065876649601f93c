/*
 * Sets PaymentStudentListActivity's toolbar, tab layout and pager fields from views found by id,
 * and nulls them on unbind. No click listener is attached, so unbind only has to clear fields.
 */
package com.rallato.hibaby.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class PaymentStudentListActivity_ViewBinding implements Unbinder {
  private PaymentStudentListActivity target;

  @UiThread
  public PaymentStudentListActivity_ViewBinding(PaymentStudentListActivity target) {
    // The window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentStudentListActivity_ViewBinding(PaymentStudentListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentStudentListActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tl_tab = null;
    target.vp_pager = null;
  }
}
