/*
 * Loads one page of activities through ActivitiesModel and reports the result to
 * ActivitiesListActivity. getiModelMap puts the model into a map under the key "activity", and
 * getData reads it back from mModels under the same key. A response with code 0 is passed on with
 * its list and hasNextPage flag. Any other code, and any error from the subscriber, leads to
 * onGetDataFail.
 */
package com.rallato.hibaby.ui.activities;

import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.ActivitiesModel;

import java.util.HashMap;

// 活动列表管理
public class ActivitiesListPresenter extends BasePresenter<ActivitiesListActivity> implements ActivitiesListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ActivitiesModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // Only the first model argument is stored.
        modelMap.put("activity", models[0]);
        return modelMap;
    }

    @Override
    public void getData(int pageIndex) {
        // The key has to match the one used in loadModelMap, or the lookup finds no model.
        ActivitiesModel model = (ActivitiesModel) mModels.get("activity");
        model.getActivitiesAll(pageIndex, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                // The emitted object is cast to the paged response type without a check.
                handleResponse((Response<ResponsePageObject<ActivitiesObject>>)o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling, the view is told of the failure so it can step
                // pageIndex back and stop the refresh and load-more indicators.
                super.onError(e);
                ActivitiesListPresenter.this.getIView().onGetDataFail();
            }

            public void handleResponse(Response<ResponsePageObject<ActivitiesObject>> response) {
                // The base subscriber sees the response before this code branches on its code.
                super.onNext(response);
                // Only code 0 counts as success; for example, a response with code 1 goes to
                // onGetDataFail even if it carries data.
                if(0 == response.code) {
                    ActivitiesListPresenter.this.getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    ActivitiesListPresenter.this.getIView().onGetDataFail();
                }
            }
        });
    }
}
