/*
 * The presenter for the evaluation detail screen loads and deletes a record by id through a
 * GrowthModel stored under the "growth" key. Each call creates an anonymous BaseSubscriber whose
 * onNext casts the result to a Response and passes it to the base class. The activity is called
 * only when the code is 0, so other codes reach no view callback from here. Errors and completion
 * are left to the base subscriber.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.GrowthModel;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;

import java.util.HashMap;

public class GrowthEvaluateDetailPresenter extends BasePresenter<GrowthEvaluateDetailActivity> implements GrowthEvaluateDetailContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is given the current view when it is created.
        return loadModelMap(
                new GrowthModel(getIView())
        );
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only models[0] is kept, and both request methods look it up by this key.
        map.put("growth", models[0]);
        return map;
    }

    @Override
    public void getEvaluateDetail(String id) {
        ((GrowthModel) mModels.get("growth")).getGrowthEvaluateDetail(id, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // This cast is unchecked, and the payload type is taken from the detail request.
                onGetEvaluateDetailResponse((Response<GrowthEvaluateObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onGetEvaluateDetailResponse(Response<GrowthEvaluateObject> response) {
                // The base subscriber receives every response before the code check.
                super.onNext(response);
                // On code 0 the data may still be null. The activity then empties the list and
                // leaves the header unchanged.
                if (response.code == 0) {
                    GrowthEvaluateDetailPresenter.this.getIView().onGetEvaluateDetailSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void deleteEvaluate(String id) {
        ((GrowthModel) mModels.get("growth")).deleteGrowthEvaluate(id, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onDeleteEvaluateResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onDeleteEvaluateResponse(Response response) {
                // Every delete response reaches the base class first.
                super.onNext(response);
                // Only code 0 closes the screen, so any other code leaves the record shown.
                if (response.code == 0) {
                    GrowthEvaluateDetailPresenter.this.getIView().onDeleteEvaluateSuccess();
                }
            }
        });
    }
}
