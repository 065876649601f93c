/*
 * Binds the detail screen's views and clicks. The constructor looks up each id under a root view
 * and stores the result in the activity's fields. It routes clicks on tvDelete and layoutApply
 * through debouncing listeners to the activity's OnClick. unbind clears those fields and
 * listeners, and it may run only once per binding.
 */
package com.rallato.hibaby.ui.activities;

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
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

public class ActivitiesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor. Null means unbind has already run.
   */
  private ActivitiesDetailActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View deleteView;

  /**
   * layoutApply has no field in the activity, so this reference is the only handle for detaching
   * its listener.
   */
  private View applyView;

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(ActivitiesDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(final ActivitiesDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or of another type.
    // The quoted description names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    target.tvActivitiesTime = Utils.findRequiredViewAsType(source, R.id.tvActivitiesTime, "field 'tvActivitiesTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.flClass = Utils.findRequiredViewAsType(source, R.id.flClass, "field 'flClass'", TagFlowLayout.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    // The description names both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'OnClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset on the next frame. A double tap therefore opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    target.tvBabyNum = Utils.findRequiredViewAsType(source, R.id.tvBabyNum, "field 'tvBabyNum'", TextView.class);
    target.tvParentNum = Utils.findRequiredViewAsType(source, R.id.tvParentNum, "field 'tvParentNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // This view is looked up only to attach a listener. No field receives it.
    view = Utils.findRequiredView(source, R.id.layoutApply, "method 'OnClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvViewCount = null;
    target.tvActivitiesTime = null;
    target.tvApplyTime = null;
    target.tvContent = null;
    target.flClass = null;
    target.rvImages = null;
    target.tvDelete = null;
    target.layoutContent = null;
    target.tvBabyNum = null;
    target.tvParentNum = null;
    target.tvStatus = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
