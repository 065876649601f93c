/*
 * Fetches one page of health records of a given type for HealthFragment and reports the result
 * back to it.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.HealthModel;
import com.rallato.hibaby.ui.health.object.HealthRecordObject;

import java.util.HashMap;

public class HealthPresenter extends BasePresenter<HealthFragment> implements HealthContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new HealthModel(getIView().mContext));
    }

    /**
     * Holds a single model under "health", the key getData looks it up by.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("health", iModels[0]);

        return map;
    }

    /**
     * Code 0 forwards the page's list and hasNextPage to onGetDataSuccess. A non-zero code and an
     * error both call onGetDataFail, which lets HealthFragment clear its loading flag and undo the
     * page increment made by a fling.
     */
    @Override
    public void getData(int page, String studentId, int type) {
        ((HealthModel) mModels.get("health")).getHealth(type, studentId, page, new BaseSubscriber(getIView().mContext) {

            @Override
            public void onNext(Object response) {
                handleDataResponse((Response<ResponsePageObject<HealthRecordObject>>) response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                HealthPresenter.this.getIView().onGetDataFail();
            }

            public void handleDataResponse(Response<ResponsePageObject<HealthRecordObject>> response) {
                super.onNext(response);

                if (0 == response.code) {
                    HealthPresenter.this.getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    HealthPresenter.this.getIView().onGetDataFail();
                }
            }
        });
    }
}
