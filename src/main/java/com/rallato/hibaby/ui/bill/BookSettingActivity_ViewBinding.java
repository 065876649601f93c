/*
 * Connects BookSettingActivity's annotated fields and its click handler to views in its layout,
 * and releases them again. The constructor looks up the toolbar and the name text as typed views,
 * then attaches to each of the four setting rows a listener that forwards to target.OnClick. It
 * keeps the row views so unbind can detach those listeners. unbind may run once per binding; a
 * second call throws IllegalStateException.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BookSettingActivity_ViewBinding implements Unbinder {
  private BookSettingActivity target;

  private View layoutNameView;
  private View layoutIncomeView;
  private View layoutExpendView;
  private View layoutOperateView;

  @UiThread
  public BookSettingActivity_ViewBinding(BookSettingActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSettingActivity_ViewBinding(final BookSettingActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong class causes an exception; the description string names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The row view is kept in a field only so unbind can remove its listener later.
    layoutNameView = Utils.findRequiredView(source, R.id.layoutName, "method 'OnClick'");
    // A DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // OnClick twice.
    layoutNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    layoutIncomeView = Utils.findRequiredView(source, R.id.layoutIncome, "method 'OnClick'");
    layoutIncomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    layoutExpendView = Utils.findRequiredView(source, R.id.layoutExpend, "method 'OnClick'");
    layoutExpendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    layoutOperateView = Utils.findRequiredView(source, R.id.layoutOperate, "method 'OnClick'");
    layoutOperateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSettingActivity target = this.target;
    // Guard that makes unbind single-use: target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvName = null;

    // Each listener is removed before the view reference is dropped, so the views stop holding the
    // activity through the anonymous listeners.
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutIncomeView.setOnClickListener(null);
    layoutIncomeView = null;
    layoutExpendView.setOnClickListener(null);
    layoutExpendView = null;
    layoutOperateView.setOnClickListener(null);
    layoutOperateView = null;
  }
}
