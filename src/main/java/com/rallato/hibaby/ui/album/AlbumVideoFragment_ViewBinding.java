/*
 * Attaches the view with id recyclerView in the given layout to AlbumVideoFragment's recyclerView
 * field; the lookup fails if that view is absent. unbind clears both the field and the stored
 * target. A second call throws IllegalStateException, because the target is already null.
 */
package com.rallato.hibaby.ui.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class AlbumVideoFragment_ViewBinding implements Unbinder {
  private AlbumVideoFragment target;

  @UiThread
  public AlbumVideoFragment_ViewBinding(AlbumVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
