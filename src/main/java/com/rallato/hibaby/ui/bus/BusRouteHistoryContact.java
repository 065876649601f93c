/*
 * Contract for the route history screen: the presenter fetches one page for an id and time range,
 * and the view gets rows with a next-page flag, or a failure.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.ui.bus.object.BusRouteHistoryObject;

import java.util.ArrayList;

public class BusRouteHistoryContact {
    public interface Presenter {
        void getData(String machineId, int index, String startTime, String endTime);
    }

    public interface View {
        void onGetDataSuccess(ArrayList<BusRouteHistoryObject> datas, boolean hasNextPage);

        void onGetDataFail();
    }
}
