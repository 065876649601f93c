/*
 * Finds four views of MySchoolActivity by id, stores them in its fields and clears them again in
 * unbind. No click listeners are set here, so unbind only nulls the fields. A second unbind
 * throws.
 */
package com.rallato.hibaby.ui.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class MySchoolActivity_ViewBinding implements Unbinder {
  private MySchoolActivity target;

  @UiThread
  public MySchoolActivity_ViewBinding(MySchoolActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySchoolActivity_ViewBinding(MySchoolActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    // The view with id txt_left_title is bound as an ImageView, matching the field's type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.txt_left_title, "field 'ivBack'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.txt_main_title, "field 'tvMainTitle'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySchoolActivity target = this.target;
    // Binding is one-shot, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBack = null;
    target.tvMainTitle = null;
    target.layoutRight = null;
  }
}
