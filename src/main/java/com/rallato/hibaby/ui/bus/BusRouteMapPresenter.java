/*
 * Sends the bus-route requests for BusRouteMapActivity through a BusModel stored under the key
 * "bus". Each network method passes a BaseSubscriber whose onNext casts the result to
 * Response<BusRouteObject> and hands it to handleResponse. handleResponse first lets the base
 * subscriber process the response, then calls the matching View callback only when code is 0, so
 * any other code reaches the activity through no callback defined here. queryTracePoints skips the
 * model and sends the trace query straight to the given client.
 */
package com.rallato.hibaby.ui.bus;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BusModel;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;

import java.util.HashMap;

public class BusRouteMapPresenter extends BasePresenter<BusRouteMapActivity> implements BusRouteMapContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the current view, so getIView() must already be set when this
        // runs.
        return loadModelMap(new BusModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("bus", iModels[0]);
        return modelHashMap;
    }

    @Override
    public void getData(String id, int busStatus) {
        ((BusModel) mModels.get("bus")).getRouteStation(id, busStatus, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object object) {
                handleResponse((Response<BusRouteObject>) object);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleResponse(Response<BusRouteObject> response) {
                // The base subscriber sees every response before the code check; only code 0
                // reaches onGetDataSuccess.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });

    }

    @Override
    public void getHistory(String id) {
        ((BusModel) mModels.get("bus")).getRouteStationHistory(id, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object object) {
                handleResponse((Response<BusRouteObject>) object);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Same handling as getData; history and live loads both end in onGetDataSuccess, and
            // the activity uses recordId to tell them apart.
            public void handleResponse(Response<BusRouteObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });

    }

    @Override
    public void stop(String id) {
        ((BusModel) mModels.get("bus")).stopRoute(id, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object object) {
                handleResponse((Response<BusRouteObject>) object);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // The response data is not used; a code of 0 only triggers onStopSuccess.
            public void handleResponse(Response<BusRouteObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onStopSuccess();
                }
            }
        });
    }

    @Override
    public void refreshStation(String id) {
        ((BusModel) mModels.get("bus")).getRouteStationArrival(id, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object object) {
                handleResponse((Response<BusRouteObject>) object);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Called on each timer tick from the activity; a code of 0 forwards the data to
            // onRefreshStationSuccess.
            public void handleResponse(Response<BusRouteObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onRefreshStationSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void queryTracePoints(LBSTraceClient client, HistoryTrackRequest request, OnTrackListener listener) {
        // Runs without a subscriber, so a failure shows up only in the listener's response status.
        client.queryHistoryTrack(request, listener);
    }
}
