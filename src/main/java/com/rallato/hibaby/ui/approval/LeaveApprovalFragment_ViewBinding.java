/*
 * Binds the fragment's recyclerView field to the R.id.recyclerView view in the given root, and
 * clears that field on unbind.
 */
package com.rallato.hibaby.ui.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.fenlevan.xrecyclerview.XRecyclerView;

public class LeaveApprovalFragment_ViewBinding implements Unbinder {
  private LeaveApprovalFragment target;

  @UiThread
  public LeaveApprovalFragment_ViewBinding(LeaveApprovalFragment target, View source) {
    this.target = target;

    // Fails if the layout has no such view or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveApprovalFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
