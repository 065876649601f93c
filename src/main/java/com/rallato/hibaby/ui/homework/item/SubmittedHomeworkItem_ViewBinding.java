/*
 * Finds the five views of a SubmittedHomeworkItem row by id and stores them in its fields, with
 * tvContent typed as MoreTextView, then sets them to null on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.rallato.hibaby.ui.homework.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.MoreTextView;

public class SubmittedHomeworkItem_ViewBinding implements Unbinder {
  private SubmittedHomeworkItem target;

  @UiThread
  public SubmittedHomeworkItem_ViewBinding(SubmittedHomeworkItem target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Throws if the view with this id is not a MoreTextView, since setData calls its two-argument
    // setText and setListener.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", MoreTextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmittedHomeworkItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvImages = null;
  }
}
