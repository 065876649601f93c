/*
 * Finds the driver screen's SimpleToolbar and XRecyclerView by id and assigns them to its fields,
 * then clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so it requires the activity's content view to be set first.
 */
package com.rallato.hibaby.ui.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class ChooseDriverActivity_ViewBinding implements Unbinder {
  private ChooseDriverActivity target;

  @UiThread
  public ChooseDriverActivity_ViewBinding(ChooseDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDriverActivity_ViewBinding(ChooseDriverActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDriverActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
