// Stand-in for Google Maps' Polyline (play-services-maps for the support library can't be had): a line kept by the map it was added to.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Object> shapes;
    private final List<LatLng> points;

    public Polyline(List<Object> shapes, PolylineOptions options) {
        this.shapes = shapes;
        this.points = new ArrayList<>(options.points);
    }

    public void remove() {
        shapes.remove(this);
    }
}
