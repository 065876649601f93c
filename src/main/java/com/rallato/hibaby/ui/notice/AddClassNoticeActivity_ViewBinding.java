/*
 * Attaches an AddClassNoticeActivity to its views. The constructor finds eight views by id and
 * stores them in the activity's fields, and it routes clicks on the submit button, the class row
 * and the class hint label to the activity's onClick, which switches on the view id. unbind
 * reverses this by clearing the fields and detaching the three click listeners, and it may run
 * only once per binding.
 */
package com.rallato.hibaby.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

public class AddClassNoticeActivity_ViewBinding implements Unbinder {
  private AddClassNoticeActivity target;

  private View viewSubmit;

  private View viewClass;

  private View viewLabelClass;

  @UiThread
  public AddClassNoticeActivity_ViewBinding(AddClassNoticeActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClassNoticeActivity_ViewBinding(final AddClassNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.flClass = Utils.findRequiredViewAsType(source, R.id.flClass, "field 'flClass'", TagFlowLayout.class);
    // Clickable views are fetched as plain View first so that one reference can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // which filters rapid double taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClass, "field 'tvClass' and method 'onClick'");
    target.tvClass = Utils.castView(view, R.id.tvClass, "field 'tvClass'", TextView.class);
    viewClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelClass, "field 'tvLabelClass' and method 'onClick'");
    target.tvLabelClass = Utils.castView(view, R.id.tvLabelClass, "field 'tvLabelClass'", TextView.class);
    viewLabelClass = view;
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
    AddClassNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContent = null;
    target.etTitle = null;
    target.rvImages = null;
    target.flClass = null;
    target.tvSubmit = null;
    target.tvClass = null;
    target.tvLabelClass = null;

    // The stored views let unbind remove the listeners, whose anonymous classes hold the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClass.setOnClickListener(null);
    viewClass = null;
    viewLabelClass.setOnClickListener(null);
    viewLabelClass = null;
  }
}
