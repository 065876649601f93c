/*
 * The presenter for the add-evaluation screen sends both of its requests through a GrowthModel
 * stored under the key "growth". Each request uses an anonymous BaseSubscriber whose onNext casts
 * the result to a Response and hands it to the base class. Only a response with code 0 is then
 * forwarded to the activity; any other code produces no view callback here. Errors and completion
 * are passed straight to the base subscriber.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.GrowthModel;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateTypeObject;

import java.util.ArrayList;
import java.util.HashMap;

public class GrowthEvaluateAddPresenter extends BasePresenter<GrowthEvaluateAddActivity> implements GrowthEvaluateAddContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the current view, and the map returned here is what the request
        // methods read from mModels.
        return loadModelMap(
                new GrowthModel(getIView())
        );
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept, under the key both request methods look up. Any further
        // arguments are ignored.
        map.put("growth", models[0]);
        return map;
    }

    @Override
    public void getEvaluateTypeList() {
        ((GrowthModel) mModels.get("growth")).getEvaluateTypeList(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // This cast is unchecked, and the payload type is taken from the request that was
                // made.
                onGetEvaluateTypeListResponse((Response<ArrayList<GrowthEvaluateTypeObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onGetEvaluateTypeListResponse(Response<ArrayList<GrowthEvaluateTypeObject>> response) {
                // The base subscriber sees every response first, whatever its code.
                super.onNext(response);
                // Code 0 counts as success. The data list may still be null, and the activity
                // treats a null list as empty.
                if (response.code == 0) {
                    GrowthEvaluateAddPresenter.this.getIView().onGetEvaluateTypeListSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void addEvaluate(GrowthEvaluateObject object) {
        ((GrowthModel) mModels.get("growth")).addEvaluate(object, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The same pattern is used here: cast, pass to the base class, then check the
                // code.
                onAddEvaluateResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onAddEvaluateResponse(Response response) {
                super.onNext(response);
                // Only code 0 closes the screen, so any other code leaves the user on this screen
                // with the entered text intact.
                if (response.code == 0) {
                    GrowthEvaluateAddPresenter.this.getIView().onAddEvaluateSuccess();
                }
            }
        });
    }
}
