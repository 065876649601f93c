/*
 * Attaches the avatar image and name text of a SearchResultAdapter.StudentViewHolder from the
 * student search row and detaches them in unbind. The binding lasts only from the holder's
 * ButterKnife.bind call until one unbind.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SearchResultAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.StudentViewHolder target;

  @UiThread
  public SearchResultAdapter$StudentViewHolder_ViewBinding(
      SearchResultAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Throws with the field description if ivImage or tvName is missing or has a different view
    // type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
  }
}
