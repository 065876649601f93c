/*
 * Binds the toolbar and recycler view of SelectVideoActivity by id, from the decor view unless
 * another root is given. unbind nulls both fields and the activity reference, and throws
 * IllegalStateException if called again.
 */
package com.rallato.hibaby.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class SelectVideoActivity_ViewBinding implements Unbinder {
  private SelectVideoActivity activity;

  @UiThread
  public SelectVideoActivity_ViewBinding(SelectVideoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SelectVideoActivity_ViewBinding(SelectVideoActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVideoActivity activity = this.activity;
    // The cleared activity reference marks the binding as spent, which is how a second call is
    // detected.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
    activity.recyclerView = null;
  }
}
