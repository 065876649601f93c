/*
 * Binds the name, time, content and "more" text views of RemindNoteAdapter.ViewHolder by id, and
 * clears them in unbind. Each required lookup throws if its id is missing or is not a TextView.
 * The stored target both names the holder and marks that the binding is still live.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RemindNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemindNoteAdapter.ViewHolder target;

  @UiThread
  public RemindNoteAdapter$ViewHolder_ViewBinding(RemindNoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindNoteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call fail, not silently repeat the
    // cleanup.
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvMore = null;
  }
}
