/*
 * Binds the attendance detail activity's toolbar, refresh list and calendar view stub to their
 * layout views, and clears them again on unbind.
 */
package com.rallato.hibaby.ui.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class AttendDetailActivity_ViewBinding implements Unbinder {
  private AttendDetailActivity target;

  @UiThread
  public AttendDetailActivity_ViewBinding(AttendDetailActivity target) {
    // Searches from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendDetailActivity_ViewBinding(AttendDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, and the message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.vsFilter = Utils.findRequiredViewAsType(source, R.id.vsFilter, "field 'vsFilter'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendDetailActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.vsFilter = null;
  }
}
