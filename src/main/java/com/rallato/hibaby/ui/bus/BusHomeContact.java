/*
 * Lists the route-loading and scan calls BusHomeActivity makes on its presenter, and the success,
 * failure and scan callbacks it receives back.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.ui.bus.object.BusRouteObject;

import java.util.ArrayList;

public class BusHomeContact {
    public interface View {
        void onGetDataSuccess(ArrayList<BusRouteObject> routes);

        void onGetDataFail();

        void onScanSuccess(String result);
    }

    public interface Presenter {
        void getData();
        void scan(String result);
    }
}
