/*
 * Butter Knife binding for DiscoveryCommentDialog: it assigns etContent from the popup's content
 * view and routes clicks on the send, view_none and layoutNote views to the dialog's onClick. The
 * clickable views are kept in fields so unbind can detach their listeners, clear the text field
 * and drop the target. Calling unbind more than once throws.
 */
package com.rallato.hibaby.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class DiscoveryCommentDialog_ViewBinding implements Unbinder {
  private DiscoveryCommentDialog target;

  private View sendView;

  private View viewNoneView;

  private View layoutNoteView;

  @UiThread
  public DiscoveryCommentDialog_ViewBinding(DiscoveryCommentDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or not a TextView; the string names the field in that error.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivSend, "method 'onClick'");
    sendView = view;
    // DebouncingOnClickListener drops a second click until the first has been handled on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_none, "method 'onClick'");
    viewNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNote, "method 'onClick'");
    layoutNoteView = view;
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
    DiscoveryCommentDialog target = this.target;
    // The target is nulled before clearing fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Removing the listeners keeps the views from holding the binding and its target after unbind.
    sendView.setOnClickListener(null);
    sendView = null;
    viewNoneView.setOnClickListener(null);
    viewNoneView = null;
    layoutNoteView.setOnClickListener(null);
    layoutNoteView = null;
  }
}
