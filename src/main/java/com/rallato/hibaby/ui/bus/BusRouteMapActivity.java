/*
 * Shows one bus route on a map and keeps it current. initData picks a map fragment from
 * UrlManager.isInChina() and asks the presenter for either a past record (when a recordId extra is
 * given) or the live route; onResume asks again each time the screen returns. onGetDataSuccess
 * draws stations and the route line. For a running bus it queries the LBS trace client for the
 * recorded track, whose points reach trackListener, and starts refreshTimer, which polls
 * refreshStation until the bus reports status 2. The timer is cancelled in onPause and onDestroy,
 * so only a later data load can restart it.
 */
package com.rallato.hibaby.ui.bus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.ProcessOption;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.common.utils.LatLngUtils;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.utils.Interval;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.UrlManager;
import com.rallato.hibaby.ui.bus.object.BusRouteLatLngObject;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_bus_route_map)
public class BusRouteMapActivity extends MVPBaseActivity<BusRouteMapPresenter> implements BusRouteMapContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.tvStop)
    TextView tvStop;

    /**
     * Route kind from the "type" extra, default 1; it is sent to the presenter with routeId and
     * decides whether the toolbar shows the detail icon.
     */
    private int type;
    private String recordId;
    private String routeId;
    private String title;

    /**
     * Last route loaded by onGetDataSuccess; stays null until the first successful load, and the
     * stop dialog reads its recordId.
     */
    private BusRouteObject routeObject;

    /**
     * 猎鹰服务与设备
     */
    public LBSTraceClient mClient = null;
    /**
     * Built once on the first running-bus load and reused afterwards; later loads only change its
     * start and end times.
     */
    private HistoryTrackRequest historyRequest;
    private OnTrackListener trackListener = null;

    private Interval refreshTimer = null;
    /**
     * Refresh period in seconds, copied from routeObject.amapUploadLocation before the timer
     * starts.
     */
    int uploadInterval;

    private int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Either BMapBusFragment or GMapBusFragment; every drawing call in this class goes through
     * this field, so it must be set in initData before any presenter result arrives.
     */
    BaseBusFragment mapFragment;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
        recordId = getIntent().getStringExtra("recordId");
        routeId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        toolbar.setMainTitle(title);
        // The detail icon appears only for a live route whose type is not 2; history records and
        // type 2 get no icon.
        if (TextUtils.isEmpty(recordId) && 2 != type) {
            toolbar.setRightTitleDrawable(R.drawable.ic_nav_bus);
        }
        bindTitle(toolbar);

        if (UrlManager.getInstance().isInChina()) {
            mapFragment = new BMapBusFragment();

        } else {
            mapFragment = new GMapBusFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.content, mapFragment).commit();

        // A non-empty recordId means a past trip, so the history is loaded instead of the live
        // route; onResume repeats the same choice.
        if (!TextUtils.isEmpty(recordId)) {
            mPresenter.getHistory(recordId);
        } else {
            mPresenter.getData(routeId, type);
        }
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(tvStop);
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", routeId);
                launchActivity(BusRouteDetailActivity.class, false, bundle);
            }
        });
        // Receives the result of queryTracePoints; it is created here in initEvent and must exist
        // before onGetDataSuccess passes it to the presenter.
        trackListener = new OnTrackListener() {
            // 历史轨迹请求回调
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                int total = response.getTotal();
                // A non-zero status or a zero total is only reported to StatisticsUtils, and the
                // map keeps whatever it already shows.
                if (response.getStatus() != 0) {
                    StatisticsUtils.trackError("百度地图查询路径：" + GsonUtils.toJsonString(response));
                } else if (total == 0) {
                    StatisticsUtils.trackError("百度地图未查询到轨迹");
                } else {
                    FLog.e("====", "轨迹数量：" + total);
                    List<TrackPoint> list = response.getTrackPoints();
                    if (list != null) {
                        ArrayList<BusRouteLatLngObject> points = new ArrayList<>();
                        for (TrackPoint point : list) {
                            // Points that LatLngUtils reports as zero are skipped, and the
                            // constructor takes longitude first, then latitude.
                            if (!LatLngUtils.isZeroPoint(point.getLocation().getLatitude(), point.getLocation().getLongitude())) {
                                points.add(new BusRouteLatLngObject(point.getLocation().longitude, point.getLocation().latitude));
                            }
                        }
                        // If every point was filtered out, nothing is drawn; otherwise the last
                        // kept point becomes the bus's latest position.
                        if (points.size() > 0) {
                            mapFragment.drawBusHistoryTrace(points);
                            mapFragment.setLatestPoint(points.get(points.size() - 1));
                        }
                    }
                }
            }
        };

    }

    @Override
    protected BusRouteMapPresenter loadPresenter() {
        return new BusRouteMapPresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.tvStop) {
            final CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.bus_route_tips_end_travel));
            dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onCallBack() {
                    // Stops using the recordId that came with the loaded route data, not the
                    // recordId extra.
                    mPresenter.stop(routeObject.recordId);
                }
            });
            dialog.show(getFragmentManager(), "CustomConfirmDialog");
        }
    }

    @Override
    public void onGetDataSuccess(BusRouteObject data) {
        this.routeObject = data;
        // A null result changes nothing on screen.
        if (this.routeObject != null) {
            if (null != this.routeObject.stationList) {
                mapFragment.drawBusStations(this.routeObject.stationList);
            }
            if (null != this.routeObject.points) {
                mapFragment.drawBusRoute(this.routeObject.points);
            }
            // The stop button is shown only when the server sets canStop.
            if (this.routeObject.canStop) tvStop.setVisibility(View.VISIBLE);
            else tvStop.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(recordId)) {
                // For a history record the whole arrivalPoints list is drawn as the trace and also
                // passed to the list form of setLatestPoint.
                if (null != this.routeObject.arrivalPoints) {
                    mapFragment.drawBusHistoryTrace(this.routeObject.arrivalPoints);
                    mapFragment.setLatestPoint(this.routeObject.arrivalPoints);
                }
            } else {
                // busStatus 1 is treated as running; any other value clears the trace and cancels
                // polling.
                if (1 == this.routeObject.busStatus) {
                    mapFragment.setBusRunning(true);

                    if (null == mClient) {
                        mClient = new LBSTraceClient(mContext);
                    }

                    if (null == historyRequest) {
                        historyRequest = new HistoryTrackRequest();
                        // Long.parseLong throws NumberFormatException if serverId is null or not a
                        // whole number.
                        historyRequest.serviceId = Long.parseLong(routeObject.serverId);
                        historyRequest.setEntityName(this.routeObject.traceId);
                        historyRequest.setPageIndex(1);
                        historyRequest.setPageSize(5000);
                        ProcessOption processOption = new ProcessOption();
                        // 设置需要去噪
                        processOption.setNeedDenoise(true);
                        // 设置需要抽稀
                        processOption.setNeedVacuate(true);
                        // 设置需要绑路
                        processOption.setNeedMapMatch(true);
                        historyRequest.setProcessed(true);
                        historyRequest.setProcessOption(processOption);
                    }

                    // The time window runs from the stamp of beginTime to
                    // DateUtils.getTodayEndTime(beginTime), each divided by 1000 with integer
                    // division.
                    historyRequest.setStartTime(DateUtils.timeToStamp(routeObject.beginTime) / 1000);
                    historyRequest.setEndTime(DateUtils.getTodayEndTime(routeObject.beginTime) / 1000);

                    mPresenter.queryTracePoints(mClient, historyRequest, trackListener);

                    // Polling starts only when the server gives a positive interval and no timer
                    // is running, so repeated loads from onResume do not stack timers.
                    if (routeObject.amapUploadLocation > 0 && null == refreshTimer) {
                        uploadInterval = routeObject.amapUploadLocation;
                        startRefreshTimer();
                    }

                } else {
                    mapFragment.setBusRunning(false);
                    mapFragment.clearBusTrace();
                    stopRefreshTimer();
                }
            }
        }
    }

    @Override
    public void onRefreshStationSuccess(BusRouteObject data) {
        if (data != null) {
            // Status 1 redraws stations and adds the filtered arrival points to the trace; status
            // 2 ends the trip view; other values are ignored.
            if (1 == data.busStatus) {
                mapFragment.drawBusStations(data.stationList);

                if (null != data.arrivalPoints) {
                    ArrayList<BusRouteLatLngObject> points = new ArrayList<>();
                    for (BusRouteLatLngObject point : data.arrivalPoints) {
                        // Zero coordinates are dropped here as in trackListener, and the last kept
                        // point becomes the latest bus position.
                        if (!LatLngUtils.isZeroPoint(point.getLatitude(), point.getLongtitude())) {
                            points.add(point);
                        }
                    }
                    if (points.size() > 0) {
                        mapFragment.drawBusHistoryTrace(points);
                        mapFragment.setLatestPoint(points.get(points.size() - 1));
                    }
                }

            } else if (2 == data.busStatus) {
                mapFragment.setBusRunning(false);

                ToastUtils.show(mContext, R.string.bus_route_txt_end_travel);

                mapFragment.clearBusTrace();
                stopRefreshTimer();
                // After the trip ends the full route is reloaded, which lets onGetDataSuccess show
                // the stopped state and the current canStop value.
                mPresenter.getData(routeId, type);
            }
        }
    }

    @Override
    public void onStopSuccess() {
        // Sends event 32 to other subscribers, then reloads the route with type 1 rather than the
        // stored type.
        EventBusUtils.post(new MyEvent<>(32));
        mPresenter.getData(routeId, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a timer cancelled in onPause can start again if the bus is
        // still running.
        if (!TextUtils.isEmpty(recordId)) {
            mPresenter.getHistory(recordId);
        } else {
            mPresenter.getData(routeId, type);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRefreshTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRefreshTimer();
    }

    /**
     * Cancels any previous timer first, so only one periodic refresh exists at a time.
     */
    private void startRefreshTimer() {
        if (null != refreshTimer) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Starts with 0 and a period of uploadInterval * 1000, so an interval of 10 gives 10000;
        // each tick calls refreshStation(routeId).
        refreshTimer = new Interval(0, uploadInterval * 1000, new Interval.IRxNext() {
            @Override
            public void doNext(long number) {
                mPresenter.refreshStation(routeId);
            }
        });
    }

    /**
     * Safe to call repeatedly: a null timer is skipped, and the field is cleared so
     * startRefreshTimer and the guard in onGetDataSuccess see no running timer.
     */
    private void stopRefreshTimer() {
        if (null != refreshTimer) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
}
