/*
 * Butter Knife binding for SchoolMapActivity. The constructor finds each bound id under a root
 * view and assigns it to the matching activity field, and unbind sets the fields back to null. The
 * txt_left_title id is bound as the ImageView ivBack, and txt_main_title is bound as tvTitle.
 */
package com.rallato.hibaby.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class SchoolMapActivity_ViewBinding implements Unbinder {
  private SchoolMapActivity target;

  @UiThread
  public SchoolMapActivity_ViewBinding(SchoolMapActivity target) {
    // With no root given, the activity window's decor view is searched, so the views must be
    // inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolMapActivity_ViewBinding(SchoolMapActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class; the quoted field name goes into that error message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.tvSchoolNum = Utils.findRequiredViewAsType(source, R.id.tvSchoolNum, "field 'tvSchoolNum'", TextView.class);
    target.tvSchoolStatics = Utils.findRequiredViewAsType(source, R.id.tvSchoolStatics, "field 'tvSchoolStatics'", TextView.class);
    target.layoutSchoolName = Utils.findRequiredViewAsType(source, R.id.layoutSchoolName, "field 'layoutSchoolName'", CardView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_main_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.txt_left_title, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the check above
    // rather than running twice.
    this.target = null;

    target.drawerLayout = null;
    target.recyclerView = null;
    target.tvSchoolNum = null;
    target.tvSchoolStatics = null;
    target.layoutSchoolName = null;
    target.tvSchoolName = null;
    target.ivLocation = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
