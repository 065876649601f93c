/*
 * Connects AddParentActivity to the views of its layout: it stores the found views in the
 * activity's fields and sends clicks on seven views to the activity's single onClick. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. A required lookup that finds no matching view fails at once, with the field or
 * method name in its message. unbind reverses the binding: it clears the fields, removes the
 * listeners and rejects a second call.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

/**
 * Keeps every view that received a listener, so unbind can detach exactly those.
 */
public class AddParentActivity_ViewBinding implements Unbinder {
  private AddParentActivity target;

  private View viewEmergency;

  private View viewDelete;

  private View viewPortrait;

  private View viewType;

  private View viewSubmit;

  private View viewPhone;

  private View viewTimeCard;

  @UiThread
  public AddParentActivity_ViewBinding(AddParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddParentActivity_ViewBinding(final AddParentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTimeCard = Utils.findRequiredViewAsType(source, R.id.tvTimeCard, "field 'tvTimeCard'", TextView.class);
    // ivEmergency is both a field and a click source, so it is found once, then cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ivEmergency, "field 'ivEmergency' and method 'onClick'");
    target.ivEmergency = Utils.castView(view, R.id.ivEmergency, "field 'ivEmergency'", ImageView.class);
    viewEmergency = view;
    // The listener is debouncing, so a rapid second tap is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPortrait, "field 'layoutPortrait' and method 'onClick'");
    target.layoutPortrait = Utils.castView(view, R.id.layoutPortrait, "field 'layoutPortrait'", ViewGroup.class);
    viewPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The type, submit, phone and time card views are click sources only, with no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.layoutType, "method 'onClick'");
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPhone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTimeCard, "method 'onClick'");
    viewTimeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddParentActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbind.
    target.toolbar = null;
    target.ivPortrait = null;
    target.etName = null;
    target.tvType = null;
    target.tvPhone = null;
    target.tvTimeCard = null;
    target.ivEmergency = null;
    target.tvDelete = null;
    target.layoutPortrait = null;

    // Removing each listener breaks the link from the view back to the activity.
    viewEmergency.setOnClickListener(null);
    viewEmergency = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewTimeCard.setOnClickListener(null);
    viewTimeCard = null;
  }
}
