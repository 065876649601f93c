/*
 * Binds AddBookHomeActivity's views from a root view: the toolbar, the empty-state text and the
 * school-book layout are assigned to the activity's fields. The school and private book layouts
 * also get debounced click listeners that forward to the activity's onClick. The clickable views
 * are kept so that unbind can detach their listeners, and unbind clears every reference; calling
 * it a second time throws.
 */
package com.rallato.hibaby.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class AddBookHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private AddBookHomeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View layoutAddSchoolBookView;

  /**
   * The private-book layout has no field on the activity; this reference exists only for detaching
   * its listener.
   */
  private View layoutAddPrivateBookView;

  @UiThread
  public AddBookHomeActivity_ViewBinding(AddBookHomeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBookHomeActivity_ViewBinding(final AddBookHomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // Looking up a required id fails when it is absent, and the description string names the field
    // and method in that failure message.
    view = Utils.findRequiredView(source, R.id.layoutAddSchoolBook, "field 'layoutAddSchoolBook' and method 'onClick'");
    target.layoutAddSchoolBook = Utils.castView(view, R.id.layoutAddSchoolBook, "field 'layoutAddSchoolBook'", ViewGroup.class);
    layoutAddSchoolBookView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The private-book layout is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.layoutAddPrivateBook, "method 'onClick'");
    layoutAddPrivateBookView = view;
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
    AddBookHomeActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvEmpty = null;
    target.layoutAddSchoolBook = null;

    // Removing the listeners stops the views from forwarding clicks to the activity after it is
    // released.
    layoutAddSchoolBookView.setOnClickListener(null);
    layoutAddSchoolBookView = null;
    layoutAddPrivateBookView.setOnClickListener(null);
    layoutAddPrivateBookView = null;
  }
}
