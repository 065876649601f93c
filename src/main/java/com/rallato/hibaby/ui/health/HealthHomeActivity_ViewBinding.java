/*
 * Connects HealthHomeActivity's view fields to views in its layout by id and sends taps on the
 * student header to HealthHomeActivity.onClick. The constructor searches the window's views, so it
 * has to run after the activity's content view is set; unbind clears everything it set.
 */
package com.rallato.hibaby.ui.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.NoScrollViewPager;
import com.rallato.hibaby.common.widget.SimpleToolbar;

public class HealthHomeActivity_ViewBinding implements Unbinder {
  private HealthHomeActivity target;

  private View layoutStudentView;

  /**
   * Uses the window's decor view as the search root, which covers the whole activity layout.
   */
  @UiThread
  public HealthHomeActivity_ViewBinding(HealthHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthHomeActivity_ViewBinding(final HealthHomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, with the field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvStudentBirthday = Utils.findRequiredViewAsType(source, R.id.tvStudentBirthday, "field 'tvStudentBirthday'", TextView.class);
    target.tvBlood = Utils.findRequiredViewAsType(source, R.id.tvBlood, "field 'tvBlood'", TextView.class);
    target.tvAllergy = Utils.findRequiredViewAsType(source, R.id.tvAllergy, "field 'tvAllergy'", TextView.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", NoScrollViewPager.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    // layoutStudent has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.layoutStudent, "method 'onClick'");
    layoutStudentView = view;
    // Debouncing suppresses repeated taps in quick succession before onClick runs.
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
    HealthHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivImage = null;
    target.tvStudentName = null;
    target.tvStudentBirthday = null;
    target.tvBlood = null;
    target.tvAllergy = null;
    target.tl_tab = null;
    target.vp_pager = null;
    target.layoutContent = null;

    layoutStudentView.setOnClickListener(null);
    layoutStudentView = null;
  }
}
