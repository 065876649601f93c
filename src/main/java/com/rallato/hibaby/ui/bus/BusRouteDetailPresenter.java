/*
 * Loads and saves one bus route's details for BusRouteDetailActivity through the BusModel stored
 * under the "bus" key. Each request passes an anonymous BaseSubscriber. Its onNext casts the
 * result to Response and forwards it to handleResponse, which hands it to the base subscriber
 * first and acts only when code is 0. getData fetches a BusRouteObject by route id and getRecord
 * fetches one by history record id, and both deliver it to onGetDataSuccess. saveData sends the
 * edited name and content and, on success, calls getData again.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BusModel;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;

import java.util.HashMap;

public class BusRouteDetailPresenter extends BasePresenter<BusRouteDetailActivity> implements BusRouteDetailContact.Presenter {


    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Builds the model map for this presenter, giving the view to BusModel's constructor.
        return loadModelMap(new BusModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> models = new HashMap<>();
        // Only the first model is stored, under the "bus" key that getData, getRecord and saveData
        // look up; calling with no models throws ArrayIndexOutOfBoundsException.
        models.put("bus", iModels[0]);
        return models;
    }

    @Override
    public void getData(String routeId) {
        ((BusModel) mModels.get("bus")).getRouteDetail(routeId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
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
                // The response reaches the base subscriber's onNext before the code check, so
                // BaseSubscriber sees every reply, including non-zero codes.
                super.onNext(response);
                // A code of 0 is the only case that updates the view; any other code leaves the
                // screen as it was.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void getRecord(String recordId) {
        ((BusModel) mModels.get("bus")).getRecordDetail(recordId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // A record's details arrive in the same BusRouteObject shape as a route's and go
                // to the same onGetDataSuccess, so the view shows both the same way.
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
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void saveData(String routeId, String name, String content) {
        ((BusModel) mModels.get("bus")).updateRouteDetail(routeId, name, content, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse(((Response) o));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleResponse(Response response) {
                super.onNext(response);
                if (response.code == 0) {
                    // After a successful save the route is fetched again by the same routeId. The
                    // view then refreshes through onGetDataSuccess from the server's copy rather
                    // than from the values just sent.
                    getData(routeId);
                }
            }
        });
    }
}
