/*
 * Wires the seven views of the pay list's bottom edit row into the fields of
 * PayAdapter.EditBottomViewHolder and later releases them. The constructor runs on the UI thread
 * and looks up each view in the inflated row by its resource id, assigning it cast to the field's
 * type. unbind then detaches the holder and nulls every field, so the row's views are no longer
 * reachable through it.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

public class PayAdapter$EditBottomViewHolder_ViewBinding implements Unbinder {
  private PayAdapter.EditBottomViewHolder target;

  @UiThread
  public PayAdapter$EditBottomViewHolder_ViewBinding(PayAdapter.EditBottomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the layout lacks that id or the
    // view is of another type, so the layout and the fields must change together.
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'layoutAdd'", ViewGroup.class);
    target.flClass = Utils.findRequiredViewAsType(source, R.id.flClass, "field 'flClass'", TagFlowLayout.class);
    target.tvSubmitAsTemplate = Utils.findRequiredViewAsType(source, R.id.tvSubmitAsTemplate, "field 'tvSubmitAsTemplate'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvAfterDiscountTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvAfterDiscountTotalPrice, "field 'tvAfterDiscountTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAdapter.EditBottomViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind call fails here
    // instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAdd = null;
    target.flClass = null;
    target.tvSubmitAsTemplate = null;
    target.tvSubmit = null;
    target.etContent = null;
    target.tvTotalPrice = null;
    target.tvAfterDiscountTotalPrice = null;
  }
}
