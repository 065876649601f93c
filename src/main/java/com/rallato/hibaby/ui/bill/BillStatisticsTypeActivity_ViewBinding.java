/*
 * Butter Knife binding that looks up the five views of BillStatisticsTypeActivity by id under a
 * root view and assigns them to its package-visible fields, then nulls them again on unbind.
 * findRequiredViewAsType throws when an id is missing or the view has another class, so the layout
 * and the field types must match. unbind may run only once.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.refreshlayout.SwipeRefreshLayout;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicLoadMoreFooterView;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicRefreshHeaderView;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class BillStatisticsTypeActivity_ViewBinding implements Unbinder {
  private BillStatisticsTypeActivity target;

  @UiThread
  public BillStatisticsTypeActivity_ViewBinding(BillStatisticsTypeActivity target) {
    // Binding from an Activity uses its window's decor view as the search root, so any id in the
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillStatisticsTypeActivity_ViewBinding(BillStatisticsTypeActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is absent or of
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", XRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'layoutRefreshHeader'", ClassicRefreshHeaderView.class);
    target.layoutRefreshFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'layoutRefreshFooter'", ClassicLoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillStatisticsTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the null check and throws
    // IllegalStateException.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.layoutRefreshHeader = null;
    target.layoutRefreshFooter = null;
  }
}
