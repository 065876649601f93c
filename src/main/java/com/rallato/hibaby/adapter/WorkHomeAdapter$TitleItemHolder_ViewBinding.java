/*
 * Finds the group name text and the more icon of a work-tab group header and stores them in the
 * holder; unbind clears both again.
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

public class WorkHomeAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private WorkHomeAdapter.TitleItemHolder target;

  @UiThread
  public WorkHomeAdapter$TitleItemHolder_ViewBinding(WorkHomeAdapter.TitleItemHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Each lookup throws, naming the field, if the header layout lacks a view of that id and type.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHomeAdapter.TitleItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail.
    this.target = null;

    target.tvName = null;
    target.ivMore = null;
  }
}
