/*
 * Sends album deletions for the list screen and reports success back to AlbumListActivity.
 * getiModelMap wraps a single AlbumModel under the key "album", and delete later looks it up by
 * that key. delete packs the class id and the chosen day entries into an AlbumDeleteObject and
 * hands it to the model with a subscriber whose responses pass through BaseSubscriber before the
 * code is checked.
 */
package com.rallato.hibaby.ui.album;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AlbumModel;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;
import com.rallato.hibaby.ui.album.object.AlbumDeleteObject;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumListPresenter extends BasePresenter<AlbumListActivity> implements AlbumListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new AlbumModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        modelMap.put("album", iModel[0]);
        return modelMap;
    }

    @Override
    public void delete(String classId, ArrayList<AlbumDayObject> pictureList) {
        AlbumDeleteObject object = new AlbumDeleteObject();
        object.classId = classId;
        object.pictureList = pictureList;
        ((AlbumModel) mModels.get("album")).deleteAlbum(object, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object t) {
                onResponse((Response) t);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onResponse(Response response) {
                super.onNext(response);
                // Only code 0 counts as success; any other code gets no callback here beyond what
                // BaseSubscriber.onNext does.
                if (0 == response.code) {
                    getIView().onDeleteSuccess();
                }
            }
        });
    }
}
