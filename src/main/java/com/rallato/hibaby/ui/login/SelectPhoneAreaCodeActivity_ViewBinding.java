/*
 * Binds the four views SelectPhoneAreaCodeActivity uses to its fields with ButterKnife, and clears
 * them again. The constructors look each view up by id under a root view; the one-argument form
 * uses the activity window's decor view as that root. unbind may be called only once, and
 * afterwards the fields are null.
 */
package com.rallato.hibaby.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.quicksidebar.QuickSideBarTipsView;
import com.rallato.hibaby.common.widget.quicksidebar.QuickSideBarView;

public class SelectPhoneAreaCodeActivity_ViewBinding implements Unbinder {
  private SelectPhoneAreaCodeActivity target;

  @UiThread
  public SelectPhoneAreaCodeActivity_ViewBinding(SelectPhoneAreaCodeActivity target) {
    // Using the decor view as root means the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhoneAreaCodeActivity_ViewBinding(SelectPhoneAreaCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type. A layout change therefore fails at bind time, not later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
    target.quickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhoneAreaCodeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above catches repeats. The fields are then
    // nulled so the activity stops holding the views.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.quickSideBarView = null;
    target.quickSideBarTipsView = null;
  }
}
