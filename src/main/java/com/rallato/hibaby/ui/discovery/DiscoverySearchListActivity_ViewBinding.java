/*
 * Binds DiscoverySearchListActivity's edit text and XRecyclerView into its fields and sends taps
 * on the back and search icons to its onClick, each behind a debouncing listener. Both clickable
 * views are kept so unbind can detach their listeners. unbind then nulls every field and throws if
 * called again.
 */
package com.rallato.hibaby.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.ClearEditText;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class DiscoverySearchListActivity_ViewBinding implements Unbinder {
  private DiscoverySearchListActivity target;

  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public DiscoverySearchListActivity_ViewBinding(DiscoverySearchListActivity target) {
    // Lookups cover the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverySearchListActivity_ViewBinding(final DiscoverySearchListActivity target,
      View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", ClearEditText.class);
    // The layout must hold an XRecyclerView under this id, because the activity calls its refresh
    // and load-more methods; any other view type makes this throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverySearchListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
