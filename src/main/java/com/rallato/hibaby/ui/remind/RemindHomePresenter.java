/*
 * Fetches reminders for one date string through a RemindModel and reports back to
 * RemindHomeActivity. getiModelMap stores the model under the key "remind", and getData reads it
 * back from mModels. A response with code 0 goes to onGetDataSuccess; any other code, or an error,
 * goes to onGetDataFail.
 */
package com.rallato.hibaby.ui.remind;

import com.rallato.hibaby.bean.RemindObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.RemindModel;

import java.util.ArrayList;
import java.util.HashMap;

public class RemindHomePresenter extends BasePresenter<RemindHomeActivity> implements RemindHomeContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the view's context, so getIView must already be set.
        return loadModelMap(new RemindModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... remindModels) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Only the first argument is stored. Calling this with no arguments throws
        // ArrayIndexOutOfBoundsException.
        modelHashMap.put("remind", remindModels[0]);
        return modelHashMap;
    }

    @Override
    public void getData(String day) {
        RemindModel remindModel = (RemindModel) mModels.get("remind");
        remindModel.getListByDay(day, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // This is an unchecked cast. It assumes the model emits a Response holding an
                // ArrayList of RemindObject.
                parseResponse((Response<ArrayList<RemindObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }
            public void parseResponse(Response<ArrayList<RemindObject>> response) {
                // The base subscriber's onNext runs before the view is told the result.
                super.onNext(response);
                if (response.code == 0) {
                    // data may be null; the activity treats a null list as empty.
                    getIView().onGetDataSuccess(response.data);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
