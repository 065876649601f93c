/*
 * Gives the expand-tree holder its tvName, tvCount and ivMore from views found by id in the row;
 * the same binding serves grade headers and class rows, so both layouts need all three ids. unbind
 * nulls the fields and drops the holder.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class GradeGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GradeGroupAdapter.ViewHolder target;

  @UiThread
  public GradeGroupAdapter$ViewHolder_ViewBinding(GradeGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeGroupAdapter.ViewHolder target = this.target;
    // A repeated unbind finds no holder and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
    target.ivMore = null;
  }
}
