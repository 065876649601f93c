/*
 * Fetches one page of a column's articles through ArticalModel and reports the result to
 * DiscoveryListFragment. loadModelMap stores the model under the key "artical" and getData reads
 * it back under that key, so the two must match. A response with code 0 passes the list and
 * hasNextPage to the view; any other code, or an error, calls onGetDataFail.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.ArticalModel;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;

import java.util.HashMap;

public class DiscoveryListPresenter extends BasePresenter<DiscoveryListFragment> implements DiscoveryListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the view's context, so getIView must return the fragment when
        // this runs.
        return loadModelMap(new ArticalModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept; extra models are ignored, and an empty argument array
        // throws ArrayIndexOutOfBoundsException.
        map.put("artical", models[0]);
        return map;
    }

    @Override
    public void getData(String columnId, int page) {
        ((ArticalModel) mModels.get("artical")).getArticalList(columnId, "", page, new BaseSubscriber<Response<ResponsePageObject<ArticalObject>>>(getIView().mContext) {
            @Override
            public void onNext(Response<ResponsePageObject<ArticalObject>> response) {
                handleResponse(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }

            public void handleResponse(Response<ResponsePageObject<ArticalObject>> response) {
                // The base subscriber's onNext still runs before the result is handed to the view.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
