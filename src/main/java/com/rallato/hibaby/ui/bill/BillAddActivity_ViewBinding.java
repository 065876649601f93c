/*
 * Binds BillAddActivity's views from a root view into the activity's fields. It also attaches
 * debounced click listeners that forward to onClick for the student text, the student toggle, the
 * submit button, and the type and time rows. The type and time rows are bound for clicks only and
 * have no field on the activity. Each clickable view is kept so that unbind can remove its
 * listener. unbind nulls the fields and stored views and throws if it is called twice.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.PriceEditText;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class BillAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BillAddActivity target;

  /**
   * Kept only so unbind can detach this view's listener, as with the other stored views below.
   */
  private View tvStudentView;

  private View ivStudentView;

  private View layoutTypeView;

  private View layoutTimeView;

  private View tvSubmitView;

  @UiThread
  public BillAddActivity_ViewBinding(BillAddActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillAddActivity_ViewBinding(final BillAddActivity target, View source) {
    this.target = target;

    View view;
    // A typed lookup fails when the id is missing or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // Field names and ids differ here and for rvImages (layoutTab and rvImage), so renaming either
    // one must keep this pairing.
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.layoutTab, "field 'tl_tab'", TabLayout.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.ivNumber, "field 'ivNumber'", ImageView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", PriceEditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Views that are both a field and a click target are found once, cast to the field's type,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tvStudent, "field 'tvStudent' and method 'onClick'");
    target.tvStudent = Utils.castView(view, R.id.tvStudent, "field 'tvStudent'", TextView.class);
    tvStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStudent, "field 'ivStudent' and method 'onClick'");
    target.ivStudent = Utils.castView(view, R.id.ivStudent, "field 'ivStudent'", ImageView.class);
    ivStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type and time rows take clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.layoutType, "method 'onClick'");
    layoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTime, "method 'onClick'");
    layoutTimeView = view;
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
    BillAddActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it stops holding the view tree after unbind.
    target.toolbar = null;
    target.tl_tab = null;
    target.ivNumber = null;
    target.etNumber = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvStudent = null;
    target.etNote = null;
    target.rvImages = null;
    target.tvSubmit = null;
    target.ivStudent = null;

    // Each listener is removed before its reference is dropped, so the views stop forwarding
    // clicks to the activity.
    tvStudentView.setOnClickListener(null);
    tvStudentView = null;
    ivStudentView.setOnClickListener(null);
    ivStudentView = null;
    layoutTypeView.setOnClickListener(null);
    layoutTypeView = null;
    layoutTimeView.setOnClickListener(null);
    layoutTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
