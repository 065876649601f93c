/*
 * Presenter for the bus home screen: it loads all bus routes and submits scanned QR codes for
 * attendance, reporting results back to the BusHomeActivity view. getiModelMap builds a bus model
 * and an attendance model, and loadModelMap stores them under the keys "bus" and "attend" by
 * position. getData and scan read the models back from mModels by those keys and cast them, so the
 * key names and argument order must stay in step. Network results arrive through BaseSubscriber
 * callbacks, whose super calls run before the view is told anything.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.bean.AttendSignObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.common.net.model.BusModel;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;

import java.util.ArrayList;
import java.util.HashMap;

public class BusHomePresenter extends BasePresenter<BusHomeActivity> implements BusHomeContact.Presenter {
    /**
     * Creates a BusModel and an AttendModel on the current view and passes them in that order,
     * which loadModelMap relies on.
     */
    @Override
    public HashMap<String, IModel> getiModelMap() {
        BusModel busModel = new BusModel(getIView());
        AttendModel attendModel = new AttendModel(getIView());
        return loadModelMap(busModel, attendModel);
    }

    /**
     * Maps by position: model[0] becomes "bus" and model[1] becomes "attend"; fewer than two
     * arguments throws ArrayIndexOutOfBoundsException, and extra arguments are ignored.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... model) {
        HashMap<String, IModel> mapModel = new HashMap<>();
        mapModel.put("bus", model[0]);
        mapModel.put("attend", model[1]);
        return mapModel;
    }

    /**
     * Any error, or a response whose code is not 0, calls onGetDataFail; code 0 passes the route
     * list to onGetDataSuccess.
     */
    @Override
    public void getData() {
        ((BusModel) mModels.get("bus")).getRouteAll(new BaseSubscriber<Response<ArrayList<BusRouteObject>>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }

            @Override
            public void onNext(Response<ArrayList<BusRouteObject>> listResponse) {
                super.onNext(listResponse);
                if (listResponse.code == 0) {
                    getIView().onGetDataSuccess(listResponse.data);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });

    }

    /**
     * Sends the scanned code with the current school id and a fixed 2 to the attendance model.
     */
    @Override
    public void scan(String qrCode) {
        ((AttendModel) mModels.get("attend")).attendByScan(UserManager.getInstance().getSchoolId(), qrCode, 2, new BaseSubscriber<Response<AttendSignObject>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<AttendSignObject> attendSignObjectResponse) {
                super.onNext(attendSignObjectResponse);
                // Only a code-0 response with non-null data goes on: an inner code of "003" hands
                // the nested data to onScanSuccess, and any other inner code shows the outer
                // message as a toast. A non-zero code or an error does nothing beyond the base
                // subscriber.
                if (attendSignObjectResponse.code == 0 && attendSignObjectResponse.data != null) {
                    if ("003".equals(attendSignObjectResponse.data.code)) {
                        getIView().onScanSuccess(attendSignObjectResponse.data.data);
                    } else {
                        ToastUtils.show(getIView(), attendSignObjectResponse.msg);
                    }
                }
            }
        });
    }
}
