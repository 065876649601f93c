/*
 * Finds the tvContent text and ivChecked image of a removal-reason row and stores them in the
 * holder; unbind clears both fields again.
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

public class StudentRemoveOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentRemoveOptionAdapter.ViewHolder target;

  @UiThread
  public StudentRemoveOptionAdapter$ViewHolder_ViewBinding(StudentRemoveOptionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the layout lacks a view of that id and type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentRemoveOptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvContent = null;
    target.ivChecked = null;
  }
}
