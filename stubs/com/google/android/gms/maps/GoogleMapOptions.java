// Stand-in for Google Maps' GoogleMapOptions (play-services-maps for the support library can't be had): the starting camera of a MapView.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptions {

    CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
