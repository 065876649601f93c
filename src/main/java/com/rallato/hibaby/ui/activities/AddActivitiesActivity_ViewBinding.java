/*
 * Binds AddActivitiesActivity's views and clicks. The constructor finds each required view in the
 * source hierarchy, assigns it to the activity's field, and sends clicks on eight views to the
 * activity's onClick through DebouncingOnClickListener. Each clickable view is held in a field so
 * unbind can detach its listener. unbind also nulls the activity's view fields and works once; a
 * second call throws.
 */
package com.rallato.hibaby.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

public class AddActivitiesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddActivitiesActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View beginTimeView;
  private View endTimeView;
  private View joinBeginTimeView;
  private View joinEndTimeView;
  private View countParentView;
  private View labelClassView;
  private View submitView;
  private View classView;

  @UiThread
  public AddActivitiesActivity_ViewBinding(AddActivitiesActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivitiesActivity_ViewBinding(final AddActivitiesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.flClass = Utils.findRequiredViewAsType(source, R.id.flClass, "field 'flClass'", TagFlowLayout.class);
    // Views that are both fields and click targets are looked up once, cast to the field type,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tvBeginTime, "field 'tvBeginTime' and method 'onClick'");
    target.tvBeginTime = Utils.castView(view, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    beginTimeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJoinBeginTime, "field 'tvJoinBeginTime' and method 'onClick'");
    target.tvJoinBeginTime = Utils.castView(view, R.id.tvJoinBeginTime, "field 'tvJoinBeginTime'", TextView.class);
    joinBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJoinEndTime, "field 'tvJoinEndTime' and method 'onClick'");
    target.tvJoinEndTime = Utils.castView(view, R.id.tvJoinEndTime, "field 'tvJoinEndTime'", TextView.class);
    joinEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIsCountParent, "field 'ivIsCountParent' and method 'onClick'");
    target.ivIsCountParent = Utils.castView(view, R.id.ivIsCountParent, "field 'ivIsCountParent'", ImageView.class);
    countParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelClass, "field 'tvLabelClass' and method 'onClick'");
    target.tvLabelClass = Utils.castView(view, R.id.tvLabelClass, "field 'tvLabelClass'", TextView.class);
    labelClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSubmit and tvClass have no activity field; they only get a click listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClass, "method 'onClick'");
    classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds references to them.
    target.toolbar = null;
    target.etContent = null;
    target.etTitle = null;
    target.rvImages = null;
    target.flClass = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvJoinBeginTime = null;
    target.tvJoinEndTime = null;
    target.ivIsCountParent = null;
    target.tvLabelClass = null;

    // Each listener is removed before the reference is dropped, so the views stop calling into the
    // activity.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    joinBeginTimeView.setOnClickListener(null);
    joinBeginTimeView = null;
    joinEndTimeView.setOnClickListener(null);
    joinEndTimeView = null;
    countParentView.setOnClickListener(null);
    countParentView = null;
    labelClassView.setOnClickListener(null);
    labelClassView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    classView.setOnClickListener(null);
    classView = null;
  }
}
