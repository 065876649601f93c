/*
 * Fills the single tvContent field of a SearchResultAdapter.TitleViewHolder, the group heading
 * row, from its layout and sets it back to null in unbind, which may be called once.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SearchResultAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.TitleViewHolder target;

  @UiThread
  public SearchResultAdapter$TitleViewHolder_ViewBinding(
      SearchResultAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field text if the title layout lacks a TextView with this id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
