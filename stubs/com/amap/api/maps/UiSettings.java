// Stand-in for the AMap 3D map SDK's UiSettings (native renderer that can't run here): which controls and gestures are on.
package com.amap.api.maps;

public class UiSettings {

    private boolean gesturesEnabled = true;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
