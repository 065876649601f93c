/*
 * Loads the album grade list for AlbumHomeActivity through an AlbumModel and reports the result to
 * the activity. getiModelMap builds the model around the view and loadModelMap stores it under the
 * key "album". getData fetches the model by that key and sends code 0 to onGetDataSuccess, and a
 * non-zero code or a request error to onGetDataFail.
 */
package com.rallato.hibaby.ui.album;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AlbumModel;
import com.rallato.hibaby.ui.album.object.AlbumGradeObject;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumHomePresenter extends BasePresenter<AlbumHomeActivity> implements AlbumHomeContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new AlbumModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept, and a call with no models throws
        // ArrayIndexOutOfBoundsException. getData looks the model up by this same key, so the two
        // must stay equal.
        map.put("album", iModels[0]);
        return map;
    }

    @Override
    public void getData() {
        ((AlbumModel) mModels.get("album")).getAlbumClass(new BaseSubscriber<Response<ArrayList<AlbumGradeObject>>>(getIView()) {
            @Override
            public void onNext(Response<ArrayList<AlbumGradeObject>> response) {
                super.onNext(response);
                // response.data is passed to the view only when the code is 0.
                if (0 == response.code) {
                    getIView().onGetDataSuccess(response.data);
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
