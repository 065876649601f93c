/*
 * Loads one student's attendance counts for a date range from a SchoolModel and hands the result
 * to the student fragment. getData reads the model stored under "school", the key loadModelMap
 * writes. A response with code 0 passes its data to onGetDataSuccess; any other code, or an error,
 * calls onGetDataFail.
 */
package com.rallato.hibaby.ui.statistics;

import com.rallato.hibaby.bean.AttendCountObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SchoolModel;

import java.util.ArrayList;
import java.util.HashMap;

public class StatisticsStudentPresenter extends BasePresenter<StatisticsStudentFragment> implements StatisticsStudentContact.Presenter{
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // A SchoolModel is built with the view's context, so the view must be attached when this
        // runs.
        return loadModelMap(new SchoolModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept, under the key getData reads.
        map.put("school", iModels[0]);
        return map;
    }
    @Override
    public void getData(String studentId, String beginDate, String endDate) {
        ((SchoolModel)mModels.get("school")).getStudentStatisticsHistory(studentId, beginDate, endDate, new BaseSubscriber(getIView().mContext){
            @Override
            public void onNext(Object response) {
                onResponse((Response<ArrayList<AttendCountObject>>) response);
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

            public void onResponse(Response<ArrayList<AttendCountObject>> response) {
                // The base subscriber still receives the response before the code check sends the
                // data or the failure to the view.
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
