/*
 * Loads pages of the user's collected articles and removes a collection through a single
 * ArticalModel stored under "artical", reporting results to DiscoveryCollectListActivity. A
 * response code of 0 counts as success in both requests. Paging failures always reach the view so
 * it can roll back its page counter. A failed removal is not reported to the view.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;

import java.util.HashMap;

public class DiscoveryCollectListPresenter extends BasePresenter<DiscoveryCollectListActivity> implements
        DiscoveryCollectListContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the activity's context, while deleteCollect's subscriber is
        // given the activity itself.
        return loadModelMap(new com.rallato.hibaby.common.net.model.ArticalModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> hashMap = new HashMap<>();
        hashMap.put("artical", iModels[0]);
        return hashMap;
    }

    @Override
    public void getData(final int page) {
        ((com.rallato.hibaby.common.net.model.ArticalModel) mModels.get("artical")).
                getCollectArticalList(page, new BaseSubscriber(getIView().mContext) {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: the subscriber assumes the model emits a Response
                        // wrapping a page of ArticalObject.
                        handleDataResponse((Response<ResponsePageObject<ArticalObject>>) o);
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

                    public void handleDataResponse(Response<ResponsePageObject<ArticalObject>> response) {
                        super.onNext(response);
                        if (response.code == 0) {
                            // The page's list and hasNextPage flag go straight to the view, which
                            // uses the flag to enable or disable load-more.
                            getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                        } else {
                            // A non-zero code is reported like a network error so the activity can
                            // step its page counter back.
                            getIView().onGetDataFail();
                        }
                    }
                });
    }

    @Override
    public void deleteCollect(String artId, final int currentPosition) {
        ((com.rallato.hibaby.common.net.model.ArticalModel) mModels.get("artical")).
                collectArtical(artId, 2, new BaseSubscriber(getIView()) {
                    @Override
                    public void onNext(Object o) {
                        handleDeleteResponse((Response) o);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleDeleteResponse(Response response) {
                        super.onNext(response);
                        // Only code 0 notifies the view; other codes and errors leave the row in
                        // place.
                        if (response.code == 0) {
                            getIView().onDeleteCollectSuccess(currentPosition);
                        }
                    }
                });
    }
}
