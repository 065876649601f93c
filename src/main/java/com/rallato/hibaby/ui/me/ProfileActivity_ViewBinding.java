/*
 * Connects ProfileActivity to its layout: the constructor looks up six views by id into the
 * activity's fields and gives seven row layouts click listeners. All of those listeners call
 * target.onClick with the clicked view, which onClick tells apart by id. The row views are kept in
 * fields so that unbind can detach their listeners and release every reference.
 */
package com.rallato.hibaby.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ProfileActivity target;

  private View viewLayoutBirthday;

  private View viewLayoutIdCard;

  private View viewLayoutAddress;

  private View viewLayoutCreateTime;

  private View viewLayoutPosition;

  private View viewLayoutEducation;

  private View viewLayoutResume;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    // Row listeners debounce, so a quick second tap is ignored instead of opening a wheel or
    // screen twice.
    view = Utils.findRequiredView(source, R.id.layoutBirthday, "method 'onClick'");
    viewLayoutBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutIdCard, "method 'onClick'");
    viewLayoutIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddress, "method 'onClick'");
    viewLayoutAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPosition, "method 'onClick'");
    viewLayoutPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCreateTime, "method 'onClick'");
    viewLayoutCreateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEducation, "method 'onClick'");
    viewLayoutEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutResume, "method 'onClick'");
    viewLayoutResume = view;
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
    ProfileActivity target = this.target;
    // A second unbind throws here rather than calling setOnClickListener on fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that the check above trips on any repeat call.
    this.target = null;

    target.toolbar = null;
    target.tvBirthday = null;
    target.tvIdCard = null;
    target.tvCreateTime = null;
    target.tvPosition = null;
    target.tvEducation = null;

    // Removing the listeners drops the anonymous classes' hold on target, letting the activity be
    // collected.
    viewLayoutBirthday.setOnClickListener(null);
    viewLayoutBirthday = null;
    viewLayoutIdCard.setOnClickListener(null);
    viewLayoutIdCard = null;
    viewLayoutAddress.setOnClickListener(null);
    viewLayoutAddress = null;
    viewLayoutPosition.setOnClickListener(null);
    viewLayoutPosition = null;
    viewLayoutCreateTime.setOnClickListener(null);
    viewLayoutCreateTime = null;
    viewLayoutEducation.setOnClickListener(null);
    viewLayoutEducation = null;
    viewLayoutResume.setOnClickListener(null);
    viewLayoutResume = null;
  }
}
