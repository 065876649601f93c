// Stand-in for Google Maps' CameraUpdate (play-services-maps for the support library can't be had): a camera move, worked out against the current camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Works out the new camera itself, fitting bounds by Mercator math on 256-pixel tiles and clamping
 * zoom to 2..21; in Google Maps the map applies updates, and its zoom limits vary with map type
 * and place.
 */
public final class CameraUpdate {

    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        if (bounds != null) {
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double north = mercatorY(bounds.northeast.latitude);
            double south = mercatorY(bounds.southwest.latitude);
            double fitWidth = Math.max(1, width - 2 * padding);
            double fitHeight = Math.max(1, height - 2 * padding);
            double zoomX = lngSpan > 0 ? log2(fitWidth * 360 / (256 * lngSpan)) : MAX_ZOOM;
            double zoomY = north > south ? log2(fitHeight * 2 * Math.PI / (256 * (north - south))) : MAX_ZOOM;
            newZoom = (float) Math.min(zoomX, zoomY);
            newTarget = new LatLng(Math.toDegrees(Math.atan(Math.sinh((north + south) / 2))),
                    bounds.southwest.longitude + lngSpan / 2);
        }
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
