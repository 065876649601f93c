/*
 * Finds each view that RegistPhoneActivity marks with BindView and assigns it to the matching
 * field, then clears those fields again in unbind. The one-argument constructor searches from the
 * window's decor view, so it must run after the content view is set. findRequiredViewAsType throws
 * when an id is absent or the view has another type, so layout and fields must stay in step.
 */
package com.rallato.hibaby.ui.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RegistPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind to mark the bindings as cleared.
   */
  private RegistPhoneActivity target;

  @UiThread
  public RegistPhoneActivity_ViewBinding(RegistPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistPhoneActivity_ViewBinding(RegistPhoneActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layoutArea, "field 'layoutArea'", ViewGroup.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.etAreaCode = Utils.findRequiredViewAsType(source, R.id.etAreaCode, "field 'etAreaCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistPhoneActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the cleared state is recorded even though the
    // activity's fields are reset next.
    this.target = null;

    target.ivBack = null;
    target.tvServicePhone = null;
    target.tvNext = null;
    target.etPhone = null;
    target.layoutArea = null;
    target.tvArea = null;
    target.etAreaCode = null;
  }
}
