/*
 * Binds the one text view of a SearchResultAdapter.MoreViewHolder from its item layout and clears
 * it again. The holder's ButterKnife.bind call creates this binding, and unbind may run at most
 * once after that.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SearchResultAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.MoreViewHolder target;

  @UiThread
  public SearchResultAdapter$MoreViewHolder_ViewBinding(
      SearchResultAdapter.MoreViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.MoreViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
