/*
 * Contract between the route detail screen and its presenter: loading a route or trip record,
 * saving teacher or driver changes, and delivering the loaded route.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.ui.bus.object.BusRouteObject;

public class BusRouteDetailContact {
    public interface View {

        void onGetDataSuccess(BusRouteObject route);
    }

    public interface Presenter {
        void getData(String routeId);

        void saveData(String routeId, String userId, String driverId);

        void getRecord(String recordId);
    }
}
