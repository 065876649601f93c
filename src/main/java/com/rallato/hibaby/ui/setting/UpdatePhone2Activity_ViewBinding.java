/*
 * Binds the views of an UpdatePhone2Activity to its fields and sends clicks on three of them to
 * the activity's onClick. unbind undoes all of it. The constructor looks up each view by id under
 * a root view and casts it to the field's type. It also keeps the raw clickable views, so unbind
 * can detach their listeners after the activity's fields are cleared. Binding is one-shot: a
 * second unbind call throws.
 */
package com.rallato.hibaby.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class UpdatePhone2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private UpdatePhone2Activity target;

  /**
   * Held apart from target.layoutArea so that unbind can still remove the listener after the
   * activity field has been nulled.
   */
  private View layoutAreaView;

  private View tvVerificationView;

  private View tvNextView;

  @UiThread
  public UpdatePhone2Activity_ViewBinding(UpdatePhone2Activity target) {
    // Searches the whole window, so the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhone2Activity_ViewBinding(final UpdatePhone2Activity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // Looked up untyped first because the same view is needed both as a typed field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.layoutArea, "field 'layoutArea' and method 'onClick'");
    target.layoutArea = Utils.castView(view, R.id.layoutArea, "field 'layoutArea'", ViewGroup.class);
    layoutAreaView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onClick, so the activity must tell the views
        // apart by their ids.
        target.onClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.etAreaCode = Utils.findRequiredViewAsType(source, R.id.etAreaCode, "field 'etAreaCode'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVerification, "field 'tvVerification' and method 'onClick'");
    target.tvVerification = Utils.castView(view, R.id.tvVerification, "field 'tvVerification'", TextView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhone2Activity target = this.target;
    // Guards against a second unbind, which would otherwise hit the listener fields that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPhone = null;
    target.layoutArea = null;
    target.tvArea = null;
    target.etAreaCode = null;
    target.etVerification = null;
    target.tvVerification = null;
    target.tvNext = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity from
    // views that may outlive it.
    layoutAreaView.setOnClickListener(null);
    layoutAreaView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
