/*
 * Butter Knife binding that fills DiscoveryCollectListActivity's toolbar and recyclerView fields
 * from its view tree and clears them on unbind.
 */
package com.rallato.hibaby.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class DiscoveryCollectListActivity_ViewBinding implements Unbinder {
  private DiscoveryCollectListActivity target;

  @UiThread
  public DiscoveryCollectListActivity_ViewBinding(DiscoveryCollectListActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryCollectListActivity_ViewBinding(DiscoveryCollectListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type; the string names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryCollectListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
