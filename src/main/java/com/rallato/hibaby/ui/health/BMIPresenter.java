/*
 * Fetches a student's BMI data through the health model and passes the outcome to the BMI
 * fragment. getiModelMap builds the model from the view's context and stores it under the "health"
 * key, and getData reads it back from mModels under that key.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.HealthModel;
import com.rallato.hibaby.ui.health.object.HealthBMIObject;

import java.util.HashMap;

public class BMIPresenter extends BasePresenter<BMIFragment> implements BMIContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The view must already be attached, because the model is built from its mContext.
        return loadModelMap(new HealthModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Only the first model is kept, and its key must match the one getData looks up.
        modelHashMap.put("health", iModels[0]);
        return modelHashMap;
    }

    @Override
    public void getData(String studentId) {
        ((HealthModel) mModels.get("health")).getHealthBMI(studentId, new BaseSubscriber<Response<HealthBMIObject>>(getIView().mContext) {
            @Override
            public void onNext(Response<HealthBMIObject> objectResponse) {
                super.onNext(objectResponse);
                // A code of 0 passes the data, possibly null, to onGetDataSuccess, which treats
                // null as empty; any other code reports failure.
                if (objectResponse.code == 0) {
                    getIView().onGetDataSuccess(objectResponse.data);
                }else{
                    getIView().onGetDataFail();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or parsing errors reach the view the same way as a non-zero code, after
                // the base subscriber has handled the error.
                getIView().onGetDataFail();
            }
        });
    }

}
