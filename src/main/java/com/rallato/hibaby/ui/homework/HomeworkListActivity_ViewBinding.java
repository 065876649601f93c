/*
 * Connects HomeworkListActivity's toolbar, list and filter label to its layout, and routes filter
 * clicks to the activity's OnClick. unbind clears the fields and the click listener, and throws if
 * called a second time.
 */
package com.rallato.hibaby.ui.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class HomeworkListActivity_ViewBinding implements Unbinder {
  private HomeworkListActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View filterView;

  @UiThread
  public HomeworkListActivity_ViewBinding(HomeworkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkListActivity_ViewBinding(final HomeworkListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'OnClick'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    filterView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens the class chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tvFilter = null;

    // Removing the listener also drops its reference to the activity.
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
