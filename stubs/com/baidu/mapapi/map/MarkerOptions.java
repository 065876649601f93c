// Stand-in for the Baidu Map SDK's MarkerOptions (map SDK that can't be had).
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Only position and icon reach the Marker built here; Baidu's SDK also applies flat, anchor,
 * zIndex and extraInfo.
 */
public final class MarkerOptions extends OverlayOptions {

    private boolean flat;
    private float anchorX = 0.5f;
    private float anchorY = 1f;
    private BitmapDescriptor icon;
    private LatLng position;
    private int zIndex;
    private Bundle extraInfo;

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(position, icon);
    }
}
