/*
 * Connects ChooseTeacherActivity's @BindView fields to their views and clears them again through
 * ButterKnife's Unbinder contract.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class ChooseTeacherActivity_ViewBinding implements Unbinder {
  private ChooseTeacherActivity target;

  @UiThread
  public ChooseTeacherActivity_ViewBinding(ChooseTeacherActivity target) {
    // With no explicit root, lookups run over the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTeacherActivity_ViewBinding(ChooseTeacherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it; the quoted field text names the
    // field in the error raised when the view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTeacherActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
