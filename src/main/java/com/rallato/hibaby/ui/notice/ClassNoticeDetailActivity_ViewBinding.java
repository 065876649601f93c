/*
 * Wires ClassNoticeDetailActivity's annotated view fields to views under a root, and routes
 * delete-button taps to its OnClick method. The one-argument constructor uses the window's decor
 * view as that root. Each lookup throws if the id is absent or the view has the wrong type, naming
 * the quoted field in the message. unbind reverses the wiring and also removes the delete
 * listener.
 */
package com.rallato.hibaby.ui.notice;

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

/**
 * 班级通知详情
 */
public class ClassNoticeDetailActivity_ViewBinding implements Unbinder {
  private ClassNoticeDetailActivity activity;

  /**
   * Kept so that unbind can detach the click listener it sets.
   */
  private View deleteView;

  @UiThread
  public ClassNoticeDetailActivity_ViewBinding(ClassNoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassNoticeDetailActivity_ViewBinding(final ClassNoticeDetailActivity target, View source) {
    this.activity = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.flClass = Utils.findRequiredViewAsType(source, R.id.flClass, "field 'flClass'", TagFlowLayout.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    View view;
    // The delete view is looked up once as a plain View, so it can be both cast to TextView for
    // the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'OnClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before forwarding to OnClick,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassNoticeDetailActivity target = this.activity;
    // The activity reference is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvViewCount = null;
    target.tvContent = null;
    target.flClass = null;
    target.rvImages = null;
    target.tvDelete = null;
    target.layoutContent = null;

    // Dropping the listener stops the view from keeping a reference back to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
