/*
 * Binds the header holder's single name label by looking up the tvName view in the source view,
 * and clears it in unbind.
 */
package com.rallato.hibaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class WorkMoreAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private WorkMoreAdapter.TitleItemHolder target;

  @UiThread
  public WorkMoreAdapter$TitleItemHolder_ViewBinding(WorkMoreAdapter.TitleItemHolder target,
      View source) {
    this.target = target;

    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTextName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkMoreAdapter.TitleItemHolder target = this.target;
    // Calling unbind a second time finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextName = null;
  }
}
