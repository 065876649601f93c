/*
 * Contract for the route list screen: the presenter loads a machine's routes and starts one, and
 * the view gets the list, a load failure or a start success.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.ui.bus.object.BusRouteObject;

import java.util.ArrayList;

public class BusRouteListContact {
    public interface Presenter {
        void getData(String machineId);

        void startRoute(String routeId);
    }

    public interface View {
        void onGetDataSuccess(ArrayList<BusRouteObject> datas);

        void onGetDataFail();

        void onStartSuccess();
    }
}
