/*
 * Binds DiscoverySearchActivity's views. The constructor looks up the edit text, recycler view and
 * history layout by id and writes them into the activity's fields, then sends taps on the back,
 * search and delete icons to the activity's onClick. The three clickable views are kept here so
 * unbind can detach their listeners. unbind clears every field and throws if called a second time.
 */
package com.rallato.hibaby.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.ClearEditText;

public class DiscoverySearchActivity_ViewBinding implements Unbinder {
  private DiscoverySearchActivity target;

  private View ivBackView;

  private View ivSearchView;

  private View ivDeleteView;

  @UiThread
  public DiscoverySearchActivity_ViewBinding(DiscoverySearchActivity target) {
    // This form searches the activity's whole window, so the activity's content view must already
    // be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverySearchActivity_ViewBinding(final DiscoverySearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field from the description string.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layoutSearchHistory, "field 'layoutSearchHistory'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // The debouncing wrapper drops a rapid second tap before it reaches onClick.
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
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onClick'");
    ivDeleteView = view;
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
    DiscoverySearchActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;
    target.layoutSearchHistory = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
