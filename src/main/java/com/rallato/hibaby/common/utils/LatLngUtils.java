/*
 * Treats a coordinate pair as zero when both values lie within 0.01 of zero.
 */
package com.rallato.hibaby.common.utils;

public class LatLngUtils {

    public static boolean isZeroPoint(double lat, double lng) {
        return isEqualToZero(lat) && isEqualToZero(lng);
    }

    public static boolean isEqualToZero(double value) {
        return Math.abs(value - 0) < 0.01;
    }

}
