/*
 * Connects AddStudentActivity to its layout. The constructor looks up each view the activity needs
 * by id and stores it in the activity's fields. It also attaches click listeners to seven form
 * rows, each forwarding to the activity's onClick. The row views are kept here so that unbind can
 * detach their listeners and drop every reference; after unbind the activity's view fields are
 * null, and a second call throws.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class AddStudentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings were already cleared.
   */
  private AddStudentActivity target;

  /**
   * The row views are kept only so that unbind can remove their listeners later.
   */
  private View layoutPortraitView;

  private View layoutGenderView;

  private View layoutBirthdayView;

  private View layoutGradeView;

  private View layoutClassView;

  private View layoutSchoolYearView;

  private View layoutRemarkView;

  @UiThread
  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    // When bound with only the activity, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing from the layout or
    // the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.rvParents = Utils.findRequiredViewAsType(source, R.id.rvParents, "field 'rvParents'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvSchoolYear = Utils.findRequiredViewAsType(source, R.id.tvSchoolYear, "field 'tvSchoolYear'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutPortrait, "method 'onClick'");
    layoutPortraitView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not, for example,
    // launch a child screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGender, "method 'onClick'");
    layoutGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBirthday, "method 'onClick'");
    layoutBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGrade, "method 'onClick'");
    layoutGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutClass, "method 'onClick'");
    layoutClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSchoolYear, "method 'onClick'");
    layoutSchoolYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRemark, "method 'onClick'");
    layoutRemarkView = view;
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
    AddStudentActivity target = this.target;
    // Calling unbind twice throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPortrait = null;
    target.etName = null;
    target.etLastName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvGrade = null;
    target.tvClass = null;
    target.rvParents = null;
    target.tvSubmit = null;
    target.tvSchoolYear = null;
    target.tvRemark = null;

    // Detaching the listeners stops the row views from keeping the activity reachable after
    // unbinding.
    layoutPortraitView.setOnClickListener(null);
    layoutPortraitView = null;
    layoutGenderView.setOnClickListener(null);
    layoutGenderView = null;
    layoutBirthdayView.setOnClickListener(null);
    layoutBirthdayView = null;
    layoutGradeView.setOnClickListener(null);
    layoutGradeView = null;
    layoutClassView.setOnClickListener(null);
    layoutClassView = null;
    layoutSchoolYearView.setOnClickListener(null);
    layoutSchoolYearView = null;
    layoutRemarkView.setOnClickListener(null);
    layoutRemarkView = null;
  }
}
