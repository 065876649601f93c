/*
 * Loads one page of album videos for a class and passes the rows, together with whether a further
 * page exists, to AlbumVideoFragment. The model is stored under "album" by loadModelMap and read
 * back by that key in getData. A non-zero code or a request error both end in onGetDataFail.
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

public class AlbumVideoPresenter extends BasePresenter<AlbumVideoFragment> implements AlbumVideoContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // This model and its subscriber are built from the fragment's mContext, not from the view
        // itself as in the home presenter.
        return loadModelMap(new AlbumModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only iModels[0] is used; an empty call throws. This key must match the one getData
        // reads.
        map.put("album", iModels[0]);
        return map;
    }

    @Override
    public void getData(int page, String clazzId) {
        ((AlbumModel) mModels.get("album")).getAlbumVideoList(clazzId, page, new BaseSubscriber<Response<ResponsePageObject<AlbumDayObject>>>(getIView().mContext) {
            @Override
            public void onNext(Response<ResponsePageObject<AlbumDayObject>> response) {
                super.onNext(response);
                if (0 == response.code) {
                    // hasNextPage lets the view decide whether to ask for page + 1.
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }
        });
    }
}
