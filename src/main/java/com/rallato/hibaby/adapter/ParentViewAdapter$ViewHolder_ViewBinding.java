/*
 * Finds each view that a ParentViewAdapter row holder needs by its resource id inside the given
 * row view, stores it in the holder's fields, and clears them again in unbind. It matches the
 * ParentAdapter binding plus the ivArrow icon. The holder's fields are usable only after the
 * constructor has run. unbind works only once, because it drops its holder reference before
 * clearing fields.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class ParentViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParentViewAdapter.ViewHolder viewHolder;

  @UiThread
  public ParentViewAdapter$ViewHolder_ViewBinding(ParentViewAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;
    viewHolder.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    viewHolder.tvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", TextView.class);
    viewHolder.tvParentPhone = Utils.findRequiredViewAsType(source, R.id.tvParentPhone, "field 'tvParentPhone'", TextView.class);
    viewHolder.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'layoutAdd'", CardView.class);
    viewHolder.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    viewHolder.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", ImageView.class);
    // Each lookup fails if the id is missing from source or the view is not of the named class;
    // the quoted field name appears in that error.
    viewHolder.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentViewAdapter.ViewHolder holder = viewHolder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first makes a repeated unbind call throw instead of clearing the fields twice.
    viewHolder = null;

    holder.ivImage = null;
    holder.tvParentName = null;
    holder.tvParentPhone = null;
    holder.layoutAdd = null;
    holder.layoutContent = null;
    holder.tvStatus = null;
    holder.ivArrow = null;
  }
}
