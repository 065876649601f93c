// Stand-in for the AMap location SDK's AMapLocation (native location SDK that can't run here): a fix with its error code (0 = success) and country.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;
    private final String country;

    public AMapLocation(Location location, int errorCode, String country) {
        super(location);
        this.errorCode = errorCode;
        this.country = country;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCountry() {
        return country;
    }
}
