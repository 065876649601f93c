/*
 * Butter Knife binding for SchoolStatisticsActivity. It looks up the back image, title, tab strip
 * and pager by id and assigns them to the activity fields, and unbind sets the fields back to
 * null.
 */
package com.rallato.hibaby.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class SchoolStatisticsActivity_ViewBinding implements Unbinder {
  private SchoolStatisticsActivity target;

  @UiThread
  public SchoolStatisticsActivity_ViewBinding(SchoolStatisticsActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolStatisticsActivity_ViewBinding(SchoolStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.txt_left_title, "field 'ivBack'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.txt_main_title, "field 'tvMainTitle'", TextView.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw instead of running again.
    this.target = null;

    target.ivBack = null;
    target.tvMainTitle = null;
    target.tl_tab = null;
    target.vp_pager = null;
  }
}
