/*
 * Connects StudentQuitSchoolActivity to its layout using ButterKnife helpers: the constructor
 * looks up each bound view by id and stores it in the activity's fields. It also wires
 * tvFeedbackOption and tvSubmit to the activity's onClick. unbind undoes all of this and can run
 * only once.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class StudentQuitSchoolActivity_ViewBinding implements Unbinder {
  private StudentQuitSchoolActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view later.
   */
  private View viewFeedbackOption;

  private View viewSubmit;

  @UiThread
  public StudentQuitSchoolActivity_ViewBinding(StudentQuitSchoolActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentQuitSchoolActivity_ViewBinding(final StudentQuitSchoolActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFeedbackOption, "field 'tvFeedbackOption' and method 'onClick'");
    target.tvFeedbackOption = Utils.castView(view, R.id.tvFeedbackOption, "field 'tvFeedbackOption'", TextView.class);
    viewFeedbackOption = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.etFeedbackTitle, "field 'etFeedbackTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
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
    StudentQuitSchoolActivity target = this.target;
    // A second call fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etContent = null;
    target.tvFeedbackOption = null;
    target.etFeedbackTitle = null;
    target.tvSubmit = null;

    // Removes the click listeners so the views no longer point back to the activity after
    // unbinding.
    viewFeedbackOption.setOnClickListener(null);
    viewFeedbackOption = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
