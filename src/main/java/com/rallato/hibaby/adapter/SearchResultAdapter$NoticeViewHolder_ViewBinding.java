/*
 * Looks up the seven views of a SearchResultAdapter.NoticeViewHolder in the inflated notice card
 * and assigns them to the holder's fields. unbind then nulls them all, so the holder no longer
 * references the views. The holder's ButterKnife.bind call creates this object, and unbind may run
 * only once.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SearchResultAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.NoticeViewHolder target;

  @UiThread
  public SearchResultAdapter$NoticeViewHolder_ViewBinding(
      SearchResultAdapter.NoticeViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent from the layout or
    // the view is not of the expected class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.ivRead, "field 'ivRead'", ImageView.class);
    target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layoutCard, "field 'layoutCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.NoticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivType = null;
    target.tvAuthor = null;
    target.ivRead = null;
    target.layoutCard = null;
  }
}
