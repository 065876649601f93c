/*
 * Sends the activity's two requests through an attend model and passes successful results back to
 * the view. loadModelMap stores the first model it is given under the key "attend". getQrCode and
 * attendByTimeCard look the model up by that key and cast it to AttendModel. Each subscriber first
 * gives the response to the base subscriber's onNext and calls the view only when the code is 0.
 * Errors and completion go straight to the base subscriber.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.AttendObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class EmergencyAttendPresenter extends BasePresenter<EmergencyAttendActivity> implements EmergencyAttendContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Builds the single AttendModel with the view, then files it through loadModelMap.
        return loadModelMap(new AttendModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Only iModels[0] is stored; an empty array throws ArrayIndexOutOfBoundsException, and any
        // further models are ignored.
        modelHashMap.put("attend", iModels[0]);
        return modelHashMap;
    }

    @Override
    public void getQrCode() {

        ((AttendModel) mModels.get("attend")).getQrCode(new BaseSubscriber(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                // The cast is unchecked, so an object that is not a Response throws
                // ClassCastException here.
                handleQrResponse((Response<String>) o);
            }

            private void handleQrResponse(Response<String> response) {
                super.onNext(response);
                // With any code other than 0, the view is not called.
                if (response.code == 0) {
                    getIView().onGetQrSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void attendByTimeCard(String timeCard) {

        ((AttendModel) mModels.get("attend")).attendByTimeCard(timeCard,UserManager.getInstance().getSchoolId(),new BaseSubscriber(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                handleAttendResponse((Response<AttendObject>) o);
            }

            private void handleAttendResponse(Response<AttendObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // response.data is handed to the view as it is; onAttendSuccess clears the
                    // input and shows the record.
                    getIView().onAttendSuccess(response.data);
                }
            }
        });
    }
}
