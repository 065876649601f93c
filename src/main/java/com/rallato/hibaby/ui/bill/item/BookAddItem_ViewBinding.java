/*
 * Butter Knife view binding for BookAddItem. The constructor finds the required name TextView and
 * add container in the row view, and unbind clears both fields and drops the target reference.
 */
package com.rallato.hibaby.ui.bill.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class BookAddItem_ViewBinding implements Unbinder {
  private BookAddItem target;

  @UiThread
  public BookAddItem_ViewBinding(BookAddItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layoutAdd, "field 'layoutAdd'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookAddItem target = this.target;
    // A repeated unbind finds a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layoutAdd = null;
  }
}
