/*
 * Fills the two view fields of a RemindSubItemAdapter.ViewHolder from its row view, and empties
 * them again on unbind. One binding serves one holder and can be unbound once.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RemindSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemindSubItemAdapter.ViewHolder target;

  @UiThread
  public RemindSubItemAdapter$ViewHolder_ViewBinding(RemindSubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's lookup throws an exception when source lacks the id or the view has another
    // class, so the row layout must contain both ids with these types.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindSubItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.etContent = null;
  }
}
