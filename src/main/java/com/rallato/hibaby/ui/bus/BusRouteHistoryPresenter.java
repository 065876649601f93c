/*
 * Fetches one page of route history through BusModel and reports it to BusRouteHistoryActivity.
 * The reply carries a paged object, and when its code is 0 the object's list and hasNextPage flag
 * go to onGetDataSuccess. A non-zero code and an error from the request both call onGetDataFail,
 * so either way the view can end its loading state.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.BusModel;
import com.rallato.hibaby.ui.bus.object.BusRouteHistoryObject;

import java.util.HashMap;

public class BusRouteHistoryPresenter extends BasePresenter<BusRouteHistoryActivity> implements BusRouteHistoryContact.Presenter {


    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BusModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> models = new HashMap<>();
        // Only the first model is kept, under the "bus" key that getData reads.
        models.put("bus", iModels[0]);
        return models;
    }

    @Override
    public void getData(String busId, int pageIndex, String startTime, String endTime) {
        ((BusModel) mModels.get("bus")).getRouteHistory(busId, pageIndex, startTime, endTime, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse(((Response<ResponsePageObject<BusRouteHistoryObject>>) o));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first; then the view is told, so it stops
                // its indicators and steps back its page counter.
                super.onError(e);
                getIView().onGetDataFail();
            }

            public void handleResponse(Response<ResponsePageObject<BusRouteHistoryObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // response.data is read without a null check, so a code-0 reply must carry a
                    // page object.
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
