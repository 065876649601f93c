/*
 * Shows a bus line on a Baidu map: station markers, a route polyline, a history trace polyline and
 * a bus marker animated along the latest reported points. Each public draw or set method first
 * stores its converted points, then draws only once the map has loaded, and onMapLoaded replays
 * whatever was stored before that. Station labels appear only above zoom level 14, so crossing
 * that level rebuilds the station icons. The animation runs on one background thread that walks
 * each segment in small steps and posts marker updates to a main-looper Handler, coordinated
 * through the moveRequested and moveLooping flags.
 */
package com.rallato.hibaby.ui.bus;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.widget.map.overlay.BMapPoiOverlay;
import com.rallato.hibaby.ui.bus.object.BusPoiInfo;
import com.rallato.hibaby.ui.bus.object.BusRouteLatLngObject;
import com.rallato.hibaby.ui.bus.object.BusStationObject;

import java.util.ArrayList;
import java.util.List;

public class BMapBusFragment extends BaseBusFragment {

    @BindView(R.id.mapView)
    MapView              mMapView;
    private BaiduMap     baiduMap;
    private Polyline     traceLine;
    /**
     * Last zoom level seen after a camera change; 0 means the stations have not yet been fitted to
     * the screen, which zoomToStationSpan and drawStationOverlay both test for.
     */
    private float        lastZoom       = 0f;
    private StationOverlay stationOverlay;
    /**
     * Station data converted by drawBusStations, kept so onMapLoaded can draw it if it arrived
     * before the map was ready.
     */
    private ArrayList<BusPoiInfo>      stationPois    = new ArrayList<>();
    //路线
    private Overlay                     routeOverlay;
    private Marker                      busMarker;
    /**
     * Route and trace points kept for the same deferred drawing; entries with no Baidu coordinate
     * are dropped when these lists are filled.
     */
    List<LatLng>       routePoints    = new ArrayList<>();
    List<LatLng>       tracePoints    = new ArrayList<>();

    /**
     * moveLooping keeps the worker thread alive; moveRequested asks it to run one pass over
     * moveLatLngs and is cleared by the worker when a pass ends or by stopMoveLooper.
     */
    private volatile boolean    moveLooping    = true;
    private volatile boolean    moveRequested  = false;
    /**
     * Main-looper Handler that the worker posts marker updates to; it is created lazily by
     * setLatestPoint or showMoveRoute, before moveLooper can start the thread.
     */
    private Handler    handler;
    private Thread     moveThread;
    /**
     * Raw points for the bus animation; moveLatLngs is the coordinate list the worker reads,
     * replaced whole rather than edited so a running pass keeps its own list.
     */
    List<BusRouteLatLngObject> movePoints     = new ArrayList<>();
    volatile List<LatLng> moveLatLngs    = new ArrayList<>();
    /**
     * Set once onMapLoaded fires; until then the draw methods only store their data.
     */
    private boolean    mapLoaded      = false;
    private boolean    busRunning    = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_bus_bmap;
    }

    @Override
    protected void initData() {
        // Called once per inflated view by BaseBusFragment, after ButterKnife has bound mMapView.
        baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override
    protected void initEvent() {

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus cameraPosition) {
                FLog.e("====", "===zooom:" + cameraPosition.zoom);
                //放大或缩小超过14级时，需要重新刷新下map
                if ((lastZoom > 0) && (lastZoom <= 14 && cameraPosition.zoom > 14 || lastZoom > 14 && cameraPosition.zoom <= 14)) {
                    lastZoom = cameraPosition.zoom;
                    if (stationOverlay != null) {
                        stationOverlay.refreshOverlayIcons();
                    }
                } else {
                    lastZoom = cameraPosition.zoom;
                }
            }
        });
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Draws whatever arrived before the map was ready; each null check avoids building
                // an overlay that already exists.
                mapLoaded = true;
                if (stationOverlay == null && stationPois.size() > 0) {
                    drawStationOverlay();
                }
                if (routeOverlay == null && routePoints.size() > 0) {
                    drawRouteOverlay();
                }
                if (traceLine == null && tracePoints.size() > 0) {
                    drawTraceOverlay();
                }
                if (busMarker == null && movePoints.size() > 0) {
                    showMoveRoute();
                }
                zoomToStationSpan();
            }
        });

    }

    @Override
    public void drawBusStations(ArrayList<BusStationObject> stationList) {
        // Replaces the stored stations. A station without a Baidu coordinate is skipped, so marker
        // indexes count only located stations. The arrival time goes into the address field, which
        // the icon builder treats as whether the bus has arrived.
        stationPois.clear();
        for (BusStationObject item : stationList) {
            if (item.getBLatLng() == null) {
                continue;
            }
            BusPoiInfo busPoiInfo = new BusPoiInfo();
            busPoiInfo.name = item.stationName;
            busPoiInfo.address = item.arrivalTime;
            busPoiInfo.bLocation = item.getBLatLng();
            stationPois.add(busPoiInfo);
        }
        // Before the map loads the data is only stored; onMapLoaded draws it later.
        if (baiduMap == null || !mapLoaded) {
            return;
        }
        drawStationOverlay();
    }

    private void drawStationOverlay() {
        // A new overlay resets lastZoom to 0 so the camera is fitted to the stations once they are
        // added.
        if (stationOverlay == null) {
            lastZoom = 0;
            stationOverlay = new StationOverlay(baiduMap, stationPois);
        } else {
            stationOverlay.setPois(stationPois);
        }
        // An equal marker count lets the existing markers just take new icons by index; otherwise
        // all markers are removed and added again, e.g. 8 markers on the map and 9 stations now
        // triggers a full re-add.
        if (stationOverlay.getmOverlayList() != null && stationOverlay.getmOverlayList().size() == stationPois.size()) {
            stationOverlay.refreshOverlayIcons();
        } else {
            stationOverlay.removeFromMap();
            if (stationPois.size() > 0) {
                stationOverlay.addToMap();
                if (0 == lastZoom) {
                    zoomToStationSpan();
                }
            }
        }

    }

    @Override
    public void drawBusRoute(ArrayList<BusRouteLatLngObject> routeList) {

        routePoints.clear();
        for (BusRouteLatLngObject latLngObject : routeList) {
            if (latLngObject.getBLatLng() == null) {
                continue;
            }
            routePoints.add(latLngObject.getBLatLng());
        }

        if (baiduMap == null || !mapLoaded) {
            return;
        }
        drawRouteOverlay();
    }

    private void drawRouteOverlay() {
        // Removes the previous route so only one route line exists; zIndex 0 keeps it below
        // station markers (1) and the bus marker (2).
        if (routeOverlay != null) {
            routeOverlay.remove();
        }

        OverlayOptions ooPolyline = new PolylineOptions()
                .width(12)
                .color(Color.parseColor("#0ca44c"))
                .zIndex(0)
                .points(routePoints);
        routeOverlay = baiduMap.addOverlay(ooPolyline);
    }

    @Override
    public void drawBusHistoryTrace(ArrayList<BusRouteLatLngObject> traceList) {
        tracePoints.clear();
        for (BusRouteLatLngObject latLngObject : traceList) {
            if (latLngObject.getBLatLng() == null) {
                continue;
            }
            tracePoints.add(latLngObject.getBLatLng());
        }

        if (baiduMap == null || !mapLoaded) {
            return;
        }
        drawTraceOverlay();
    }

    private void drawTraceOverlay() {
        OverlayOptions ooPolyline = new PolylineOptions().points(tracePoints)
                .width(12).color(Color.parseColor("#5576f0"));
        // Same replace-then-add pattern as the route, applied to the history trace.
        if (traceLine != null) {
            traceLine.remove();
        }
        traceLine = (Polyline) baiduMap.addOverlay(ooPolyline);
    }

    @Override
    public void setLatestPoint(BusRouteLatLngObject newPoints) {
        // Appends one point and jumps both the camera and the bus marker to the newest point
        // without animating; unlike the list version it checks only baiduMap, not mapLoaded.
        if (baiduMap == null) {
            return;
        }
        //终点有坐标时
        if (newPoints.getBLatLng() != null){
            movePoints.add(newPoints);
        }
        //起始位置显示公交车
        if (busMarker == null) {
            // The marker is created once at the first stored point and afterwards only moved.
            OverlayOptions ooA = new MarkerOptions().flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_location))
                    .position(movePoints.get(0).getBLatLng()).zIndex(2);
            busMarker = (Marker) (baiduMap.addOverlay(ooA));
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (movePoints.size() > 0) {
            MapStatus mapStatus = new MapStatus.Builder().target(movePoints.get(movePoints.size() - 1).getBLatLng()).build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            busMarker.setPosition(movePoints.get(movePoints.size() - 1).getBLatLng());
        }
    }

    @Override
    public void setLatestPoint(ArrayList<BusRouteLatLngObject> newPoints) {
        // Replaces the whole animation point list; if no point has a coordinate nothing is drawn
        // and the current marker stays where it is.
        movePoints.clear();
        for (BusRouteLatLngObject latLngObject : newPoints) {
            if (latLngObject.getBLatLng() == null) {
                continue;
            }
            movePoints.add(latLngObject);
        }
        FLog.e("====", "tempMovePoints.size:" + movePoints.size());
        if (movePoints.size() <= 0) {
            return;
        }
        if (baiduMap == null || !mapLoaded) {
            return;
        }
        showMoveRoute();
    }

    /**
     * Needs at least one entry in movePoints, which both callers check. With two or more points it
     * fits the camera to all of them, zooms out half a level for margin, and asks the worker to
     * animate the path.
     */
    private void showMoveRoute() {

        //起始位置显示公交车
        if (busMarker == null) {
            OverlayOptions ooA = new MarkerOptions().flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_location))
                    .position(movePoints.get(0).getBLatLng()).zIndex(2);
            busMarker = (Marker) (baiduMap.addOverlay(ooA));
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (movePoints.size() > 1) {
            List<LatLng> newLatLngs = new ArrayList<>();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (BusRouteLatLngObject routeLatLngObject : movePoints) {
                newLatLngs.add(routeLatLngObject.getBLatLng());
                builder.include(routeLatLngObject.getBLatLng());
            }
            // The worker reads this list only at the start of a pass, so a pass already running
            // finishes with the old points.
            moveLatLngs = newLatLngs;

            MapStatusUpdate camera = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            baiduMap.setMapStatus(camera);

            MapStatusUpdate zoom = MapStatusUpdateFactory.zoomBy(-0.5f);
            baiduMap.setMapStatus(zoom);

            // moveLooper starts a thread only when none exists; an existing thread picks up the
            // request through moveRequested.
            moveRequested = true;
            moveLooper();
        }
    }

    @Override
    public void setBusRunning(boolean running) {
        busRunning = running;
    }

    @Override
    public void clearBusTrace() {
        // Removes the bus marker and trace so the next setLatestPoint builds a new marker; route
        // and station overlays stay.
        if (busMarker != null) {
            busMarker.remove();
            busMarker = null;
        }

        if (traceLine != null) {
            traceLine.remove();
            traceLine = null;
        }

        stopMoveLooper();
    }


    @Override
    public void onResume() {
        FLog.e("====", "BMapBusFragment onResume");
        // The Baidu MapView must receive the fragment lifecycle calls; onResume, onPause,
        // onDestroy and onSaveInstanceState forward them.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        FLog.e("====", "BMapBusFragment onPause");
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        FLog.e("====", "BMapBusFragment onDestroy");
        mMapView.onDestroy();
        // Overlays are removed and their references cleared, and the worker is stopped so it posts
        // no further marker updates.
        if(stationOverlay!=null){
            stationOverlay.removeFromMap();
            stationOverlay  = null;
        }
        if (routeOverlay != null){
            routeOverlay.remove();
            routeOverlay = null;
        }
        if (traceLine != null) {
            traceLine.remove();
            traceLine = null;
        }

        if (busMarker != null) {
            busMarker.remove();
            busMarker = null;
        }
        stopMoveLooper();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Fits the camera to the stations only once: after zoomToSpan, lastZoom holds the new non-zero
     * zoom, so later calls and the threshold test in the status listener treat the stations as
     * fitted.
     */
    private void zoomToStationSpan() {
        if (!mapLoaded) {
            return;
        }
        if (0 == lastZoom && stationOverlay != null) {
            stationOverlay.zoomToSpan();
            lastZoom = baiduMap.getMapStatus().zoom;
        }
    }

    /**
     * Station markers built from the overlay's own copy of the station list; marker i comes from
     * pois entry i, which refreshOverlayIcons relies on.
     */
    private class StationOverlay extends BMapPoiOverlay {

        private List<BusPoiInfo> pois = new ArrayList<>();

        /**
         * Copies the list because drawBusStations clears and refills stationPois.
         */
        public StationOverlay(BaiduMap map, List<BusPoiInfo> pois) {
            super(map);
            if (pois != null) {
                this.pois.addAll(pois);
            }

        }

        public void setPois(List<BusPoiInfo> newPois) {
            this.pois.clear();
            if (newPois != null) {
                this.pois.addAll(newPois);
            }
        }

        @Override
        public List<MarkerOptions> getOverlayOptions() {
            if (pois == null) {
                return null;
            }
            List<MarkerOptions> options = new ArrayList<>();
            for (int i = 0; i < pois.size(); i++) {
                BusPoiInfo busPoiInfo = pois.get(i);
                if (busPoiInfo.bLocation == null) {
                    continue;
                }
                // The station index travels with each marker as extra info under "index".
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(getBitmapDescriptor(i))
                        .extraInfo(bundle)
                        .zIndex(1)
                        .anchor(0.1f, 0.5f)
                        .position(busPoiInfo.bLocation);
                options.add(markerOptions);
            }

            return options;
        }

        @Override
        protected BitmapDescriptor getBitmapDescriptor(int i) {
            // Builds each icon by inflating a station layout and rendering it to a bitmap. A
            // non-empty arrival time shows as name(time) via DateUtils.formatDateToHm in the other
            // text colour; the first and last stations get the start icon, others the arrived icon
            // when a time is present. The label shows only above zoom 14.
            View view = View.inflate(getActivity(), R.layout.layout_station_view, null);
            ImageView ivIcon = view.findViewById(R.id.ivIcon);
            TextView tvStationInfo = view.findViewById(R.id.title);

            if (!TextUtils.isEmpty(pois.get(i).address)) {
                tvStationInfo.setText(String.format("%s(%s)", pois.get(i).name, DateUtils.formatDateToHm(pois.get(i).address)));
                tvStationInfo.setTextColor(getResources().getColor(R.color.color_31029d));
            } else {
                tvStationInfo.setText(pois.get(i).name);
                tvStationInfo.setTextColor(getResources().getColor(R.color.color_333333));
            }
            if (i == 0 || i == pois.size() - 1) {
                ivIcon.setImageResource(R.drawable.amap_start);
            } else {
                if (!TextUtils.isEmpty(pois.get(i).address)) {
                    ivIcon.setImageResource(R.drawable.ic_bus_arrived);
                } else {
                    ivIcon.setImageResource(R.drawable.amap_bus);
                }
            }
            tvStationInfo.setVisibility(lastZoom > 14 ? View.VISIBLE : View.GONE);

            return BitmapDescriptorFactory.fromBitmap(createViewBitmap(view));
        }

        @Override
        protected void refreshOverlayIcons() {
            // Updates only when marker and station counts match, so index i on both sides refers
            // to the same station.
            List<Marker> markers = getmOverlayList();
            if (markers != null && markers.size() == pois.size()) {
                for (int i = 0; i < pois.size(); i++) {
                    markers.get(i).setIcon(getBitmapDescriptor(i));
                }
            }
        }
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
     * origin, then builds a bitmap from its drawing cache.
     */
    private Bitmap createViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        return Bitmap.createBitmap(v.getDrawingCache());
    }

    /**
     * 计算两点间旋转角度
     *
     * @param start
     * @param end
     * @return
     */
    private double calcRotateAngle(LatLng start, LatLng end) {
        // Vertical segments give 0 going north and 180 otherwise, so identical points give 180;
        // horizontal segments give -90 going east and 90 going west.
        double kSlope = calcSlope(start, end);
        if (kSlope == Double.MAX_VALUE) {
            if (end.latitude > start.latitude) {
                return 0.0f;
            } else {
                return 180.0f;
            }
        }
        if (kSlope == 0.0) {
            if (end.longitude > start.longitude) {
                return -90.0f;
            } else {
                return 90.0f;
            }
        }
        // rekRate has the sign of the longitude change, being the squared latitude change divided
        // by it, so westward segments add 180. Example: northeast with slope 1 gives 45 - 90 =
        // -45, northwest with slope -1 gives -45 + 180 - 90 = 45, between the axis values above.
        double rekRate = (end.latitude - start.latitude) * kSlope;
        float bias = 0.0f;
        if (rekRate < 0) {
            bias = 180.0f;
        }
        return Math.atan(kSlope) / Math.PI * 180 + bias - 90;
    }

    /**
     * 计算直线的截距
     *
     * @param kSlope
     * @param point
     * @return
     */
    private double calcIntercept(double kSlope, LatLng point) {
        // From the line latitude = k * longitude + b.
        return point.latitude - kSlope * point.longitude;
    }

    /**
     * 直线的斜率
     *
     * @param start
     * @param end
     * @return
     */
    private double calcSlope(LatLng start, LatLng end) {
        // Double.MAX_VALUE marks a vertical segment, and every caller tests for it by equality.
        if (end.longitude == start.longitude) {
            return Double.MAX_VALUE;
        }
        return (end.latitude - start.latitude) / (end.longitude - start.longitude);
    }

    /**
     * 两点之间移动时单位距离X方向的变化
     * 单位距离变化值为0.00012
     *
     * @param kSlope
     * @return
     */
    private double calcOffsetX(double kSlope) {
        double unitOffsetVal = 0.00012;
        if (kSlope == Double.MAX_VALUE || kSlope == 0.0) {
            return unitOffsetVal;
        }
        // Equals 0.00012 / sqrt(1 + k^2), the longitude share of a 0.00012 step along the line;
        // with calcOffsetY, dx^2 + dy^2 = 0.00012^2. Example k = 1: both shares are about
        // 0.0000849. Axis-aligned segments get the full step.
        return Math.abs(unitOffsetVal / kSlope / Math.sqrt(1 / (kSlope * kSlope) + 1));
    }

    /**
     * 两点之间移动时单位距离Y方向的变化
     * 单位距离变化值为0.00012
     *
     * @param kSlope
     * @return
     */
    private double calcOffsetY(double kSlope) {
        double unitOffsetVal = 0.00012;
        if (kSlope == Double.MAX_VALUE || kSlope == 0.0) {
            return unitOffsetVal;
        }
        // Equals 0.00012 * |k| / sqrt(1 + k^2), the latitude share of the same step.
        return Math.abs(unitOffsetVal * kSlope / (Math.sqrt(kSlope * kSlope + 1)));
    }

    /**
     * Starts the worker only if none exists; the worker then waits for moveRequested and on each
     * pass walks every consecutive pair in moveLatLngs.
     */
    public void moveLooper() {
        if (moveThread == null) {
            moveLooping = true;
            moveThread = new Thread() {
                @Override
                public void run() {

                    while (moveLooping) {
                        // Without a request the loop spins and checks again.
                        if (!moveRequested) {
                            continue;
                        }

                        final List<LatLng> passLatLngs = moveLatLngs;
                        for (int i = 0; i < passLatLngs.size() - 1; i++) {
                            // A cleared request ends the pass; if the worker is also being shut
                            // down it interrupts itself and releases the thread reference.
                            if (moveRequested == false) {
                                if (!moveLooping) {
                                    interruptMoveThread();
                                }
                                break;
                            }
                            final LatLng startPoint = passLatLngs.get(i);
                            final LatLng endPoint = passLatLngs.get(i + 1);
                            // At each segment start the marker snaps to the start point and turns
                            // to face the end point.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mMapView == null) {
                                        return;
                                    }
                                    if (busMarker != null) {
                                        busMarker.setPosition(startPoint);
                                        busMarker.setRotate((float) calcRotateAngle(startPoint, endPoint));
                                    }
                                }
                            });
                            double kSlope = calcSlope(startPoint, endPoint);
                            boolean isYMinus = startPoint.latitude > endPoint.latitude;
                            boolean isXMinus = startPoint.longitude > endPoint.longitude;
                            double tempOffsetIntercept = calcIntercept(kSlope, startPoint);
                            // Step signs follow direction: moving west makes xMoveDis positive, so
                            // subtracting it lowers the longitude; moving east makes it negative,
                            // so the longitude rises. Latitude works the same way.
                            double xMoveDis = isXMinus ? calcOffsetX(kSlope) : -1 * calcOffsetX(kSlope);
                            double yMoveDis = isYMinus ? calcOffsetY(kSlope) : -1 * calcOffsetY(kSlope);
                            double disX = startPoint.longitude;
                            double disY = startPoint.latitude;
                            // Runs while the position is still on the start side of the end point
                            // in both axes; for a vertical or horizontal segment the unchanged
                            // axis compares equal on both sides and keeps matching.
                            while (isYMinus == (disY > endPoint.latitude) && isXMinus == (disX > endPoint.longitude)) {
                                if (moveRequested) {
                                    final LatLng postPoint;
                                    // Vertical segments step latitude only and horizontal ones
                                    // longitude only; other segments step latitude and derive
                                    // longitude from the line through the start point.
                                    if (kSlope == Double.MAX_VALUE) {
                                        postPoint = new LatLng(disY, disX);
                                        disY -= yMoveDis;
                                    } else if (kSlope == 0.0) {
                                        disX -= xMoveDis;
                                        postPoint = new LatLng(disY, disX);
                                    } else {
                                        postPoint = new LatLng(disY, (disY - tempOffsetIntercept) / kSlope);
                                        disY -= yMoveDis;
                                    }
                                    // A point at exactly 0,0 is skipped without posting or
                                    // sleeping; the position has already been stepped, so the loop
                                    // still advances.
                                    if (postPoint.latitude == 0 && postPoint.longitude == 0) {
                                        continue;
                                    }

                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMapView == null) {
                                                return;
                                            }
                                            if (busMarker != null) {
                                                busMarker.setPosition(postPoint);
                                            }
                                        }
                                    });
                                    try {
                                        // One step of 0.00012 every 100 ms.
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (!moveLooping) {
                                        interruptMoveThread();
                                    }
                                    break;
                                }
                            }
                        }
                        FLog.e("====", "=====================move点运行完了");
                        // Ends the pass; another pass needs a new showMoveRoute call.
                        moveRequested = false;
                    }
                }
            };
            moveThread.start();
        }
    }

    /**
     * Stops the worker and drops every pending posted marker update, so none lands after the
     * marker is removed.
     */
    public void stopMoveLooper() {
        if (moveThread != null) {
            // moveLooping false ends the worker's outer loop; moveLooper sets it again for a new thread.
            moveLooping = false;
            moveRequested = false;
            interruptMoveThread();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void interruptMoveThread() {
        // Runs on the UI thread from stopMoveLooper and on the worker itself; the reference is
        // dropped only when the thread reports itself interrupted, leaving moveLooper free to
        // create a new one.
        if (moveThread != null && !moveThread.isInterrupted()) {
            moveThread.interrupt();
        }
        if (moveThread != null && moveThread.isInterrupted()) {
            moveThread = null;
        }
    }
}
