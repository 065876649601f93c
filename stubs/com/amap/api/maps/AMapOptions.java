// Stand-in for the AMap 3D map SDK's AMapOptions (native renderer that can't run here): the starting camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {

    CameraPosition camera;

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
