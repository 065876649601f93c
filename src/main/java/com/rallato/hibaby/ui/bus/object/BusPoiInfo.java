/*
 * A named place with its address, its position held as both a Baidu and a Google Maps LatLng.
 */
package com.rallato.hibaby.ui.bus.object;

import com.baidu.mapapi.model.LatLng;

public class BusPoiInfo {
	public String address;
	public LatLng bLocation;
	public com.google.android.gms.maps.model.LatLng gLocation;
	public String name;
}
