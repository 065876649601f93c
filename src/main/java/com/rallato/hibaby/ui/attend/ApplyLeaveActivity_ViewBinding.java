/*
 * Butter Knife binding for ApplyLeaveActivity. It finds the activity's required views, stores them
 * in its fields, and routes taps on the begin-time, end-time, class label, submit and class views
 * to the single onClick. Each clickable view is also kept here so unbind can detach its listener
 * and drop the activity's view references afterwards.
 */
package com.rallato.hibaby.ui.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

public class ApplyLeaveActivity_ViewBinding implements Unbinder {
  private ApplyLeaveActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View beginTimeView;

  private View endTimeView;

  private View labelClassView;

  /**
   * tvSubmit and tvClass have no field in the activity, so these two are the only handles to them.
   */
  private View submitView;

  private View classView;

  @UiThread
  public ApplyLeaveActivity_ViewBinding(ApplyLeaveActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyLeaveActivity_ViewBinding(final ApplyLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.flType = Utils.findRequiredViewAsType(source, R.id.flType, "field 'flType'", TagFlowLayout.class);
    // This view both fills a field and gets a listener, so it is found untyped, cast separately,
    // and then wired.
    view = Utils.findRequiredView(source, R.id.tvBeginTime, "field 'tvBeginTime' and method 'onClick'");
    target.tvBeginTime = Utils.castView(view, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    beginTimeView = view;
    // DebouncingOnClickListener filters rapid repeat taps before passing the view on to onClick,
    // which switches on its id.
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
    target.etDays = Utils.findRequiredViewAsType(source, R.id.etDays, "field 'etDays'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
    target.flTeacher = Utils.findRequiredViewAsType(source, R.id.flTeacher, "field 'flTeacher'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLabelClass, "field 'tvLabelClass' and method 'onClick'");
    target.tvLabelClass = Utils.castView(view, R.id.tvLabelClass, "field 'tvLabelClass'", TextView.class);
    labelClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view only gets a listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvClass is bound only for clicks and shares the approver-picker branch of onClick with
    // tvLabelClass.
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
    ApplyLeaveActivity target = this.target;
    // Unbinding twice throws, because the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flType = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.etDays = null;
    target.etContent = null;
    target.tvWordCount = null;
    target.flTeacher = null;
    target.tvLabelClass = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity through them.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    labelClassView.setOnClickListener(null);
    labelClassView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    classView.setOnClickListener(null);
    classView = null;
  }
}
