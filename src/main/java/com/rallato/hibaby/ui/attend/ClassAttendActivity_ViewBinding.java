/*
 * Connects ClassAttendActivity's six view fields to the views with those ids, failing at bind time
 * if any is missing or has the wrong type. Clicks on the previous, next and date views are routed
 * to the activity's single OnClick method, which tells them apart by id. The views holding
 * listeners are kept so that unbind can detach them; unbind also clears every field and may run
 * only once.
 */
package com.rallato.hibaby.ui.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class ClassAttendActivity_ViewBinding implements Unbinder {
  private ClassAttendActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewTvPre;

  private View viewTvNext;

  private View viewTvTime;

  @UiThread
  public ClassAttendActivity_ViewBinding(ClassAttendActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassAttendActivity_ViewBinding(final ClassAttendActivity target, View source) {
    this.target = target;

    // Reused for each view that also carries a click handler, before being cast to its field type.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'OnClick'");
    target.tvPre = Utils.castView(view, R.id.tvPre, "field 'tvPre'", TextView.class);
    viewTvPre = view;
    // Butter Knife's debouncing listener drops further clicks on any of these views until a posted
    // reset runs, so rapid taps do not all reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'OnClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'OnClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    viewTvTime = view;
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
    ClassAttendActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.tl_tab = null;
    target.tvPre = null;
    target.tvNext = null;
    target.tvTime = null;

    // Listeners are removed so the detached views stop calling into the activity.
    viewTvPre.setOnClickListener(null);
    viewTvPre = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}
