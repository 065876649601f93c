/*
 * Loads the search screen's type options and runs a keyword search for the current user's school,
 * both through one search model, and passes the results back to the search home view. Each request
 * gets its own subscriber. Its onNext casts the raw object to the expected response shape and
 * hands it to handleResponse. handleResponse first lets the base subscriber see the response and
 * then checks the code, where 0 means success.
 */
package com.rallato.hibaby.ui.search;

import com.rallato.hibaby.bean.OptionObject;
import com.rallato.hibaby.bean.SearchObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SearchModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchHomePresenter extends BasePresenter<SearchHomeActivity> implements SearchHomeContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model map holds a single search model tied to this presenter's view.
        return loadModelMap(new SearchModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // getType and search look the model up under this same key, so the two must stay in step.
        modelMap.put("search", models[0]);
        return modelMap;
    }

    @Override
    public void getType() {
        ((SearchModel) mModels.get("search")).getSearchType(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response<ArrayList<OptionObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleResponse(Response<ArrayList<OptionObject>> response) {
                super.onNext(response);
                // Only code 0 reaches the view. For any other code, and for errors, this method
                // makes no view callback beyond what the base subscriber does.
                if (response.code == 0) {
                    SearchHomePresenter.this.getIView().onGetTypeSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void search(String keyword) {
        ((SearchModel) mModels.get("search")).search(UserManager.getInstance().getSchoolId(), keyword
                , new BaseSubscriber(getIView()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response<ArrayList<SearchObject>>) o);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike getType, a failed search is reported to the view.
                        SearchHomePresenter.this.getIView().onSearchFail();
                    }

                    public void handleResponse(Response<ArrayList<SearchObject>> response) {
                        super.onNext(response);
                        if (response.code == 0) {
                            SearchHomePresenter.this.getIView().onSearchSuccess(response.data);
                        } else {
                            SearchHomePresenter.this.getIView().onSearchFail();
                        }
                    }
                });
    }
}
