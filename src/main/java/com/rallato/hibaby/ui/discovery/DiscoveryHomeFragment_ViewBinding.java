/*
 * Connects DiscoveryHomeFragment's view fields to the views found in source and sends ivMore
 * clicks to the fragment's onClick. unbind undoes this by clearing the fields and the listener,
 * and it can succeed only once per binding.
 */
package com.rallato.hibaby.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class DiscoveryHomeFragment_ViewBinding implements Unbinder {
  private DiscoveryHomeFragment target;

  private View ivMoreView;

  @UiThread
  public DiscoveryHomeFragment_ViewBinding(final DiscoveryHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when source has no view with that id, naming the field in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    ivMoreView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled; onClick then applies DoubleClickManager's own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryHomeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tl_tab = null;
    target.viewPager = null;
    target.ivMore = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
