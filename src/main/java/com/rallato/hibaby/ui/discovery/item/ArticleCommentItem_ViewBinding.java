/*
 * Looks up the six views of a comment row and assigns them to the item's fields, then clears them
 * all in unbind. Each lookup goes through findRequiredViewAsType, so a view missing from the
 * layout, or one of the wrong type, fails at bind time and never leaves a null field behind.
 */
package com.rallato.hibaby.ui.discovery.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

/**
 * Binds the avatar, name, time, content, expand and delete views.
 */
public class ArticleCommentItem_ViewBinding implements Unbinder {
  private ArticleCommentItem target;

  @UiThread
  public ArticleCommentItem_ViewBinding(ArticleCommentItem target, View source) {
    // target is kept only so that unbind can reach the fields later.
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tvExpand, "field 'tvExpand'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentItem target = this.target;
    // A second unbind finds target null and throws, because the first unbind cleared it before
    // nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvExpand = null;
    target.tvDelete = null;
  }
}
