/*
 * Sends bus-route student requests through one BusModel stored under the key "bus" and reports
 * successful results back to the activity. Each request passes an anonymous BaseSubscriber whose
 * onNext casts the raw object to a Response. That subscriber first hands the response to the base
 * onNext, then calls the view only when code is 0, so any other code produces no view callback
 * here. Current and historical student lists both end in onGetSuccess. Adding and deleting share
 * editStationStudent and differ only in the operation number they pass.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BusModel;
import com.rallato.hibaby.ui.bus.object.BusStationStudentObject;

import java.util.HashMap;

/**
 * 校车学生列表
 */

public class BusRouteStudentPresenter extends BasePresenter<BusRouteStudentActivity> implements BusRouteStudentContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the current view, and every request below fetches it back from
        // mModels by the "bus" key.
        return loadModelMap(new BusModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Only the first model argument is kept. An empty call would throw
        // ArrayIndexOutOfBoundsException at iModels[0].
        HashMap<String,IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("bus",iModels[0]);
        return modelHashMap;
    }


    @Override
    public void getData(String busId, int type) {
        ((BusModel)mModels.get("bus")).getRouteStationAndStudent(busId,type, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                onStudentResponse((Response<BusStationStudentObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onStudentResponse(Response<BusStationStudentObject> response){
                // Base handling runs before the code check, so it sees every response, including
                // failed ones.
                super.onNext(response);
                if (response.code == 0){
                    BusRouteStudentPresenter.this.getIView().onGetSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void getHistoryData(String busId) {
        ((BusModel)mModels.get("bus")).getRouteStudentHistory(busId, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                onStudentHistoryResponse((Response<BusStationStudentObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onStudentHistoryResponse(Response<BusStationStudentObject> response){
                super.onNext(response);
                if (response.code == 0){
                    BusRouteStudentPresenter.this.getIView().onGetSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void deleteStudent(String busId, String studentId) {
        ((BusModel)mModels.get("bus")).editStationStudent(busId,studentId, 2, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                onEditResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onEditResponse(Response response){
                super.onNext(response);
                if (response.code == 0){
                    // onEditSuccess carries no data. The edited list is not returned by this call.
                    BusRouteStudentPresenter.this.getIView().onEditSuccess();
                }
            }
        });
    }

    @Override
    public void addStudent(String busId, String studentId) {
        ((BusModel)mModels.get("bus")).editStationStudent(busId,studentId, 1, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                onEditResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onEditResponse(Response response){
                super.onNext(response);
                if (response.code == 0){
                    BusRouteStudentPresenter.this.getIView().onEditSuccess();
                }
            }
        });
    }
}
