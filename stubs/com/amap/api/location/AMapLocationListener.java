// Stand-in for the AMap location SDK's AMapLocationListener (native location SDK that can't run here): location fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
