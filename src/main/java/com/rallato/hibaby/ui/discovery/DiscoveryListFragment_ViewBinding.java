/*
 * Assigns DiscoveryListFragment's recyclerView from source and clears it again in unbind. The
 * lookup throws when the id is missing or the view is not an XRecyclerView.
 */
package com.rallato.hibaby.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class DiscoveryListFragment_ViewBinding implements Unbinder {
  private DiscoveryListFragment target;

  @UiThread
  public DiscoveryListFragment_ViewBinding(DiscoveryListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryListFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
