/*
 * Loads a machine's routes and starts a chosen route for BusRouteListActivity through the BusModel
 * kept under "bus". getData sends a list with code 0 to onGetDataSuccess. Non-zero codes and
 * request errors go to onGetDataFail. startRoute does not read the reply's route object: it checks
 * only the code, and code 0 triggers onStartSuccess.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.common.net.model.BusModel;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;

import java.util.ArrayList;
import java.util.HashMap;

public class BusRouteListPresenter extends BasePresenter<BusRouteListActivity> implements BusRouteListContact.Presenter {


    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Two models are built in the order loadModelMap expects: BusModel first, then
        // AttendModel.
        return loadModelMap(new BusModel(getIView()), new AttendModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> models = new HashMap<>();
        // Index 0 becomes "bus" and index 1 becomes "attend"; fewer than two models throws
        // ArrayIndexOutOfBoundsException.
        models.put("bus", iModels[0]);
        models.put("attend", iModels[1]);
        return models;
    }

    @Override
    public void getData(String machineId) {
        ((BusModel) mModels.get("bus")).getRouteByMachine(machineId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse(((Response<ArrayList<BusRouteObject>>) o));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Telling the view on both failure paths lets it stop its refresh indicator.
                getIView().onGetDataFail();
            }

            public void handleResponse(Response<ArrayList<BusRouteObject>> response) {
                // The base subscriber handles the reply before the code check, whatever the code
                // is.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }

    @Override
    public void startRoute(String routeId) {
        ((BusModel) mModels.get("bus")).startRoute(routeId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The reply is cast as a route object, but only its code is used.
                handleResponse(((Response<BusRouteObject>) o));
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
                super.onNext(response);
                // The view opens the map only from this call, so a non-zero code leaves the user
                // on the list.
                if (response.code == 0) {
                    getIView().onStartSuccess();
                }
            }
        });
    }
}
