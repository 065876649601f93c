// Stand-in for Google Maps' MapsInitializer (play-services-maps for the support library can't be had): the stand-in map needs no services, so it is always available.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class MapsInitializer {

    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
