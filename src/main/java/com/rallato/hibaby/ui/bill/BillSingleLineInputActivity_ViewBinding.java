/*
 * Binds the toolbar, text field and submit button of BillSingleLineInputActivity by id and clears
 * them again. The one-argument constructor searches the activity's decor view. unbind nulls all
 * three fields and may run only once.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BillSingleLineInputActivity_ViewBinding implements Unbinder {
  private BillSingleLineInputActivity target;

  @UiThread
  public BillSingleLineInputActivity_ViewBinding(BillSingleLineInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillSingleLineInputActivity_ViewBinding(BillSingleLineInputActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillSingleLineInputActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContent = null;
    target.tvSubmit = null;
  }
}
