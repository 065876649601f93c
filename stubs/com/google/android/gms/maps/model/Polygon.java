// Stand-in for Google Maps' Polygon (play-services-maps for the support library can't be had): the app only names the type in a click listener.
package com.google.android.gms.maps.model;

public final class Polygon {

    private Polygon() {
    }
}
