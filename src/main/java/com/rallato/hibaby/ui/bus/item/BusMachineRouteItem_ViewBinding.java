/*
 * Fills the seven view fields of a BusMachineRouteItem from its row view and clears them on
 * unbind. unbind works once per instance and throws IllegalStateException on a second call.
 */
package com.rallato.hibaby.ui.bus.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class BusMachineRouteItem_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null after unbind.
   */
  private BusMachineRouteItem target;

  @UiThread
  public BusMachineRouteItem_ViewBinding(BusMachineRouteItem target, View source) {
    // source is the row's root view; each lookup below throws, naming the quoted field, if the id
    // is missing or the view has another class.
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tvStation, "field 'tvStation'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.ivDetail, "field 'ivDetail'", ImageView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", ViewGroup.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusMachineRouteItem target = this.target;
    // Clearing target before nulling the fields turns a repeated unbind into an error rather than
    // a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.tvName = null;
    target.tvStation = null;
    target.ivCheck = null;
    target.ivDetail = null;
    target.layoutBottom = null;
    target.tvStart = null;
  }
}
