/*
 * Loads and deletes one activity through an ActivitiesModel stored under the key "activity". Each
 * request subscribes a BaseSubscriber bound to the view. Each response first goes through the base
 * onNext. Only a code of 0 is forwarded to the view, and errors are left to the base onError.
 */
package com.rallato.hibaby.ui.activities;

import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ActivitiesModel;

import java.util.HashMap;

/**
 * 活动详情界面的Presenter
 */

public class ActivitiesDetailPresenter extends BasePresenter<ActivitiesDetailActivity> implements ActivitiesDetailContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the view. loadModelMap then files it under the key that getData
        // and delete read back.
        return loadModelMap(new ActivitiesModel(getIView()));
    }


    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>();
        // Only the first model is used. An empty argument array throws
        // ArrayIndexOutOfBoundsException.
        iModelMap.put("activity", models[0]);
        return iModelMap;
    }


    @Override
    public void getData(String id) {
        ((ActivitiesModel) mModels.get("activity")).getActivitiesDetail(id, new BaseSubscriber<Response<ActivitiesObject>>(getIView()) {
            @Override
            public void onNext(Response<ActivitiesObject> activitiesDetailRs) {
                handleDetail(activitiesDetailRs);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleDetail(Response<ActivitiesObject> detailRsBaseResponse) {
                // Base handling runs for every response. Any code other than 0 leaves the screen
                // as it is.
                super.onNext(detailRsBaseResponse);
                if (detailRsBaseResponse.code == 0) {
                    // The data may be null. The activity then only reveals its empty layout.
                    getIView().onGetDataSuccess(detailRsBaseResponse.data);
                }
            }

        });
    }

    @Override
    public void delete(String id) {
        ((ActivitiesModel) mModels.get("activity")).deleteActivities(id, new BaseSubscriber<Response<ActivitiesObject>>(getIView()) {
            @Override
            public void onNext(Response<ActivitiesObject> response) {
                handleDelete(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleDelete(Response<ActivitiesObject> response) {
                // As with loading, base handling runs first, and only code 0 reaches the view.
                super.onNext(response);
                if (response.code == 0) {
                    // On success the view finishes with RESULT_OK.
                    getIView().onDeleteSuccess();
                }
            }
        });
    }


}
