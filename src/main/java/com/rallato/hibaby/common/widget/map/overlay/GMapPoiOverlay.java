/*
 * Puts the markers described by a subclass's getOverlayOptions on a Google map and keeps the
 * returned Marker objects in order, so they can later be removed together or framed by the camera.
 * addToMap appends without clearing first, so a second call without removeFromMap in between adds
 * every marker again and tracks both copies.
 */
package com.rallato.hibaby.common.widget.map.overlay;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of point markers on a Google map, built from getOverlayOptions.
 */
public abstract class GMapPoiOverlay {

    protected GoogleMap mGoogleMap;
    private List<Marker> mOverlayList = new ArrayList<>();

    public GMapPoiOverlay(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
    }

    public abstract List<MarkerOptions> getOverlayOptions();

    protected abstract BitmapDescriptor getBitmapDescriptor(int index);

    public final void addToMap() {
        List<MarkerOptions> options = getOverlayOptions();
        // A null map or a null option list adds nothing and leaves the tracked list unchanged.
        if (mGoogleMap == null || options == null) return;
        for (MarkerOptions option : options) {
            // The Marker that addMarker returns is kept because removeFromMap and zoomToSpan reach
            // the markers only through this list.
            mOverlayList.add(mGoogleMap.addMarker(option));
        }
    }

    public final void removeFromMap() {
        for (Marker marker : mOverlayList) {
            marker.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Moves the camera so that every marker shows, 50dp inside the screen's edges.
     */
    public void zoomToSpan(Context context) {
        // With no markers there are no points to build bounds from, so the camera is left where it
        // is.
        if (mGoogleMap == null || mOverlayList.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : mOverlayList) {
            builder.include(marker.getPosition());
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The padding is 50dp in pixels, so at density 3.0 it is 150px on each side; the bounds
        // area is the whole screen's size, not the map view's.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), metrics.widthPixels,
                metrics.heightPixels, (int) (50 * metrics.density)));
    }
}
