// Stand-in for Google Maps' Marker (play-services-maps for the support library can't be had): a marker kept by the map it was added to.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Object> shapes;
    private final MarkerOptions options;
    private float rotation;

    public Marker(List<Object> shapes, MarkerOptions options) {
        this.shapes = shapes;
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void remove() {
        shapes.remove(this);
    }
}
