/*
 * Pairs the calls that BusRouteMapActivity makes on its presenter with the callbacks that the
 * presenter makes on the activity once a server response succeeds.
 */
package com.rallato.hibaby.ui.bus;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;

public class BusRouteMapContact {

    public interface Presenter {
        void getData(String id, int busStatus);

        void getHistory(String id);

        void stop(String id);

        void refreshStation(String id);

        /**
         * Results of this query reach the listener, not any of the View callbacks below.
         */
        void queryTracePoints(LBSTraceClient client, HistoryTrackRequest request, OnTrackListener listener);

    }

    public interface View {
        void onGetDataSuccess(BusRouteObject data);

        void onRefreshStationSuccess(BusRouteObject data);

        void onStopSuccess();
    }
}
