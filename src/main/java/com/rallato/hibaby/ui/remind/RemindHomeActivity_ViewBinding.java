/*
 * Finds the toolbar, reminder list and filter ViewStub for a RemindHomeActivity and stores them in
 * its fields. unbind nulls them and may be called only once.
 */
package com.rallato.hibaby.ui.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class RemindHomeActivity_ViewBinding implements Unbinder {
  private RemindHomeActivity target;

  @UiThread
  public RemindHomeActivity_ViewBinding(RemindHomeActivity target) {
    // The single-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindHomeActivity_ViewBinding(RemindHomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    // The stub must be bound here because initCalendar later sets its layout and inflates it.
    target.vsFilter = Utils.findRequiredViewAsType(source, R.id.vsFilter, "field 'vsFilter'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindHomeActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.vsFilter = null;
  }
}
