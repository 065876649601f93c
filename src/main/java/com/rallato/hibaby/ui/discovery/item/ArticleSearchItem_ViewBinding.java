/*
 * Assigns the cover, title and count views of a search row to the item's fields and nulls them
 * again in unbind.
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
 * Binds the cover, title and count views.
 */
public class ArticleSearchItem_ViewBinding implements Unbinder {
  private ArticleSearchItem target;

  @UiThread
  public ArticleSearchItem_ViewBinding(ArticleSearchItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if a view is absent or has another type, so the field
    // is never left null.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleSearchItem target = this.target;
    // The first call clears target, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvCount = null;
  }
}
