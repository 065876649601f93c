/*
 * Fetches attendance history through a SchoolModel and reports the result to the statistics
 * fragment. getiModelMap builds the model from the fragment's context, and loadModelMap stores it
 * under "school", the key both fetch methods look up in mModels. Each fetch passes a subscriber
 * that reports a response with code 0 as success and any other code or error as failure.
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

public class StatisticsAttendPresenter extends BasePresenter<StatisticsAttendFragment> implements StatisticsAttendContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(
                new SchoolModel(getIView().mContext)
        );
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // Only models[0] is kept, so extra models are ignored and an empty argument array throws
        // ArrayIndexOutOfBoundsException.
        modelMap.put("school", models[0]);
        return modelMap;
    }

    @Override
    public void getData(String schoolID, String beginDate, String endDate, final int attendType) {
        ((SchoolModel) mModels.get("school")).getMySchoolStatisticsHistory(schoolID, beginDate,endDate, attendType,new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                // Each emitted object is cast to a response holding a list of attendance counts
                // and handed to handleResponse.
                handleResponse((Response<ArrayList<AttendCountObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The fragment is told of the failure so its refresh indicator stops.
                getIView().onGetDataFail();
            }

            public void handleResponse(final Response<ArrayList<AttendCountObject>> response) {
                // The base onNext runs first; then the response code alone decides between
                // success, which passes response.data, and failure.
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
    public void getStudentStatistics(String schoolID, String beginDate, String endDate) {
        ((SchoolModel) mModels.get("school")).getStudentStatisticsHistory(schoolID, beginDate,endDate, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response<ArrayList<AttendCountObject>>) o);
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

            public void handleResponse(final Response<ArrayList<AttendCountObject>> response) {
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
