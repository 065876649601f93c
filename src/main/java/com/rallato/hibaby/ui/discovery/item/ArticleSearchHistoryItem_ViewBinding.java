/*
 * Finds the search text and delete icon views of a history row, stores them on the item and clears
 * them in unbind.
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
 * Binds the search text and delete views.
 */
public class ArticleSearchHistoryItem_ViewBinding implements Unbinder {
  private ArticleSearchHistoryItem target;

  @UiThread
  public ArticleSearchHistoryItem_ViewBinding(ArticleSearchHistoryItem target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes findRequiredViewAsType fail here.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleSearchHistoryItem target = this.target;
    // target doubles as a guard: it is null after the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivDelete = null;
  }
}
