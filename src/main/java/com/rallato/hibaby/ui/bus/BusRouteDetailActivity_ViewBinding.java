/*
 * Binds the route detail activity's views. Each required view is looked up by id and assigned to
 * the matching activity field, and clicks on five layouts are sent to the activity's onClick
 * through debouncing listeners. The clickable views are also kept here so unbind can detach their
 * listeners. unbind clears every field it set and may be called only once.
 */
package com.rallato.hibaby.ui.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BusRouteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private BusRouteDetailActivity target;

  /**
   * All five clickable views are kept, including the teacher, driver and student rows that have no
   * activity field, so unbind can remove their listeners.
   */
  private View viewLayoutRoute;

  private View viewLayoutHistory;

  private View viewLayoutTeacher;

  private View viewLayoutDriver;

  private View viewLayoutStudent;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public BusRouteDetailActivity_ViewBinding(BusRouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field or method if the id is not found or the view
   * cannot be cast. A layout that lacks one of these ids therefore fails here, at binding time.
   */
  @UiThread
  public BusRouteDetailActivity_ViewBinding(final BusRouteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tvStudent, "field 'tvStudent'", TextView.class);
    target.recyclerViewTeacher = Utils.findRequiredViewAsType(source, R.id.recyclerViewTeacher, "field 'recyclerViewTeacher'", RecyclerView.class);
    target.recyclerViewStation = Utils.findRequiredViewAsType(source, R.id.recyclerViewStation, "field 'recyclerViewStation'", RecyclerView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'layoutStatus'", ViewGroup.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvDriverLabel = Utils.findRequiredViewAsType(source, R.id.tvDriverLabel, "field 'tvDriverLabel'", TextView.class);
    target.tvTeacherLabel = Utils.findRequiredViewAsType(source, R.id.tvTeacherLabel, "field 'tvTeacherLabel'", TextView.class);
    // layoutRoute and layoutHistory are both fields and click targets, so each is found once, cast
    // for its field and then given a listener.
    view = Utils.findRequiredView(source, R.id.layoutRoute, "field 'layoutRoute' and method 'onClick'");
    target.layoutRoute = Utils.castView(view, R.id.layoutRoute, "field 'layoutRoute'", ViewGroup.class);
    viewLayoutRoute = view;
    // The debouncing listener ignores a second click that arrives before the first has been reset
    // on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHistory, "field 'layoutHistory' and method 'onClick'");
    target.layoutHistory = Utils.castView(view, R.id.layoutHistory, "field 'layoutHistory'", ViewGroup.class);
    viewLayoutHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", ViewGroup.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layoutRecord, "field 'layoutRecord'", ViewGroup.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    // These three rows only get a click listener; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.layoutTeacher, "method 'onClick'");
    viewLayoutTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDriver, "method 'onClick'");
    viewLayoutDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutStudent, "method 'onClick'");
    viewLayoutStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is taken and cleared first, so a second call throws IllegalStateException. Nulling the
   * fields stops the activity holding views, and removing the listeners stops the views holding
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BusRouteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPlateNumber = null;
    target.tvDriver = null;
    target.tvStudent = null;
    target.recyclerViewTeacher = null;
    target.recyclerViewStation = null;
    target.layoutStatus = null;
    target.tvStatus = null;
    target.tvDriverLabel = null;
    target.tvTeacherLabel = null;
    target.layoutRoute = null;
    target.layoutHistory = null;
    target.layoutTime = null;
    target.tvTime = null;
    target.layoutRecord = null;
    target.tvRecord = null;
    target.layoutContent = null;

    viewLayoutRoute.setOnClickListener(null);
    viewLayoutRoute = null;
    viewLayoutHistory.setOnClickListener(null);
    viewLayoutHistory = null;
    viewLayoutTeacher.setOnClickListener(null);
    viewLayoutTeacher = null;
    viewLayoutDriver.setOnClickListener(null);
    viewLayoutDriver = null;
    viewLayoutStudent.setOnClickListener(null);
    viewLayoutStudent = null;
  }
}
