/*
 * Fills the four view fields of a BusStationItem from its row view and nulls them on unbind, which
 * can run only once.
 */
package com.rallato.hibaby.ui.bus.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;

public class BusStationItem_ViewBinding implements Unbinder {
  private BusStationItem target;

  @UiThread
  public BusStationItem_ViewBinding(BusStationItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // vTop and vBottom are plain View fields, so the untyped lookup is used; it still throws when
    // the id is missing.
    target.vTop = Utils.findRequiredView(source, R.id.vTop, "field 'vTop'");
    target.vBottom = Utils.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStationItem target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vTop = null;
    target.vBottom = null;
    target.ivIcon = null;
  }
}
