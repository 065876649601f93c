/*
 * Finds each view that RegistSingleLineInputActivity marks with BindView and assigns it to its
 * field; unbind then sets those fields back to null. The one-argument constructor searches from
 * the window's decor view, so it only works after the layout is attached. A missing id or a view
 * of the wrong type makes findRequiredViewAsType throw, so layout ids and field types must match.
 */
package com.rallato.hibaby.ui.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RegistSingleLineInputActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null after unbind, which is how repeated unbinding is detected.
   */
  private RegistSingleLineInputActivity target;

  @UiThread
  public RegistSingleLineInputActivity_ViewBinding(RegistSingleLineInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistSingleLineInputActivity_ViewBinding(RegistSingleLineInputActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistSingleLineInputActivity target = this.target;
    // Unbinding twice throws rather than clearing fields of an activity that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLabel = null;
    target.etContent = null;
    target.tvNext = null;
    target.tvServicePhone = null;
  }
}
