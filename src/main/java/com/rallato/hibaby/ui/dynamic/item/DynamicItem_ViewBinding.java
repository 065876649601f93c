/*
 * Looks up the ten views of a post row by id within the row's view and stores them in the item's
 * fields. unbind sets those fields back to null. It attaches no listeners, because DynamicItem
 * sets its own on each bind. Each lookup throws an error naming the field if the id is absent or
 * the view has an unexpected type. unbind may run only once.
 */
package com.rallato.hibaby.ui.dynamic.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.MoreTextView;
import com.rallato.hibaby.common.widget.MyRecycleView;

public class DynamicItem_ViewBinding implements Unbinder {
  private DynamicItem target;

  @UiThread
  public DynamicItem_ViewBinding(DynamicItem target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", MoreTextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", MyRecycleView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", ViewGroup.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicItem target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivDelete = null;
    target.tvLike = null;
    target.ivShare = null;
    target.rvImages = null;
    target.layoutVideo = null;
    target.ivVideo = null;
  }
}
