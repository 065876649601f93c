/*
 * Gives the caller one location through LocationCallBack. A missing permission or the absence of
 * any usable provider calls onFail with a string resource message. A cached fix calls onSuccess at
 * once. Otherwise a single update is requested and delivered later on the main looper.
 */
package com.rallato.hibaby.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.rallato.hibaby.R;

/**
 * The device's current position from the system location service.
 */
public class LocationUtil {

    /**
     * Answers with the newest known fix of the GPS or network provider, else waits for one fix.
     */
    @SuppressLint("MissingPermission")
    public static void getCurrentLocation(Context context, final LocationCallBack callBack) {
        // Either fine or coarse permission is enough; the call fails only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBack.onFail(context.getString(R.string.core_location_permission_denied));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers; the fix with the latest getTime wins,
        // whatever its accuracy or age.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            callBack.onSuccess(best);
            return;
        }
        // The network provider is tried before GPS for the single request, e.g. with only GPS
        // enabled, GPS is used.
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            callBack.onFail(context.getString(R.string.core_location_unavailable));
            return;
        }
        // requestSingleUpdate delivers at most one fix, on the main looper, so the callback may
        // touch views; status and provider changes are ignored, and if no fix arrives, neither
        // callback runs.
        manager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callBack.onSuccess(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String msg);
    }
}
