/*
 * Fills BillOperateItem's fourteen view fields from the row view, and nulls them again on unbind.
 * Each lookup is by id and is checked against the field's declared type. No listeners are
 * attached, so unbind only clears field references, and it may run once.
 */
package com.rallato.hibaby.ui.bill.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class BillOperateItem_ViewBinding implements Unbinder {
  private BillOperateItem target;

  /**
   * source is the item's root view, and every lookup searches within it.
   */
  @UiThread
  public BillOperateItem_ViewBinding(BillOperateItem target, View source) {
    this.target = target;

    // A missing view or one of the wrong class causes an exception that names the field given in
    // the description string.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvOperateName = Utils.findRequiredViewAsType(source, R.id.tvOperateName, "field 'tvOperateName'", TextView.class);
    target.tvOperateTime = Utils.findRequiredViewAsType(source, R.id.tvOperateTime, "field 'tvOperateTime'", TextView.class);
    target.ivBeforeType = Utils.findRequiredViewAsType(source, R.id.ivBeforeType, "field 'ivBeforeType'", ImageView.class);
    target.tvBeforeTypeName = Utils.findRequiredViewAsType(source, R.id.tvBeforeTypeName, "field 'tvBeforeTypeName'", TextView.class);
    target.tvBeforeAmount = Utils.findRequiredViewAsType(source, R.id.tvBeforeAmount, "field 'tvBeforeAmount'", TextView.class);
    target.tvBeforeTime = Utils.findRequiredViewAsType(source, R.id.tvBeforeTime, "field 'tvBeforeTime'", TextView.class);
    target.tvBeforeRemark = Utils.findRequiredViewAsType(source, R.id.tvBeforeRemark, "field 'tvBeforeRemark'", TextView.class);
    // layoutAfter is typed as a ViewGroup because the whole after block is shown or hidden as one
    // unit.
    target.layoutAfter = Utils.findRequiredViewAsType(source, R.id.layoutAfter, "field 'layoutAfter'", ViewGroup.class);
    target.ivAfterType = Utils.findRequiredViewAsType(source, R.id.ivAfterType, "field 'ivAfterType'", ImageView.class);
    target.tvAfterTypeName = Utils.findRequiredViewAsType(source, R.id.tvAfterTypeName, "field 'tvAfterTypeName'", TextView.class);
    target.tvAfterAmount = Utils.findRequiredViewAsType(source, R.id.tvAfterAmount, "field 'tvAfterAmount'", TextView.class);
    target.tvAfterTime = Utils.findRequiredViewAsType(source, R.id.tvAfterTime, "field 'tvAfterTime'", TextView.class);
    target.tvAfterRemark = Utils.findRequiredViewAsType(source, R.id.tvAfterRemark, "field 'tvAfterRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillOperateItem target = this.target;
    // Guard that makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the item's references to the row's views.
    target.ivImage = null;
    target.tvOperateName = null;
    target.tvOperateTime = null;
    target.ivBeforeType = null;
    target.tvBeforeTypeName = null;
    target.tvBeforeAmount = null;
    target.tvBeforeTime = null;
    target.tvBeforeRemark = null;
    target.layoutAfter = null;
    target.ivAfterType = null;
    target.tvAfterTypeName = null;
    target.tvAfterAmount = null;
    target.tvAfterTime = null;
    target.tvAfterRemark = null;
  }
}
