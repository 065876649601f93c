/*
 * One bus stop with its name, coordinates as strings, actual arrival time and the students at that
 * stop. The getters turn the coordinate strings into numbers or map points.
 */
package com.rallato.hibaby.ui.bus.object;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.utils.LatLngUtils;

import java.util.ArrayList;

public class BusStationObject extends BaseObject {
    public String stationName;
    public String stationId;
    public String longitude;// 经度
    public String latitude;//纬度
    // 实际到站时间
    public String arrivalTime;
    // 站点学生
    public ArrayList<BusStudentObject> studentList;


    public double getLatitude() {
        // Empty or null text reads as 0. Other non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
    }

    public double getLongtitude() {
        return TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
    }

    public LatLng getBLatLng() {
        // Null when LatLngUtils.isZeroPoint accepts the parsed pair, so callers must handle a
        // missing point. Baidu LatLng takes latitude first.
        return LatLngUtils.isZeroPoint(getLatitude(), getLongtitude()) ? null : new LatLng(getLatitude(), getLongtitude());
    }

    public com.google.android.gms.maps.model.LatLng getGLatLng() {
        return LatLngUtils.isZeroPoint(getLatitude(), getLongtitude()) ? null : new com.google.android.gms.maps.model.LatLng(getLatitude(), getLongtitude());
    }
}
