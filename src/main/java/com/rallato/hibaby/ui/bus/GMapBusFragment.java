/*
 * Shows a bus run on a Google map: station markers, the planned route polyline, the travelled
 * trace polyline, and a bus marker animated along the latest live points. Each draw or set method
 * first caches its points, skipping entries without a usable coordinate, and draws only once
 * onMapReady has set mapReady; onMapReady then replays whatever was cached. The animation runs on
 * a background thread that walks movePath segment by segment in small steps and posts marker
 * updates to a main-looper Handler. running, pathReady and pathLock coordinate that thread with
 * startMoveAnimation and stopMoveLooper, and the tracked camera zoom decides whether station
 * labels are drawn.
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

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.widget.map.overlay.GMapPoiOverlay;
import com.rallato.hibaby.ui.bus.object.BusPoiInfo;
import com.rallato.hibaby.ui.bus.object.BusRouteLatLngObject;
import com.rallato.hibaby.ui.bus.object.BusStationObject;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GMapBusFragment extends BaseBusFragment implements GoogleMap.OnCameraChangeListener, OnMapReadyCallback {

    @BindView(R.id.mapView)
    MapView mMapView;
    private GoogleMap map;
    private StationOverlay stationOverlay;
    private ArrayList<BusPoiInfo> stations;
    private Polyline routePolyline;
    private Polyline tracePolyline;
    private Marker busMarker;
    private Handler handler;
    private Thread moveThread;


    /**
     * 缩放级别
     */
    private float zoom = 0;

    /**
     * Cached route coordinates, kept so onMapReady can draw them if they arrive before the map.
     */
    List<LatLng> routePoints = new ArrayList<>();
    /**
     * Cached travelled-trace coordinates, replayed by onMapReady in the same way.
     */
    List<LatLng> historyPoints = new ArrayList<>();
    /**
     * Cleared by stopMoveLooper to end the animation thread's outer loop; volatile because the
     * background thread reads it.
     */
    private volatile boolean running = true;
    /**
     * True while movePath holds a pass not yet animated; the thread keeps re-checking until it is
     * set, and leaves a segment early once it is cleared.
     */
    private volatile boolean pathReady = false;
    /**
     * Latest live points; only entries with a non-null getBLatLng are stored, while marker
     * positions use their getGLatLng.
     */
    List<BusRouteLatLngObject> movePoints = new ArrayList<>();
    /**
     * Replaced as a whole under pathLock by startMoveAnimation; the thread takes a local reference
     * per pass, so a new assignment does not change a pass in progress.
     */
    volatile List<LatLng> movePath = new ArrayList<>();
    /**
     * Makes publishing movePath with pathReady atomic against the thread's end-of-pass check, so a
     * path that arrives while a pass finishes is not lost by pathReady being cleared.
     */
    private final Object pathLock = new Object();
    /**
     * Set in onMapReady; before that the draw methods only fill their caches.
     */
    private boolean mapReady = false;
    /**
     * While true, onCameraChange does not rebuild station markers when the zoom crosses level 14.
     */
    private boolean busRunning = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_bus_gmap;
    }


    @Override
    protected void initData() {
        // MapView must get onCreate before getMapAsync; passing null restores no saved map state.
        mMapView.onCreate(null);
        mMapView.onResume();
        stations = new ArrayList<>();
    }

    @Override
    protected void initEvent() {
        // onMapReady arrives later on the main thread; until then incoming data is only cached.
        mMapView.getMapAsync(this);
    }

    /**
     * 当前车辆行驶所有站点信息
     *
     * @param stationList
     */
    @Override
    public void drawBusStations(ArrayList<BusStationObject> stationList) {
        //缓存站点
        stations.clear();
        for (BusStationObject busStation : stationList) {
            if (busStation.getGLatLng() == null) {
                continue;
            }
            BusPoiInfo poiInfo = new BusPoiInfo();
            poiInfo.name = busStation.stationName;
            // The address field carries the arrival time; a non-empty value later selects the
            // purple label with the time in brackets and the arrived icon.
            poiInfo.address = busStation.arrivalTime;
            poiInfo.gLocation = busStation.getGLatLng();
            stations.add(poiInfo);
        }
        // Without a ready map the stations stay cached for onMapReady to draw.
        if (map == null || !mapReady) {
            return;
        }
        refreshStationOverlay();
    }

    /**
     * 将缓存的站点刷新
     */
    private void refreshStationOverlay() {
        // A new overlay resets zoom to 0 so the first non-empty refresh fits the camera to the
        // stations; later refreshes keep the current zoom.
        if (stationOverlay == null) {
            zoom = 0;
            stationOverlay = new StationOverlay(map, stations);
        } else {
            stationOverlay.setPois(stations);
        }
        // Old markers are removed before re-adding so refreshes do not stack markers; with an
        // empty list the map is simply left without stations.
        stationOverlay.removeFromMap();
        if (stations.size() > 0) {
            stationOverlay.addToMap();
            if (0 == zoom) {
                zoomToStations();
            }
        }
    }

    /**
     * 当前车辆行驶路线
     *
     * @param routeList
     */
    @Override
    public void drawBusRoute(ArrayList<BusRouteLatLngObject> routeList) {
        //缓存行驶路线点
        routePoints.clear();
        for (BusRouteLatLngObject route : routeList) {
            if (route.getGLatLng() == null) {
                continue;
            }
            routePoints.add(route.getGLatLng());
        }
        if (map == null || !mapReady) {
            return;
        }
        drawRoutePolyline();
    }

    /**
     * 绘制行驶路线
     */
    private void drawRoutePolyline() {
        // Removing the previous polyline makes repeated calls replace the route rather than add
        // another line.
        if (routePolyline != null) {
            routePolyline.remove();
        }
        PolylineOptions opts = new PolylineOptions()
                .width(12).color(Color.parseColor("#0ca44c")).zIndex(0);
        //添加路线点
        for (LatLng point : routePoints) {
            opts.add(point);
        }
        routePolyline = map.addPolyline(opts);
    }

    /**
     * 当前车辆已行驶轨迹点
     *
     * @param traceList
     */
    @Override
    public void drawBusHistoryTrace(ArrayList<BusRouteLatLngObject> traceList) {
        //缓存轨迹点
        historyPoints.clear();
        for (BusRouteLatLngObject route : traceList) {
            if (route.getGLatLng() == null) {
                continue;
            }
            historyPoints.add(route.getGLatLng());
        }
        if (map == null || !mapReady) {
            return;
        }
        drawHistoryPolyline();
    }

    /**
     * 绘制已行驶轨迹
     */
    private void drawHistoryPolyline() {
        // The trace is drawn in a second color; the old trace line is removed first so only the
        // newest one shows.
        PolylineOptions opts = new PolylineOptions()
                .width(12).color(Color.parseColor("#5576f0"));
        for (LatLng point : historyPoints) {
            opts.add(point);
        }
        if (tracePolyline != null) {
            tracePolyline.remove();
        }
        tracePolyline = map.addPolyline(opts);
    }

    /**
     * 设置车辆实时最新轨迹
     *
     * @param path
     */
    @Override
    public void setLatestPoint(BusRouteLatLngObject path) {
        // Checks only map, not mapReady, so a single point can move the marker as soon as the map
        // object exists.
        if (map == null) {
            return;
        }
        //更新车辆即时最新位置
        if (path.getBLatLng() != null) {
            movePoints.add(path);
        }
        // The marker is created at the oldest cached point and immediately moved to the newest one
        // below.
        if (busMarker == null && movePoints.size() > 0) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_location))
                    .position(movePoints.get(0).getGLatLng())
                    .zIndex(2);
            busMarker = map.addMarker(markerOptions);
        }
        if (movePoints.size() > 0) {
            busMarker.setPosition(movePoints.get(movePoints.size() - 1).getGLatLng());
            map.moveCamera(CameraUpdateFactory.newLatLng(movePoints.get(movePoints.size() - 1).getGLatLng()));
        }
    }

    /**
     * 设置车辆实时轨迹
     *
     * @param pathList
     */
    @Override
    public void setLatestPoint(ArrayList<BusRouteLatLngObject> pathList) {
        //实时更新，先做缓存处理
        movePoints.clear();
        // Replaces the whole cache; points without getBLatLng are dropped.
        for (BusRouteLatLngObject point : pathList) {
            if (point.getBLatLng() == null) {
                continue;
            }
            movePoints.add(point);
        }
        FLog.e("====", "tempMovePoints.size:" + movePoints.size());
        // An empty result leaves the existing marker and any running animation as they are.
        if (movePoints.size() <= 0) {
            return;
        }
        if (map == null || !mapReady) {
            return;
        }
        startMoveAnimation();
    }

    private void startMoveAnimation() {
        if (busMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_location))
                    .position(movePoints.get(0).getGLatLng())
                    .zIndex(2);
            busMarker = map.addMarker(markerOptions);
        }
        // Main-looper Handler so marker updates posted from the animation thread run on the UI
        // thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // With a single point only the marker is placed; there is no camera move and no animation.
        if (movePoints.size() > 1) {
            List<LatLng> newPath = new ArrayList<>();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (BusRouteLatLngObject point : movePoints) {
                newPath.add(point.getGLatLng());
                builder.include(point.getGLatLng());
            }
            int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
            // Fits the camera to all points with padding of 12% of screen width, e.g. a 1080 px
            // wide screen gives (int) 129.6 = 129 px.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), screenWidth, screenHeight, (int) (screenWidth * 0.12)));
            synchronized (pathLock) {
                movePath = newPath;
                pathReady = true;
            }
            // Starts a thread only when none exists; otherwise the running thread picks up the new
            // movePath on its next check of pathReady.
            moveLooper();
        }
    }

    /**
     * 设置当前车辆是否行驶中
     *
     * @param isBusRunning
     */
    @Override
    public void setBusRunning(boolean isBusRunning) {
        this.busRunning = isBusRunning;
    }

    /**
     * 销毁所有汽车轨迹位置和道路轨迹
     */
    @Override
    public void clearBusTrace() {
        // Removes the bus marker and trace but keeps the route and stations, then stops the
        // animation.
        if (busMarker != null) {
            busMarker.remove();
            busMarker = null;
        }
        if (tracePolyline != null) {
            tracePolyline.remove();
            tracePolyline = null;
        }
        stopMoveLooper();
    }

    /**
     * 生命周期onResume
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * 生命周期onPause
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 生命周期onDestroy
     */
    @Override
    public void onDestroy() {
        // Besides destroying the MapView, all drawn objects are removed and the animation thread
        // is stopped so no posted update touches them later.
        mMapView.onDestroy();
        if (stationOverlay != null) {
            stationOverlay.removeFromMap();
            stationOverlay = null;
        }
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
        if (tracePolyline != null) {
            tracePolyline.remove();
            tracePolyline = null;
        }
        if (busMarker != null) {
            busMarker.remove();
            busMarker = null;
        }
        stopMoveLooper();
        super.onDestroy();
    }

    /**
     * 生命周期onSaveInstanceState
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Keeps its own copy of the station list, so changes to the fragment's stations only show
     * after setPois and a re-add.
     */
    private class StationOverlay extends GMapPoiOverlay {

        private List<BusPoiInfo> pois = new ArrayList<BusPoiInfo>();

        public StationOverlay(GoogleMap map, List<BusPoiInfo> pois) {
            super(map);
            if (pois != null) {
                this.pois.addAll(pois);
            }
        }

        public void setPois(List<BusPoiInfo> pois) {
            this.pois.clear();
            if (pois != null) {
                this.pois.addAll(pois);
            }
        }

        /**
         * One marker per station with a location; the loop index is passed to getBitmapDescriptor
         * so it can pick the icon for the first and last station.
         */
        @Override
        public List<MarkerOptions> getOverlayOptions() {
            if (pois == null) {
                return null;
            }
            List<MarkerOptions> options = new ArrayList<>();
            for (int i = 0; i < pois.size(); i++) {
                BusPoiInfo poi = pois.get(i);
                if (poi.gLocation == null) {
                    continue;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                MarkerOptions option = new MarkerOptions()
                        .icon(getBitmapDescriptor(i))
                        .zIndex(1)
                        .anchor(0.1f, 0.5f)
                        .position(poi.gLocation);
                options.add(option);
            }
            return options;
        }

        /**
         * Inflates a station view per marker and renders it to a bitmap, so label text, color and
         * icon all come from the layout.
         */
        @Override
        protected BitmapDescriptor getBitmapDescriptor(int index) {
            View view = View.inflate(getActivity(), R.layout.layout_station_view, null);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            TextView title = (TextView) view.findViewById(R.id.title);
            if (!TextUtils.isEmpty(pois.get(index).address)) {
                title.setText(String.format("%s(%s)", pois.get(index).name, DateUtils.formatDateToHm(pois.get(index).address)));
                title.setTextColor(getResources().getColor(R.color.color_31029d));
            } else {
                title.setText(pois.get(index).name);
                title.setTextColor(getResources().getColor(R.color.color_333333));
            }
            // The first and last stations both get the start icon; intermediate stations get the
            // arrived icon when they have an arrival time.
            if (index == 0 || index == pois.size() - 1) {
                ivIcon.setImageResource(R.drawable.amap_start);
            } else {
                if (!TextUtils.isEmpty(pois.get(index).address)) {
                    ivIcon.setImageResource(R.drawable.ic_bus_arrived);
                } else {
                    ivIcon.setImageResource(R.drawable.amap_bus);
                }
            }
            // The label reads the fragment's zoom at build time, so it changes only when
            // onCameraChange rebuilds the markers after crossing level 14.
            title.setVisibility(zoom > 14 ? View.VISIBLE : View.GONE);
            return BitmapDescriptorFactory.fromBitmap(viewToBitmap(view));
        }
    }

    /**
     * Stores the camera zoom after fitting, so a non-zero zoom marks that the fit has been done.
     */
    private void zoomToStations() {
        if (mapReady && 0 == zoom && stationOverlay != null) {
            stationOverlay.zoomToSpan(getActivity());
            zoom = map.getCameraPosition().zoom;
        }
    }

    /**
     * Measures with UNSPECIFIED so the view takes its natural size, lays it out at that size and
     * snapshots its drawing cache into a bitmap.
     */
    private Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * 计算两点的角度
     *
     * @param from
     * @param to
     * @return
     */
    private double computeBearing(LatLng from, LatLng to) {
        // Treats latitude as y and longitude as x and returns degrees clockwise from north; e.g.
        // (0,0) to (1,1): slope 1, per 1, bearing 0+45-90 = -45, returned 45, while (0,0) to
        // (-1,-1) gives per -1, 180+45-90 = 135, returned -135.
        double slope = computeSlope(from, to);
        if (slope == Double.MAX_VALUE) {
            if (to.latitude > from.latitude) {
                return 0;
            } else {
                return 180;
            }
        } else if (slope == 0) {
            if (to.longitude > from.longitude) {
                return 90;
            } else {
                return -90;
            }
        }
        double bearing = 0;
        double per = (to.latitude - from.latitude) * slope;
        if (per < 0) {
            bearing = 180;
        }
        bearing += (Math.atan(slope) / Math.PI * 180);
        bearing -= 90;
        return -bearing;
    }

    /**
     * 计算截距
     *
     * @param slope
     * @param point
     * @return
     */
    private double computeIntercept(double slope, LatLng point) {
        // Intercept b of the line latitude = slope * longitude + b through the point.
        return point.latitude - slope * point.longitude;
    }

    /**
     * 计算斜率
     *
     * @param from
     * @param to
     * @return
     */
    private double computeSlope(LatLng from, LatLng to) {
        // Double.MAX_VALUE marks a vertical segment, including two identical points, and every
        // caller checks for it.
        if (to.longitude == from.longitude) {
            return Double.MAX_VALUE;
        } else {
            return (to.latitude - from.latitude) / (to.longitude - from.longitude);
        }
    }

    /**
     * Length of one animation step in coordinate degrees, applied once per 100 ms tick.
     */
    private final static double DEST = 0.00012;

    /**
     * 计算沿以两点所在直线移动的冗余纬度
     *
     * @param slope
     * @return
     */
    private double computeLatOffset(double slope) {
        // Returns DEST/√(1+k²) for slope k; together with computeLngOffset it splits a step of
        // length DEST along the line, e.g. k=2 gives about 0.0000537 here and 0.0001073 there,
        // whose squares sum to 0.00012².
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DEST;
        }
        return Math.abs(DEST / slope / Math.sqrt(1 / (slope * slope) + 1));
    }

    /**
     * 计算沿以两点所在直线移动的冗余经度
     *
     * @param slope
     * @return
     */
    private double computeLngOffset(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DEST;
        }
        // Returns DEST·|k|/√(k²+1); for k=1 both offsets are about 0.0000849.
        return Math.abs(DEST * slope / Math.sqrt(slope * slope + 1));
    }

    /**
     * Starts a thread only when moveThread is null; the thread loops until running is cleared and
     * animates each published movePath once.
     */
    public void moveLooper() {
        if (moveThread == null) {
            running = true;
            moveThread = new Thread() {

                @Override
                public void run() {
                    while (running) {
                        // Waits for startMoveAnimation to publish a path by re-checking pathReady.
                        if (!pathReady) {
                            continue;
                        }
                        // Local reference to the current path, compared at the end of the pass to
                        // see whether a newer one arrived.
                        final List<LatLng> path = movePath;
                        for (int i = 0; i < path.size() - 1; i++) {
                            // A cleared pathReady ends the pass; if running is also cleared,
                            // interruptMoveLooper drops the thread reference.
                            if (!pathReady) {
                                if (!running) {
                                    interruptMoveLooper();
                                    break;
                                }
                                break;
                            }
                            final LatLng from = path.get(i);
                            final LatLng to = path.get(i + 1);

                            // At each segment start the marker snaps to its first point and
                            // rotates toward the second, on the UI thread.
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    // Skips the update once the view binding has cleared mMapView.
                                    if (GMapBusFragment.this.mMapView == null) {
                                        return;
                                    }
                                    if (busMarker != null) {
                                        busMarker.setPosition(from);
                                        busMarker.setRotation((float) computeBearing(from, to));
                                    }
                                }
                            });
                            double slope = computeSlope(from, to);
                            // These flags pick the offset signs, e.g. for a north-east segment
                            // both are false, both offsets are negated, and subtracting them
                            // increases latitude and longitude.
                            boolean lat_decrease = (from.latitude > to.latitude);

                            boolean lng_decrease = (from.longitude > to.longitude);
                            double intercept = computeIntercept(slope, from);
                            double latOffset = lng_decrease ? computeLatOffset(slope) : -1 * computeLatOffset(slope);
                            double lngOffset = lat_decrease ? computeLngOffset(slope) : -1 * computeLngOffset(slope);
                            // The step loop keeps going while neither coordinate has passed `to`
                            // in the direction of travel; (temp > to) XOR decrease becomes true
                            // once a coordinate is past.
                            double tempLat = from.latitude;
                            double tempLng = from.longitude;
                            // 沿直线移动，直到越过终点
                            while (!((tempLat > to.latitude) ^ lat_decrease) && !((tempLng > to.longitude) ^ lng_decrease)) {
                                if (!pathReady) {
                                    if (!running) {
                                        interruptMoveLooper();
                                    }
                                    break;
                                }
                                LatLng latlng;
                                // Vertical segments step latitude, flat ones step longitude, and
                                // others step latitude and derive longitude as (lat - b)/k, e.g.
                                // slope 2, intercept 0, lat 0.0001073 gives lng 0.0000537.
                                if (slope == Double.MAX_VALUE) {
                                    latlng = new LatLng(tempLat, tempLng);
                                    tempLat -= lngOffset;
                                } else if (slope == 0) {
                                    latlng = new LatLng(tempLat, tempLng -= latOffset);
                                } else {
                                    latlng = new LatLng(tempLat, (tempLat - intercept) / slope);
                                    tempLat -= lngOffset;
                                }
                                final LatLng finalLatlng = latlng;
                                // A computed (0,0) point is skipped without posting or sleeping.
                                if (finalLatlng.latitude == 0 && finalLatlng.longitude == 0) {
                                    continue;
                                }
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (GMapBusFragment.this.mMapView == null) {
                                            return;
                                        }
                                        if (busMarker != null) {
                                            busMarker.setPosition(finalLatlng);
                                        }
                                    }
                                });
                                try {
                                    // One step per 100 ms; a vertical segment 0.0012 degrees long
                                    // takes about ten steps, roughly one second.
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // After one pass over the path, unless a newer path arrived meanwhile, the
                        // thread waits until startMoveAnimation sets pathReady again.
                        synchronized (pathLock) {
                            // Clears pathReady only if no newer path was published during the
                            // pass; otherwise the next loop animates the new one.
                            if (path == movePath) {
                                pathReady = false;
                            }
                        }
                    }
                }
            };
            moveThread.start();
        }
    }

    /**
     * Clearing both flags makes the thread leave its loops, and removing all Handler callbacks
     * drops marker updates still queued.
     */
    public void stopMoveLooper() {
        if (moveThread != null) {
            running = false;
            pathReady = false;
            interruptMoveLooper();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Interrupts the thread and drops the reference once the interrupt flag is seen, so a later
     * moveLooper starts a new thread.
     */
    private void interruptMoveLooper() {
        if (moveThread != null && !moveThread.isInterrupted()) {
            moveThread.interrupt();
        }
        if (moveThread != null && moveThread.isInterrupted()) {
            moveThread = null;
        }
    }

    /**
     * Replays the caches: each item is drawn only if it is not on the map yet and its cache is
     * non-empty.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapReady = true;
        this.map = googleMap;
        if (map != null) {
            map.setOnCameraChangeListener(this);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setCompassEnabled(false);

            if (stationOverlay == null && stations.size() > 0) {
                refreshStationOverlay();
            }
            if (routePolyline == null && routePoints.size() > 0) {
                drawRoutePolyline();
            }
            if (tracePolyline == null && historyPoints.size() > 0) {
                drawHistoryPolyline();
            }
            if (busMarker == null && movePoints.size() > 0) {
                startMoveAnimation();
            }
        }
    }

    /**
     * 在level 14前后区分车站图标
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Markers are rebuilt only when a fitted zoom exists and the camera crosses level 14, e.g.
        // 13.5 to 14.2 rebuilds with labels while 15 to 16 only stores the new zoom.
        if (zoom > 0 && ((zoom <= 14 && cameraPosition.zoom > 14) || (zoom > 14 && cameraPosition.zoom <= 14))) {
            zoom = cameraPosition.zoom;
            if (stationOverlay != null && !busRunning) {
                stationOverlay.removeFromMap();
                if (stations.size() > 0) {
                    stationOverlay.addToMap();
                }
            }
        } else {
            zoom = cameraPosition.zoom;
        }
    }
}
