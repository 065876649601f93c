/*
 * Connects MyFragment's layout to its fields and click handler. The constructor looks up three
 * required views by id and assigns them into the fragment's fields. It also looks up six clickable
 * views and gives each a debouncing listener that forwards to MyFragment.onClick. Each clickable
 * view is kept in its own field so unbind can detach its listener later. unbind may run once only;
 * the fragment's fields are nulled and a second call throws.
 */
package com.rallato.hibaby.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to tell whether bindings were already cleared.
   */
  private MyFragment target;

  private View viewSetting;

  private View viewMySchool;

  private View viewMyDynamic;

  private View viewMyTimeCard;

  private View viewMyCollect;

  private View viewLayoutPortrait;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is missing or the view
    // has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The clickable views are only looked up, not assigned to fragment fields, but are stored here
    // so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.layoutPortrait, "method 'onClick'");
    viewLayoutPortrait = view;
    // ButterKnife's debouncing listener drops a click that follows another before its reset runs.
    // The fragment's own fast-click check adds a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMySchool, "method 'onClick'");
    viewMySchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyDynamic, "method 'onClick'");
    viewMyDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyTimeCard, "method 'onClick'");
    viewMyTimeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyCollect, "method 'onClick'");
    viewMyCollect = view;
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
    MyFragment target = this.target;
    // Guards against a second unbind; at that point the target and view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.ivPortrait = null;
    target.tvName = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it reachable.
    viewLayoutPortrait.setOnClickListener(null);
    viewLayoutPortrait = null;
    viewMySchool.setOnClickListener(null);
    viewMySchool = null;
    viewMyDynamic.setOnClickListener(null);
    viewMyDynamic = null;
    viewMyTimeCard.setOnClickListener(null);
    viewMyTimeCard = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMyCollect.setOnClickListener(null);
    viewMyCollect = null;
  }
}
