/*
 * Binds the card, time text and nested RecyclerView of RemindItemAdapter.ViewHolder by id, and
 * nulls them on unbind. The card is looked up as a CardView and the list as a RecyclerView, so the
 * layout must use those types or the constructor throws. A binding can be unbound only once.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RemindItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemindItemAdapter.ViewHolder target;

  @UiThread
  public RemindItemAdapter$ViewHolder_ViewBinding(RemindItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", CardView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindItemAdapter.ViewHolder target = this.target;
    // Throwing here stops a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.tvTime = null;
    target.rvItems = null;
  }
}
