/*
 * Binds a ChooseTimeHMWheel to an inflated layout. The constructor looks up the five wheel views
 * and the title view by id and stores them into the target's fields. It also attaches debouncing
 * click listeners to confirm and cancel, and both forward to target.onClick. unbind clears those
 * fields, detaches both listeners and drops its own view references, so the views no longer hold
 * the target. A binding can be unbound only once.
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

public class ChooseTimeHMWheel_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a repeated call finds null and throws.
   */
  private ChooseTimeHMWheel target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public ChooseTimeHMWheel_ViewBinding(ChooseTimeHMWheel target, View source) {
    this.target = target;

    View view;
    target.wvYear = Utils.findRequiredViewAsType(source, R.id.wvYear, "field 'wvYear'", WheelView.class);
    target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wvMonth, "field 'wvMonth'", WheelView.class);
    target.wvDay = Utils.findRequiredViewAsType(source, R.id.wvDay, "field 'wvDay'", WheelView.class);
    target.wvHour = Utils.findRequiredViewAsType(source, R.id.wvHour, "field 'wvHour'", WheelView.class);
    target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wvMinute, "field 'wvMinute'", WheelView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A required lookup fails at bind time when the id is absent from the layout, instead of
    // leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    ChooseTimeHMWheel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvYear = null;
    target.wvMonth = null;
    target.wvDay = null;
    target.wvHour = null;
    target.wvMinute = null;
    target.tvTitle = null;

    // Removing the listeners breaks the path from each view back to the target through the
    // anonymous listener classes.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
