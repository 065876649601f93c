/*
 * Binds HealthStudentEditActivity's toolbar, labels and allergy field to views found under a
 * source view. It also routes clicks on the birthday row, blood row and submit button to the
 * activity's onClick. unbind reverses all of this by clearing the activity's view fields and
 * detaching the three listeners, and it may run only once.
 */
package com.rallato.hibaby.ui.health;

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

public class HealthStudentEditActivity_ViewBinding implements Unbinder {
  private HealthStudentEditActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewLayoutBirthday;

  private View viewLayoutBlood;

  private View viewTvSubmit;

  @UiThread
  public HealthStudentEditActivity_ViewBinding(HealthStudentEditActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthStudentEditActivity_ViewBinding(final HealthStudentEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tvBlood = Utils.findRequiredViewAsType(source, R.id.tvBlood, "field 'tvBlood'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.etAllergy = Utils.findRequiredViewAsType(source, R.id.etAllergy, "field 'etAllergy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layoutBirthday, "method 'onClick'");
    viewLayoutBirthday = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one. This is on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBlood, "method 'onClick'");
    viewLayoutBlood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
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
    HealthStudentEditActivity target = this.target;
    // A second call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBlood = null;
    target.tvBirthday = null;
    target.etAllergy = null;

    // The listeners reference the activity, so they are detached before the view references are
    // dropped.
    viewLayoutBirthday.setOnClickListener(null);
    viewLayoutBirthday = null;
    viewLayoutBlood.setOnClickListener(null);
    viewLayoutBlood = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
