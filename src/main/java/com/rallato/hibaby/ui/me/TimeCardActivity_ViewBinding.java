/*
 * Connects TimeCardActivity's layout views to its fields and routes submit taps to its onClick;
 * unbind reverses both. The one-argument constructor searches the window's decor view, so the
 * activity's content must already hold these ids.
 */
package com.rallato.hibaby.ui.me;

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

public class TimeCardActivity_ViewBinding implements Unbinder {
  private TimeCardActivity target;

  /**
   * Kept so unbind can detach the click listener even though target.tvSubmit is nulled first.
   */
  private View viewSubmit;

  @UiThread
  public TimeCardActivity_ViewBinding(TimeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeCardActivity_ViewBinding(final TimeCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.layoutBindTimeCard = Utils.findRequiredViewAsType(source, R.id.layoutBindTimeCard, "field 'layoutBindTimeCard'", ViewGroup.class);
    target.layoutTimeCard = Utils.findRequiredViewAsType(source, R.id.layoutTimeCard, "field 'layoutTimeCard'", ViewGroup.class);
    target.tvTimeCard = Utils.findRequiredViewAsType(source, R.id.tvTimeCard, "field 'tvTimeCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLabelTimeCard = Utils.findRequiredViewAsType(source, R.id.tvLabelTimeCard, "field 'tvLabelTimeCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCardActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContent = null;
    target.layoutBindTimeCard = null;
    target.layoutTimeCard = null;
    target.tvTimeCard = null;
    target.tvSubmit = null;
    target.tvLabelTimeCard = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
