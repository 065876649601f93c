/*
 * Butter Knife binding for UpdateMapctivity: it assigns the toolbar field and wires the submit
 * view's clicks to the activity's onClick, and unbind removes both.
 */
package com.rallato.hibaby.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class UpdateMapctivity_ViewBinding implements Unbinder {
  private UpdateMapctivity target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View submitView;

  @UiThread
  public UpdateMapctivity_ViewBinding(UpdateMapctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMapctivity_ViewBinding(final UpdateMapctivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not submit twice.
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
    UpdateMapctivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // at the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
