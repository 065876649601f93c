/*
 * Wires PaymentHomeActivity's views to its fields and its click handler, and later removes that
 * wiring. The constructor looks up each id under the source view and assigns the six fields. It
 * then attaches a ButterKnife debouncing listener to the five tappable views, and each listener
 * forwards to target.onClick. unbind must be called once, afterwards, to null the fields and
 * detach those listeners.
 */
package com.rallato.hibaby.ui.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class PaymentHomeActivity_ViewBinding implements Unbinder {
  private PaymentHomeActivity target;

  /**
   * These five view fields keep the clickable views so unbind can remove their listeners.
   * layoutIncome and layoutRefund have no field on the activity, so these are the only references
   * to them.
   */
  private View filterView;

  private View incomeListView;

  private View refundListView;

  private View incomeLayoutView;

  private View refundLayoutView;

  @UiThread
  public PaymentHomeActivity_ViewBinding(PaymentHomeActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentHomeActivity_ViewBinding(final PaymentHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw an exception naming the quoted field when the
    // id is missing, and castView throws if the view is not a TextView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIncomeList, "field 'tvIncomeList' and method 'onClick'");
    target.tvIncomeList = Utils.castView(view, R.id.tvIncomeList, "field 'tvIncomeList'", TextView.class);
    incomeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefundList, "field 'tvRefundList' and method 'onClick'");
    target.tvRefundList = Utils.castView(view, R.id.tvRefundList, "field 'tvRefundList'", TextView.class);
    refundListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two summary layouts are bound only for clicks. Their taps reach the same onClick, which
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.layoutIncome, "method 'onClick'");
    incomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRefund, "method 'onClick'");
    refundLayoutView = view;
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
    PaymentHomeActivity target = this.target;
    // A second unbind throws instead of running twice. target is cleared first so that this check
    // holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvFilter = null;
    target.tvIncome = null;
    target.tvRefund = null;
    target.tvIncomeList = null;
    target.tvRefundList = null;

    filterView.setOnClickListener(null);
    filterView = null;
    incomeListView.setOnClickListener(null);
    incomeListView = null;
    refundListView.setOnClickListener(null);
    refundListView = null;
    incomeLayoutView.setOnClickListener(null);
    incomeLayoutView = null;
    refundLayoutView.setOnClickListener(null);
    refundLayoutView = null;
  }
}
