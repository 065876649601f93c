/*
 * Connects UpdateParentActivity's annotated fields to views in its layout and routes their taps to
 * its onClick method, then releases both on unbind. The constructor looks up each required view by
 * id and casts it to the field's type. For the eight clickable views, it installs a listener that
 * forwards to onClick and keeps the view so unbind can detach it. unbind may run only once: it
 * drops the target, nulls every bound field and removes the eight listeners.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

/**
 * Holds the target and the clickable views only so that unbind can undo the bindings.
 */
public class UpdateParentActivity_ViewBinding implements Unbinder {
  private UpdateParentActivity target;

  /**
   * One reference per clickable view; three of them also fill an activity field, and the rest
   * exist only here.
   */
  private View ivEmergencyView;
  private View tvDeleteView;
  private View layoutPhoneView;
  private View layoutPortraitView;
  private View layoutNameView;
  private View layoutTimeCardView;
  private View layoutTypeView;
  private View layoutLastNameView;

  @UiThread
  public UpdateParentActivity_ViewBinding(UpdateParentActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateParentActivity_ViewBinding(final UpdateParentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTimeCard = Utils.findRequiredViewAsType(source, R.id.tvTimeCard, "field 'tvTimeCard'", TextView.class);
    // ivEmergency is both a field and a click source, so it is found once, then cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivEmergency, "field 'ivEmergency' and method 'onClick'");
    target.ivEmergency = Utils.castView(view, R.id.ivEmergency, "field 'ivEmergency'", ImageView.class);
    ivEmergencyView = view;
    // Butter Knife's debouncing listener collapses rapid repeat taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: they receive a field but no listener.
    target.layoutEntrustment = Utils.findRequiredViewAsType(source, R.id.layoutEntrustment, "field 'layoutEntrustment'", ViewGroup.class);
    target.tvEntrustment = Utils.findRequiredViewAsType(source, R.id.tvEntrustment, "field 'tvEntrustment'", TextView.class);
    target.tvAuthorizer = Utils.findRequiredViewAsType(source, R.id.tvAuthorizer, "field 'tvAuthorizer'", TextView.class);
    target.tvLabelName = Utils.findRequiredViewAsType(source, R.id.tvLabelName, "field 'tvLabelName'", TextView.class);
    target.tvLabelLastName = Utils.findRequiredViewAsType(source, R.id.tvLabelLastName, "field 'tvLabelLastName'", TextView.class);
    // The layout rows have no field in the activity; the view is kept only to remove its listener
    // later.
    view = Utils.findRequiredView(source, R.id.layoutPhone, "method 'onClick'");
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPortrait, "method 'onClick'");
    layoutPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutName, "method 'onClick'");
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTimeCard, "method 'onClick'");
    layoutTimeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutType, "method 'onClick'");
    layoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLastName, "method 'onClick'");
    layoutLastNameView = view;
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
    UpdateParentActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.toolbar = null;
    target.ivPortrait = null;
    target.tvLastName = null;
    target.tvName = null;
    target.tvType = null;
    target.tvPhone = null;
    target.tvTimeCard = null;
    target.ivEmergency = null;
    target.tvDelete = null;
    target.layoutEntrustment = null;
    target.tvEntrustment = null;
    target.tvAuthorizer = null;
    target.tvLabelName = null;
    target.tvLabelLastName = null;

    // Each anonymous listener captures the activity, so removing them breaks the link from the
    // views back to it.
    ivEmergencyView.setOnClickListener(null);
    ivEmergencyView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    layoutPortraitView.setOnClickListener(null);
    layoutPortraitView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutTimeCardView.setOnClickListener(null);
    layoutTimeCardView = null;
    layoutTypeView.setOnClickListener(null);
    layoutTypeView = null;
    layoutLastNameView.setOnClickListener(null);
    layoutLastNameView = null;
  }
}
