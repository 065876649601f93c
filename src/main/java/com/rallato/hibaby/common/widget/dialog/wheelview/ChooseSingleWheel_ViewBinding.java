/*
 * Connects a ChooseSingleWheel to the views of an inflated layout. The constructor stores the
 * wheel and title views into the target's fields. It also gives the confirm and cancel views
 * debouncing click listeners that both call target.onClick. unbind reverses this by clearing those
 * fields and listeners, and may run only once per binding.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class ChooseSingleWheel_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private ChooseSingleWheel target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public ChooseSingleWheel_ViewBinding(ChooseSingleWheel target, View source) {
    this.target = target;

    View view;
    target.wvList = Utils.findRequiredViewAsType(source, R.id.wvList, "field 'wvList'", WheelView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Confirm and cancel share one handler, and target.onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onClick'");
    cancelView = view;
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
    ChooseSingleWheel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvList = null;
    target.tvTitle = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
