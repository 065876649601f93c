/*
 * Wires BillFilterTimeActivity to its layout. The constructor looks up each view by id under a
 * root, assigns the annotated fields, and attaches click listeners that forward to the activity's
 * OnClick method. Views that only carry a click handler are kept in private fields so unbind can
 * detach their listeners later. The ivCustom view is both a field and a click target, so it is
 * found once and then cast. unbind reverses this work and can succeed only once per binding.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BillFilterTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so it also serves as the already-unbound
   * marker.
   */
  private BillFilterTimeActivity target;

  private View currentMonthView;

  private View currentSeasonView;

  private View customView;

  private View todayView;

  private View currentYearView;

  private View totalTimeView;

  private View beginTimeView;

  private View endTimeView;

  @UiThread
  public BillFilterTimeActivity_ViewBinding(BillFilterTimeActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillFilterTimeActivity_ViewBinding(final BillFilterTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type. The layout and the field declarations must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.ivTotalTime = Utils.findRequiredViewAsType(source, R.id.ivTotalTime, "field 'ivTotalTime'", ImageView.class);
    target.ivToday = Utils.findRequiredViewAsType(source, R.id.ivToday, "field 'ivToday'", ImageView.class);
    target.ivCurrentMonth = Utils.findRequiredViewAsType(source, R.id.ivCurrentMonth, "field 'ivCurrentMonth'", ImageView.class);
    target.ivCurrentSeason = Utils.findRequiredViewAsType(source, R.id.ivCurrentSeason, "field 'ivCurrentSeason'", ImageView.class);
    target.ivCurrentYear = Utils.findRequiredViewAsType(source, R.id.ivCurrentYear, "field 'ivCurrentYear'", ImageView.class);
    // Looked up once as a plain View, then cast for the field and reused as the click target. The
    // description names both uses, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.ivCustom, "field 'ivCustom' and method 'OnClick'");
    target.ivCustom = Utils.castView(view, R.id.ivCustom, "field 'ivCustom'", ImageView.class);
    customView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.layoutCustomTime = Utils.findRequiredViewAsType(source, R.id.layoutCustomTime, "field 'layoutCustomTime'", ViewGroup.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    // Rows with only a click handler are not assigned to the activity. Holding them here is what
    // lets unbind remove their listeners.
    view = Utils.findRequiredView(source, R.id.layoutTotalTime, "method 'OnClick'");
    totalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutToday, "method 'OnClick'");
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCurrentMonth, "method 'OnClick'");
    currentMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCurrentSeason, "method 'OnClick'");
    currentSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCurrentYear, "method 'OnClick'");
    currentYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBeginTime, "method 'OnClick'");
    beginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEndTime, "method 'OnClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFilterTimeActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity,
    // so the views can no longer call OnClick after unbinding.
    target.toolbar = null;
    target.ivTotalTime = null;
    target.ivToday = null;
    target.ivCurrentMonth = null;
    target.ivCurrentSeason = null;
    target.ivCurrentYear = null;
    target.ivCustom = null;
    target.layoutCustomTime = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;

    customView.setOnClickListener(null);
    customView = null;
    totalTimeView.setOnClickListener(null);
    totalTimeView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    currentMonthView.setOnClickListener(null);
    currentMonthView = null;
    currentSeasonView.setOnClickListener(null);
    currentSeasonView = null;
    currentYearView.setOnClickListener(null);
    currentYearView = null;
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
