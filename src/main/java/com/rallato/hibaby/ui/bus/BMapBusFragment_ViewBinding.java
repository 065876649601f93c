/*
 * Binds the fragment's map view from the inflated layout and clears that binding on unbind.
 */
package com.rallato.hibaby.ui.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.rallato.hibaby.R;

public class BMapBusFragment_ViewBinding implements Unbinder {
  private BMapBusFragment target;

  @UiThread
  public BMapBusFragment_ViewBinding(BMapBusFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMapBusFragment target = this.target;
    // A second unbind throws because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this mMapView is null, which the fragment's posted marker updates check before
    // running.
    target.mMapView = null;
  }
}
