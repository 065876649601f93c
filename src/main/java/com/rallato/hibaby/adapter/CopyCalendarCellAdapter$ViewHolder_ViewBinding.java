/*
 * Wires a calendar cell holder to its views: the constructor finds tvContent and layoutStatus by
 * id inside the cell's root view and stores them on the holder, and unbind later sets both back to
 * null. The binding keeps the holder only until unbind.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class CopyCalendarCellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CopyCalendarCellAdapter.ViewHolder target;

  @UiThread
  public CopyCalendarCellAdapter$ViewHolder_ViewBinding(CopyCalendarCellAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'layoutStatus'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyCalendarCellAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the holder reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.layoutStatus = null;
  }
}
