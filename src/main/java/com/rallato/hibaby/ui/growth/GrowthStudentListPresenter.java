/*
 * Fetches a class's students through GrowthModel and reports the outcome to the activity.
 * getiModelMap registers the model under "growth", and getStudentList looks it up again by that
 * key in mModels. A response with code 0 goes to onGetStudentSuccess with its data. Any other
 * code, or a stream error, goes to onGetStudentFail.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.GrowthModel;
import com.rallato.hibaby.ui.growth.object.GrowthStudentObject;

import java.util.ArrayList;
import java.util.HashMap;

public class GrowthStudentListPresenter extends BasePresenter<GrowthStudentListActivity> implements GrowthStudentListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new GrowthModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Only the first model is kept, and its key must match the lookup in getStudentList; with
        // no arguments, iModels[0] throws ArrayIndexOutOfBoundsException.
        modelHashMap.put("growth", iModels[0]);
        return modelHashMap;
    }

    @Override
    public void getStudentList(String classId) {

        ((GrowthModel) mModels.get("growth")).getStudentByClassId(classId, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object response) {
                // The unchecked cast expects the model to emit a Response whose data is a list of
                // GrowthStudentObject.
                handleStudentResponse((Response<ArrayList<GrowthStudentObject>>) response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling, the view is told of the failure so that its
                // refresh indicator stops.
                super.onError(e);
                GrowthStudentListPresenter.this.getIView().onGetStudentFail();
            }

            private void handleStudentResponse(Response<ArrayList<GrowthStudentObject>> dataResponse) {
                // The base subscriber's onNext runs before the view is notified.
                super.onNext(dataResponse);

                // Code 0 counts as success, and data may be null, which the activity shows as an
                // empty list.
                if (dataResponse.code == 0)
                    GrowthStudentListPresenter.this.getIView().onGetStudentSuccess(dataResponse.data);
                else
                    GrowthStudentListPresenter.this.getIView().onGetStudentFail();
            }
        });
    }

}
