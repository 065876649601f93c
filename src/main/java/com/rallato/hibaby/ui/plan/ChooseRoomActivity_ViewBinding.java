/*
 * Butter Knife binding for ChooseRoomActivity. The constructors find the toolbar and recycler view
 * by id and store them in the activity's fields, and unbind clears them again.
 */
package com.rallato.hibaby.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class ChooseRoomActivity_ViewBinding implements Unbinder {
  private ChooseRoomActivity target;

  @UiThread
  public ChooseRoomActivity_ViewBinding(ChooseRoomActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRoomActivity_ViewBinding(ChooseRoomActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRoomActivity target = this.target;
    // A second unbind call fails here because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
