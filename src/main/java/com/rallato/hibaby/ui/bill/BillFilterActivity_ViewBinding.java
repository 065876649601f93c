/*
 * Connects BillFilterActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields, and sends clicks on seven views to the activity's OnClick
 * through debouncing listeners. unbind nulls those fields, removes the listeners and refuses to
 * run a second time. Views are looked up in the given root, so the layout must already be inflated
 * there when binding starts.
 */
package com.rallato.hibaby.ui.bill;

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

public class BillFilterActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private BillFilterActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners. layoutTime, layoutRecord, submit
   * and reset get a listener but no activity field.
   */
  private View layoutTypeView;
  private View ivStudentView;
  private View tvStudentView;
  private View layoutTimeView;
  private View layoutRecordView;
  private View submitView;
  private View resetView;

  @UiThread
  public BillFilterActivity_ViewBinding(BillFilterActivity activity) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BillFilterActivity_ViewBinding(final BillFilterActivity activity, View source) {
    this.target = activity;

    // findRequiredView throws when the id is absent; the description string names the field or
    // method in that error.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutType, "field 'layoutType' and method 'OnClick'");
    activity.layoutType = Utils.castView(view, R.id.layoutType, "field 'layoutType'", ViewGroup.class);
    layoutTypeView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open the
    // same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    activity.layoutStudent = Utils.findRequiredViewAsType(source, R.id.layoutStudent, "field 'layoutStudent'", ViewGroup.class);
    activity.etBeginNumber = Utils.findRequiredViewAsType(source, R.id.etBeginNumber, "field 'etBeginNumber'", EditText.class);
    activity.etEndNumber = Utils.findRequiredViewAsType(source, R.id.etEndNumber, "field 'etEndNumber'", EditText.class);
    activity.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    activity.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    activity.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivStudent, "field 'ivStudent' and method 'OnClick'");
    activity.ivStudent = Utils.castView(view, R.id.ivStudent, "field 'ivStudent'", ImageView.class);
    ivStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStudent, "field 'tvStudent' and method 'OnClick'");
    activity.tvStudent = Utils.castView(view, R.id.tvStudent, "field 'tvStudent'", TextView.class);
    tvStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    // Used only for its click, so it is found without a cast and stored in no activity field.
    view = Utils.findRequiredView(source, R.id.layoutTime, "method 'OnClick'");
    layoutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRecord, "method 'OnClick'");
    layoutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'OnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'OnClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFilterActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutType = null;
    target.layoutStudent = null;
    target.etBeginNumber = null;
    target.etEndNumber = null;
    target.etNote = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvRecord = null;
    target.ivStudent = null;
    target.tvStudent = null;

    // Listeners are removed so the views no longer reference the activity once bindings are
    // cleared.
    layoutTypeView.setOnClickListener(null);
    layoutTypeView = null;
    ivStudentView.setOnClickListener(null);
    ivStudentView = null;
    tvStudentView.setOnClickListener(null);
    tvStudentView = null;
    layoutTimeView.setOnClickListener(null);
    layoutTimeView = null;
    layoutRecordView.setOnClickListener(null);
    layoutRecordView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
