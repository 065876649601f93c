/*
 * Butter Knife view binding for BillStatisticsTypeItem: the constructor finds the two required
 * TextViews in the row view and stores them in the item's fields, and unbind clears them. The
 * target is dropped on unbind, so a second unbind call throws instead of silently passing.
 */
package com.rallato.hibaby.ui.bill.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class BillStatisticsTypeItem_ViewBinding implements Unbinder {
  private BillStatisticsTypeItem target;

  @UiThread
  public BillStatisticsTypeItem_ViewBinding(BillStatisticsTypeItem target, View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.tvTypeAccount = Utils.findRequiredViewAsType(source, R.id.tvTypeAccount, "field 'tvTypeAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillStatisticsTypeItem target = this.target;
    // A null target means unbind already ran once, so the call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.tvTypeAccount = null;
  }
}
