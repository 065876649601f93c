/*
 * Requests the school statistics list from a SchoolModel and reports the result to the status
 * fragment. getData reads the model stored under the key "school", the same key loadModelMap
 * writes, so the two must stay in step. A response with code 0 passes its data list to
 * onGetDataSuccess; any other code, or an error on the stream, calls onGetDataFail.
 */
package com.rallato.hibaby.ui.statistics;

import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SchoolModel;

import java.util.ArrayList;
import java.util.HashMap;

public class StatisticsStatusPresenter extends BasePresenter<StatisticsStatusFragment> implements StatisticsStatusContact.Presenter{
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new SchoolModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first argument is read, so calling this with no models throws
        // ArrayIndexOutOfBoundsException.
        map.put("school", iModels[0]);
        return map;
    }
    @Override
    public void getData() {
        ((SchoolModel)mModels.get("school")).getMySchoolStatistics(new BaseSubscriber(getIView().mContext){
            @Override
            public void onNext(Object response) {
                onResponse((Response<ArrayList<SchoolObject>>) response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getIView().onGetDataFail();
            }

            public void onResponse(Response<ArrayList<SchoolObject>> response) {
                // The base subscriber's onNext still receives the raw response before the view is
                // told the outcome.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
