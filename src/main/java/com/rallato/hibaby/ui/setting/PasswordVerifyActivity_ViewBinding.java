/*
 * Butter Knife binding that finds PasswordVerifyActivity's toolbar, password field, phone label,
 * eye icon, tips and Next views and assigns them to its fields. Next is both a field and a click
 * source: one lookup serves both, and a debouncing listener forwards its taps to the activity's
 * onClick. unbind nulls all six fields and detaches that listener, and may run only once.
 */
package com.rallato.hibaby.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class PasswordVerifyActivity_ViewBinding implements Unbinder {
  private PasswordVerifyActivity target;

  /**
   * Kept separately so unbind can detach the listener after the activity's tvNext field has been
   * nulled.
   */
  private View nextView;

  @UiThread
  public PasswordVerifyActivity_ViewBinding(PasswordVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordVerifyActivity_ViewBinding(final PasswordVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvBindedPhone = Utils.findRequiredViewAsType(source, R.id.tvBindedPhone, "field 'tvBindedPhone'", TextView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // Fetched once as a plain View; castView checks that it is a TextView for the field, while the
    // same view takes the listener.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPassword = null;
    target.tvBindedPhone = null;
    target.ivEye = null;
    target.tvTips = null;
    target.tvNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
