/*
 * One route point with longitude and latitude kept as strings, turned on demand into numbers or a
 * Baidu or Google Maps LatLng.
 */
package com.rallato.hibaby.ui.bus.object;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.utils.LatLngUtils;

public class BusRouteLatLngObject extends BaseObject {
	public String lng;
	public String lat;

	/**
	 * Takes longitude first: (116.4, 39.9) stores lng "116.4" and lat "39.9".
	 */
	public BusRouteLatLngObject(double lng, double lat) {
		this.lng = String.valueOf(lng);
		this.lat = String.valueOf(lat);
	}

	public double getLatitude() {
		// Null or empty text reads as 0. Any other non-numeric text throws NumberFormatException.
		return TextUtils.isEmpty(lat) ? 0 : Double.parseDouble(lat);
	}

	public double getLongtitude() {
		return TextUtils.isEmpty(lng) ? 0 : Double.parseDouble(lng);
	}

	public LatLng getBLatLng() {
		// Returns null whenever LatLngUtils.isZeroPoint accepts the parsed pair, so callers must
		// null-check. LatLng takes latitude first.
		return LatLngUtils.isZeroPoint(getLatitude(), getLongtitude()) ? null : new LatLng(getLatitude(), getLongtitude());
	}

	public com.google.android.gms.maps.model.LatLng getGLatLng() {
		return LatLngUtils.isZeroPoint(getLatitude(), getLongtitude()) ? null : new com.google.android.gms.maps.model.LatLng(getLatitude(), getLongtitude());
	}
}
