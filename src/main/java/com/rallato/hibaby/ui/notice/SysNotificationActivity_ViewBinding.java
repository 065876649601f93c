/*
 * Connects SysNotificationActivity's toolbar and recyclerView fields to their views by id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view. Each lookup fails if the view is missing or is of another type.
 */
package com.rallato.hibaby.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class SysNotificationActivity_ViewBinding implements Unbinder {
  private SysNotificationActivity target;

  @UiThread
  public SysNotificationActivity_ViewBinding(SysNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysNotificationActivity_ViewBinding(SysNotificationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysNotificationActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
