/*
 * Butter Knife binding for GMapBusFragment: the constructor finds the required map view in the
 * given root and assigns mMapView; unbind clears it and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.rallato.hibaby.ui.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.hibaby.R;
import com.google.android.gms.maps.MapView;

public class GMapBusFragment_ViewBinding implements Unbinder {
  private GMapBusFragment target;

  @UiThread
  public GMapBusFragment_ViewBinding(GMapBusFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMapBusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
