/*
 * Loads the driver list from the bus model and hands it to the choose-driver screen. getiModelMap
 * builds the map with one BusModel under "bus", which getData casts back out of mModels. getData
 * takes no arguments, so each call sends the same request again.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BusModel;
import com.rallato.hibaby.ui.bus.object.DriverObject;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseDriverPresenter extends BasePresenter<ChooseDriverActivity> implements ChooseDriverContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BusModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("bus", iModels[0]);
        return map;
    }

    @Override
    public void getData() {
        ((BusModel) mModels.get("bus")).getDriverList(new BaseSubscriber<Response<ArrayList<DriverObject>>>(getIView()) {
            @Override
            public void onNext(Response<ArrayList<DriverObject>> response) {
                super.onNext(response);
                // Only code 0 delivers the list; any other code leaves the screen without a
                // callback.
                if (0 == response.code) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }
}
