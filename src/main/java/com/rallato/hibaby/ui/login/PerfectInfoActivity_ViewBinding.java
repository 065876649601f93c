/*
 * Looks up the views of PerfectInfoActivity's layout, stores them in the activity's fields, and
 * routes clicks on the submit text, the back icon and ten row layouts to the activity's single
 * OnClick method. The constructor does all lookups and listener wiring at once, so the layout must
 * already be set when it runs. The class also keeps its own references to every clickable view, so
 * that unbind can detach the listeners and then drop both the activity fields and those
 * references. unbind may run only once per binding.
 */
package com.rallato.hibaby.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.ObservableScrollView;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private PerfectInfoActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners; the row layouts they
   * hold have no field on the activity.
   */
  private View viewLayoutAvator;

  private View viewLayoutLastName;

  private View viewLayoutName;

  private View viewLayoutGender;

  private View viewLayoutBirthday;

  private View viewLayoutIdCard;

  private View viewLayoutAddress;

  private View viewLayoutEntryTime;

  private View viewLayoutEducation;

  private View viewLayoutResume;

  private View viewTvSubmit;

  private View viewIvBack;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType fails with an exception if the id is missing or the
    // view is not of the given class; the quoted text names the field in that error.
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layoutScroll, "field 'layoutScroll'", ObservableScrollView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvEntryTime = Utils.findRequiredViewAsType(source, R.id.tvEntryTime, "field 'tvEntryTime'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    // tvSubmit is both a field and a click target, so it is found once, cast for the field, and
    // the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap does not call OnClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same OnClick, so the activity has to tell the sources
        // apart by the id of v.
        target.OnClick(v);
      }
    });
    target.tvResume = Utils.findRequiredViewAsType(source, R.id.tvResume, "field 'tvResume'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // The row layouts are bound for clicks only: the view is kept in this class, not assigned to a
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.layoutAvator, "method 'OnClick'");
    viewLayoutAvator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLastName, "method 'OnClick'");
    viewLayoutLastName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutName, "method 'OnClick'");
    viewLayoutName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGender, "method 'OnClick'");
    viewLayoutGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBirthday, "method 'OnClick'");
    viewLayoutBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutIdCard, "method 'OnClick'");
    viewLayoutIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddress, "method 'OnClick'");
    viewLayoutAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEntryTime, "method 'OnClick'");
    viewLayoutEntryTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEducation, "method 'OnClick'");
    viewLayoutEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutResume, "method 'OnClick'");
    viewLayoutResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The back icon also goes through OnClick, so leaving the screen is handled there like any
    // other row click.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // on.
    target.layoutScroll = null;
    target.ivPortrait = null;
    target.tvLastName = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvIdCard = null;
    target.tvEntryTime = null;
    target.tvEducation = null;
    target.tvSubmit = null;
    target.tvResume = null;
    target.tvAddress = null;

    // The anonymous listeners capture target, so clearing them removes each view's reference back
    // to the activity before the view reference itself is dropped.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLayoutAvator.setOnClickListener(null);
    viewLayoutAvator = null;
    viewLayoutLastName.setOnClickListener(null);
    viewLayoutLastName = null;
    viewLayoutName.setOnClickListener(null);
    viewLayoutName = null;
    viewLayoutGender.setOnClickListener(null);
    viewLayoutGender = null;
    viewLayoutBirthday.setOnClickListener(null);
    viewLayoutBirthday = null;
    viewLayoutIdCard.setOnClickListener(null);
    viewLayoutIdCard = null;
    viewLayoutAddress.setOnClickListener(null);
    viewLayoutAddress = null;
    viewLayoutEntryTime.setOnClickListener(null);
    viewLayoutEntryTime = null;
    viewLayoutEducation.setOnClickListener(null);
    viewLayoutEducation = null;
    viewLayoutResume.setOnClickListener(null);
    viewLayoutResume = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
