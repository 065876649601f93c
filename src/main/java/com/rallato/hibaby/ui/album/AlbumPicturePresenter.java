/*
 * Loads one page of an album's pictures and hands it to AlbumPictureFragment. getiModelMap builds
 * an AlbumModel from the fragment's context and stores it under "album", and getData looks it up
 * there. A reply with code 0 goes to onGetDataSuccess with the page's day list and hasNextPage.
 * Any other code, or an error, goes to onGetDataFail.
 */
package com.rallato.hibaby.ui.album;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.AlbumModel;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;

import java.util.HashMap;

public class AlbumPicturePresenter extends BasePresenter<AlbumPictureFragment> implements AlbumPictureContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new AlbumModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        modelMap.put("album", iModel[0]);
        return modelMap;
    }

    @Override
    public void getData(int page, String clazzId) {
        ((AlbumModel) mModels.get("album")).getAlbumPictureList(clazzId, page, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object t) {
                onResponse((Response<ResponsePageObject<AlbumDayObject>>) t);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors also reach the view, so it can lower its page counter and stop its
                // refresh and load-more spinners.
                getIView().onGetDataFail();
            }

            public void onResponse(Response<ResponsePageObject<AlbumDayObject>> response) {
                // BaseSubscriber sees every response before its code is checked.
                super.onNext(response);
                if (0 == response.code) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
