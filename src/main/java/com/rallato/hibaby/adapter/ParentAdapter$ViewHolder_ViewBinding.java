/*
 * Finds each view that a ParentAdapter row holder needs by its resource id inside the given row
 * view, stores it in the holder's fields, and clears them again in unbind. The holder's fields are
 * usable only after the constructor has run. unbind works only once, because it first drops its
 * own reference to the holder.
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

public class ParentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParentAdapter.ViewHolder viewHolder;

  @UiThread
  public ParentAdapter$ViewHolder_ViewBinding(ParentAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;
    // Each lookup fails if the id is absent from source or the view found is not of the named
    // class, and the quoted field name goes into that error.
    viewHolder.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    viewHolder.tvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", TextView.class);
    viewHolder.tvParentPhone = Utils.findRequiredViewAsType(source, R.id.tvParentPhone, "field 'tvParentPhone'", TextView.class);
    viewHolder.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'layoutAdd'", CardView.class);
    viewHolder.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    // tvStatus is bound as an ImageView despite its text-style prefix, because that is the field's
    // declared type in the holder.
    viewHolder.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentAdapter.ViewHolder holder = viewHolder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes a second unbind call hit the exception above.
    viewHolder = null;

    holder.ivImage = null;
    holder.tvParentName = null;
    holder.tvParentPhone = null;
    holder.layoutAdd = null;
    holder.layoutContent = null;
    holder.tvStatus = null;
  }
}
