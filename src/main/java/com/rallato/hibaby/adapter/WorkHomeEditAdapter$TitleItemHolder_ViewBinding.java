/*
 * Finds the name text of a header row in the menu editor and stores it in the holder; unbind
 * clears that field again.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class WorkHomeEditAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private WorkHomeEditAdapter.TitleItemHolder target;

  @UiThread
  public WorkHomeEditAdapter$TitleItemHolder_ViewBinding(WorkHomeEditAdapter.TitleItemHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the header layout has no TextView with this id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHomeEditAdapter.TitleItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail.
    this.target = null;

    target.tvName = null;
  }
}
