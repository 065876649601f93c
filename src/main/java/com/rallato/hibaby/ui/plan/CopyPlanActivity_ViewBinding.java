/*
 * Butter Knife binding for CopyPlanActivity. It assigns the six view fields by id and sends clicks
 * on the previous, next and submit views to the activity's OnClick through debouncing listeners.
 * The three clickable views are also kept in fields of their own, so unbind can detach their
 * listeners after clearing the activity's references. unbind throws if it is called a second time.
 */
package com.rallato.hibaby.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class CopyPlanActivity_ViewBinding implements Unbinder {
  private CopyPlanActivity target;

  private View ivPreView;

  private View ivNextView;

  private View tvSubmitView;

  @UiThread
  public CopyPlanActivity_ViewBinding(CopyPlanActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyPlanActivity_ViewBinding(final CopyPlanActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The raw View is fetched first and then cast, so the untyped reference can be kept for
    // removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.ivPre, "field 'ivPre' and method 'OnClick'");
    target.ivPre = Utils.castView(view, R.id.ivPre, "field 'ivPre'", ImageView.class);
    ivPreView = view;
    // Butter Knife's debouncing listener swallows rapid repeat clicks, which keeps a double tap
    // from stepping the month twice or opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'OnClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyPlanActivity target = this.target;
    // A second unbind call fails here because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvList = null;
    target.ivPre = null;
    target.ivNext = null;
    target.tvTime = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
