/*
 * Connects a NewsItem to its row layout: the constructor looks up six views in the given root by
 * id and stores them in the item's fields, and unbind clears them again.
 */
package com.rallato.hibaby.ui.news.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class NewsItem_ViewBinding implements Unbinder {
  private NewsItem target;

  @UiThread
  public NewsItem_ViewBinding(NewsItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so a layout mismatch shows up when the row is bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.ivRead, "field 'ivRead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItem target = this.target;
    // Clearing target before the fields makes a second unbind fail with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivType = null;
    target.tvAuthor = null;
    target.ivRead = null;
  }
}
