/*
 * Connects MeActivity's fields and click targets to views under a given root. The one-argument
 * constructor uses the window's decor view as that root. Eleven fields get their views looked up
 * by id and type, and eleven rows get a listener that forwards to target.onClick; each row is also
 * kept in a private field. unbind reverses this by nulling the activity's fields, detaching every
 * row listener and dropping the row references, and it may run only once.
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

public class MeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses the null as its already-cleared
   * marker.
   */
  private MeActivity target;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // The decor view is the top of the window's hierarchy, so every id in the activity layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    // Reused for each clickable row in turn; the row is copied into its own field before the
    // variable is overwritten.
    View view;
    // A missing id or a view of the wrong type throws, and the quoted text names the field in the
    // error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvResume = Utils.findRequiredViewAsType(source, R.id.tvResume, "field 'tvResume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutPortrait, "method 'onClick'");
    // Kept so unbind can remove this row's listener later.
    portraitLayout = view;
    // The debouncing listener drops rapid repeat taps, so one tap produces a single onClick call
    // in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLastName, "method 'onClick'");
    lastNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutName, "method 'onClick'");
    nameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGender, "method 'onClick'");
    genderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBirthday, "method 'onClick'");
    birthdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutIdCard, "method 'onClick'");
    idCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddress, "method 'onClick'");
    addressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound the same way as the other rows, so the activity's onClick receives taps on this row
    // too.
    view = Utils.findRequiredView(source, R.id.layoutPosition, "method 'onClick'");
    positionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCreateTime, "method 'onClick'");
    createTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEducation, "method 'onClick'");
    educationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutResume, "method 'onClick'");
    resumeLayout = view;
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
    MeActivity target = this.target;
    // A second unbind throws IllegalStateException because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind call fails fast.
    this.target = null;

    target.toolbar = null;
    target.ivPortrait = null;
    target.tvLastName = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvIdCard = null;
    target.tvCreateTime = null;
    target.tvEducation = null;
    target.tvAddress = null;
    target.tvResume = null;

    // Detaching the listeners drops the references from the views back to the activity, then the
    // rows themselves are released.
    portraitLayout.setOnClickListener(null);
    portraitLayout = null;
    lastNameLayout.setOnClickListener(null);
    lastNameLayout = null;
    nameLayout.setOnClickListener(null);
    nameLayout = null;
    genderLayout.setOnClickListener(null);
    genderLayout = null;
    birthdayLayout.setOnClickListener(null);
    birthdayLayout = null;
    idCardLayout.setOnClickListener(null);
    idCardLayout = null;
    addressLayout.setOnClickListener(null);
    addressLayout = null;
    positionLayout.setOnClickListener(null);
    positionLayout = null;
    createTimeLayout.setOnClickListener(null);
    createTimeLayout = null;
    educationLayout.setOnClickListener(null);
    educationLayout = null;
    resumeLayout.setOnClickListener(null);
    resumeLayout = null;
  }

  /**
   * Row views kept only so unbind can detach their click listeners.
   */
  private View portraitLayout;

  private View lastNameLayout;

  private View nameLayout;

  private View genderLayout;

  private View birthdayLayout;

  private View idCardLayout;

  private View addressLayout;

  private View positionLayout;

  private View createTimeLayout;

  private View educationLayout;

  private View resumeLayout;
}
