/*
 * Binds the five views SendVerificationActivity uses to its fields with ButterKnife, and clears
 * them on unbind. The one-argument constructor searches the activity window's decor view. A second
 * unbind throws.
 */
package com.rallato.hibaby.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SendVerificationActivity_ViewBinding implements Unbinder {
  private SendVerificationActivity target;

  @UiThread
  public SendVerificationActivity_ViewBinding(SendVerificationActivity target) {
    // The decor view root lets the lookup cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendVerificationActivity_ViewBinding(SendVerificationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // broken layout fails at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tvVerification, "field 'tvVerification'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVerificationActivity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvServicePhone = null;
    target.tvNext = null;
    target.tvVerification = null;
    target.etVerification = null;
  }
}
