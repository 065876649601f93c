package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class WorkHomeAdapter$SubItemHolder_ViewBinding implements Unbinder {
  private WorkHomeAdapter.SubItemHolder target;

  @UiThread
  public WorkHomeAdapter$SubItemHolder_ViewBinding(WorkHomeAdapter.SubItemHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvNoticeNumber = Utils.findRequiredViewAsType(source, R.id.tvNoticeNumber, "field 'tvNoticeNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHomeAdapter.SubItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvContent = null;
    target.tvNoticeNumber = null;
  }
}
