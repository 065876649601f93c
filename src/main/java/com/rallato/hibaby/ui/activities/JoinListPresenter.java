/*
 * Fetches one page of an activity's joiners through ActivitiesModel and reports the result to
 * JoinListActivity. loadModelMap registers the model under "activity", and getData reads it back
 * from mModels. A response with code 0 becomes onGetDataSuccess. Any other code, or a failed
 * request, becomes onGetDataFail.
 */
package com.rallato.hibaby.ui.activities;

import com.rallato.hibaby.bean.ActivitiesJoinObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.ActivitiesModel;

import java.util.HashMap;

public class JoinListPresenter extends BasePresenter<JoinListActivity> implements JoinListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ActivitiesModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("activity", models[0]);
        return map;
    }

    @Override
    public void getData(int page, String activityId) {
        ((ActivitiesModel) mModels.get("activity")).getActivitiesJoinList(page, activityId, new BaseSubscriber<Response<ResponsePageObject<ActivitiesJoinObject>>>(getIView()) {
            @Override
            public void onNext(Response<ResponsePageObject<ActivitiesJoinObject>> response) {
                handleJoinListResult(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view is told after the base error handling, so it can roll back its page
                // counter and stop the refresh and load-more indicators.
                JoinListPresenter.this.getIView().onGetDataFail();
            }

            public void handleJoinListResult(Response<ResponsePageObject<ActivitiesJoinObject>> response) {
                // BaseSubscriber's onNext runs before the code is checked.
                super.onNext(response);
                if (response.code == 0) {
                    // For code 0, response.data carries the page's rows and the hasNextPage flag
                    // the view uses to enable or disable load-more.
                    JoinListPresenter.this.getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    JoinListPresenter.this.getIView().onGetDataFail();
                }
            }
        });
    }
}
