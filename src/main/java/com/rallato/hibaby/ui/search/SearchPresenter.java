/*
 * Fetches one page of search results of a given type, for a keyword, within the current user's
 * school, and reports the page to the search view. The subscriber casts each raw emission to a
 * paged response and lets the base subscriber see it. It then maps code 0 to a success carrying
 * the list and the has-next-page flag. Any other code, and any error, goes to the single failure
 * callback.
 */
package com.rallato.hibaby.ui.search;

import com.rallato.hibaby.bean.SearchResultObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.SearchModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class SearchPresenter extends BasePresenter<SearchActivity> implements SearchContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new SearchModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // The key must match the lookup in getData.
        modelMap.put("search", models[0]);
        return modelMap;
    }

    @Override
    public void getData(String keyword, int page, int type) {
        ((SearchModel) mModels.get("search")).searchByType(type, UserManager.getInstance().getSchoolId()
                , page, keyword, new BaseSubscriber(getIView()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response<ResponsePageObject<SearchResultObject>>) o);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SearchPresenter.this.getIView().onGetDataFail();
                    }

                    public void handleResponse(Response<ResponsePageObject<SearchResultObject>> response) {
                        super.onNext(response);
                        if (response.code == 0) {
                            // A successful response with no data is reported as a success with a
                            // null list and hasNextPage false, not as a failure.
                            if (response.data == null) {
                                SearchPresenter.this.getIView().onGetDataSuccess(null, false);
                            } else {
                                SearchPresenter.this.getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                            }
                        } else {
                            SearchPresenter.this.getIView().onGetDataFail();
                        }
                    }
                });
    }
}
