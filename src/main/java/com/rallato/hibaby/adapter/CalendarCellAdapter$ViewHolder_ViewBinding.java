/*
 * Looks up the content text, status image and status container of a CalendarCellAdapter view
 * holder by id in the item root and assigns them to the holder. Unbind nulls all three and clears
 * the target, so a second unbind throws IllegalStateException.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class CalendarCellAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarCellAdapter.ViewHolder target;

  @UiThread
  public CalendarCellAdapter$ViewHolder_ViewBinding(CalendarCellAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed: a missing view throws, with the quoted field name in the
    // message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'layoutStatus'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarCellAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivStatus = null;
    target.layoutStatus = null;
  }
}
