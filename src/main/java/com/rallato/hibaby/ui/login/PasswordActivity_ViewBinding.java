/*
 * Binds six views of a PasswordActivity layout into the activity's fields with Butter Knife's
 * lookup helpers, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor accepts any root view. The activity
 * reference is kept only until unbind, which can succeed once.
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

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind fails here, because the first call already set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvServicePhone = null;
    target.tvForget = null;
    target.tvNext = null;
    target.etPassword = null;
    target.ivEye = null;
  }
}
