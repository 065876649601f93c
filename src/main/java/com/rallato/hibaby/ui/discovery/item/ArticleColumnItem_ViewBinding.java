/*
 * Finds the name view in the row and stores it in the item's tvName, and unbind clears it again.
 * findRequiredViewAsType fails if the layout lacks tvName or if tvName is not a TextView.
 */
package com.rallato.hibaby.ui.discovery.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

/**
 * Binds the column name view.
 */
public class ArticleColumnItem_ViewBinding implements Unbinder {
  private ArticleColumnItem target;

  @UiThread
  public ArticleColumnItem_ViewBinding(ArticleColumnItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleColumnItem target = this.target;
    // The first unbind sets target to null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
