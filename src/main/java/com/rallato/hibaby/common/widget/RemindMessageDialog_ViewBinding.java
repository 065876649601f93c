/*
 * Binds RemindMessageDialog's fields and click handlers to views in the inflated layout. The
 * constructor assigns the three view fields and routes clicks on the cancel and send views to
 * target.onClick. unbind reverses this and can run only once.
 */
package com.rallato.hibaby.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class RemindMessageDialog_ViewBinding implements Unbinder {
  private RemindMessageDialog target;

  private View cancelView;

  private View sendView;

  @UiThread
  public RemindMessageDialog_ViewBinding(final RemindMessageDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, and the quoted field name appears
    // in the error message.
    target.rvAllMessage = Utils.findRequiredViewAsType(source, R.id.rvAllMessage, "field 'rvAllMessage'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onClick'");
    cancelView = view;
    // ButterKnife's debouncing listener drops a second click until the main thread has run once
    // more, on top of the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSend, "method 'onClick'");
    sendView = view;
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
    RemindMessageDialog target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllMessage = null;
    target.tvTitle = null;
    target.etContent = null;

    // Removing the listeners stops the views from keeping the dialog reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
