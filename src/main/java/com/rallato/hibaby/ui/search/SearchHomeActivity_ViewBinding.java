/*
 * Connects SearchHomeActivity's @BindView fields, including the category menu and its list, and
 * its back-button handler to the views under a given root, by default the window's decor view;
 * unbind reverses it.
 */
package com.rallato.hibaby.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  private View ivBackView;

  @UiThread
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each id is looked up as a required view, so a layout lacking it fails with an error quoting
    // the description string; the back view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass a debouncing listener that drops one coming right after another, then reach
    // SearchHomeActivity.OnClick and so handleBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // ivSearch gets no click listener here; the activity attaches one through
    // setOnCustomClickListener.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    // Only this binding requires layoutSearchMenu and rvType, so activity_search, which both
    // activities inflate, must contain them for this screen to bind.
    target.layoutSearchMenu = Utils.findRequiredViewAsType(source, R.id.layoutSearchMenu, "field 'layoutSearchMenu'", ViewGroup.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
  }

  /**
   * Nulls the target first, so a second call throws IllegalStateException, then clears all six
   * fields and the back listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.etContent = null;
    target.recyclerView = null;
    target.layoutSearchMenu = null;
    target.rvType = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
