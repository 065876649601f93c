/*
 * Finds the views of SearchContactsActivity by id and assigns them to its fields, and sends
 * back-arrow clicks to its OnClick method; unbind undoes both. Every lookup is required and
 * type-checked, so a layout without one of these ids, or with a view of another class, fails at
 * construction.
 */
package com.rallato.hibaby.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class SearchContactsActivity_ViewBinding implements Unbinder {
  private SearchContactsActivity target;

  /**
   * Kept so unbind can remove the click listener from the back arrow.
   */
  private View backView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public SearchContactsActivity_ViewBinding(SearchContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactsActivity_ViewBinding(final SearchContactsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that come too close together, so a fast double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  /**
   * A second call throws, because target is cleared on the first call. The back arrow's listener
   * is removed before the reference to it is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.etContent = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
