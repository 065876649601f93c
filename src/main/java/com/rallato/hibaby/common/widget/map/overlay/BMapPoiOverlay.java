package com.rallato.hibaby.common.widget.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of point markers on a Baidu map, built from getOverlayOptions; marker i of getmOverlayList
 * comes from option i.
 */
public abstract class BMapPoiOverlay {

    protected BaiduMap mBaiduMap;
    private List<Marker> mOverlayList = new ArrayList<>();

    public BMapPoiOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public abstract List<MarkerOptions> getOverlayOptions();

    protected abstract BitmapDescriptor getBitmapDescriptor(int index);

    /**
     * Redraws the icons of the markers already on the map.
     */
    protected abstract void refreshOverlayIcons();

    public List<Marker> getmOverlayList() {
        return mOverlayList;
    }

    public final void addToMap() {
        List<MarkerOptions> options = getOverlayOptions();
        if (mBaiduMap == null || options == null) return;
        for (MarkerOptions option : options) {
            mOverlayList.add((Marker) mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Marker marker : mOverlayList) {
            marker.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Moves the map so that every marker shows.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null || mOverlayList.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : mOverlayList) {
            builder.include(marker.getPosition());
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
