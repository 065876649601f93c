/*
 * Butter Knife binding for BillTypeActivity. It assigns the four view fields from a root view and
 * routes clicks on layoutTotalType to the activity's OnClick through a DebouncingOnClickListener.
 * unbind nulls the fields and detaches that listener, and it may run only once.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderRecyclerView;

public class BillTypeActivity_ViewBinding implements Unbinder {
  private BillTypeActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's fields are cleared.
   */
  private View layoutTotalTypeView;

  @UiThread
  public BillTypeActivity_ViewBinding(BillTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillTypeActivity_ViewBinding(final BillTypeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", PinnedHeaderRecyclerView.class);
    // One lookup serves both the field and the click binding, so the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.layoutTotalType, "field 'layoutTotalType' and method 'OnClick'");
    target.layoutTotalType = Utils.castView(view, R.id.layoutTotalType, "field 'layoutTotalType'", ViewGroup.class);
    layoutTotalTypeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling through to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivAllType = Utils.findRequiredViewAsType(source, R.id.ivAllType, "field 'ivAllType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillTypeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.layoutTotalType = null;
    target.ivAllType = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    layoutTotalTypeView.setOnClickListener(null);
    layoutTotalTypeView = null;
  }
}
