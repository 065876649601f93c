/*
 * Binds the update-student screen's views to fields of an UpdateStudentActivity and sends clicks
 * on nine layout rows to the activity's single onClick handler, following ButterKnife's Unbinder
 * contract. The constructor looks up each required view by id and writes it into an activity
 * field. It also keeps its own references to the clickable rows so unbind can detach their
 * listeners later. unbind works once: it clears the activity fields, removes every row listener
 * and drops the stored rows, and a second call throws IllegalStateException.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class UpdateStudentActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; unbind sets it to null, which is also how a
   * repeated unbind is detected.
   */
  private UpdateStudentActivity activity;
  /**
   * Clickable row views are kept only so unbind can remove their listeners; all nine are filled in
   * the constructor and nulled in unbind.
   */
  private View portraitLayout;
  private View genderLayout;
  private View birthdayLayout;
  private View gradeLayout;
  private View classLayout;
  private View nameLayout;
  private View lastNameLayout;
  private View schoolYearLayout;
  private View remarkLayout;

  @UiThread
  public UpdateStudentActivity_ViewBinding(UpdateStudentActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateStudentActivity_ViewBinding(final UpdateStudentActivity target, View source) {
    this.activity = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.rvParents = Utils.findRequiredViewAsType(source, R.id.rvParents, "field 'rvParents'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvSchoolYear = Utils.findRequiredViewAsType(source, R.id.tvSchoolYear, "field 'tvSchoolYear'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    View view;
    // One local variable is reused for each row; every row's DebouncingOnClickListener forwards to
    // target.onClick, so the activity tells rows apart by the clicked view, and rapid repeated
    // taps are filtered by the debouncing base class.
    view = Utils.findRequiredView(source, R.id.layoutPortrait, "method 'onClick'");
    portraitLayout = view;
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
    view = Utils.findRequiredView(source, R.id.layoutGrade, "method 'onClick'");
    gradeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutClass, "method 'onClick'");
    classLayout = view;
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
    view = Utils.findRequiredView(source, R.id.layoutLastName, "method 'onClick'");
    lastNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSchoolYear, "method 'onClick'");
    schoolYearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRemark, "method 'onClick'");
    remarkLayout = view;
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
    UpdateStudentActivity target = this.activity;
    // A second unbind finds activity already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding holds no reference to the activity once
    // unbind returns.
    this.activity = null;

    target.toolbar = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvGrade = null;
    target.tvClass = null;
    target.rvParents = null;
    target.layoutContent = null;
    target.tvLastName = null;
    target.tvSchoolYear = null;
    target.tvRemark = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from its views.
    portraitLayout.setOnClickListener(null);
    portraitLayout = null;
    genderLayout.setOnClickListener(null);
    genderLayout = null;
    birthdayLayout.setOnClickListener(null);
    birthdayLayout = null;
    gradeLayout.setOnClickListener(null);
    gradeLayout = null;
    classLayout.setOnClickListener(null);
    classLayout = null;
    nameLayout.setOnClickListener(null);
    nameLayout = null;
    lastNameLayout.setOnClickListener(null);
    lastNameLayout = null;
    schoolYearLayout.setOnClickListener(null);
    schoolYearLayout = null;
    remarkLayout.setOnClickListener(null);
    remarkLayout = null;
  }
}
