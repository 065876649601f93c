// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps for the support library can't be had).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
