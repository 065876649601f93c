/*
 * Connects the video picker activity to SelectVideoModel: it registers the model under the key
 * "video", and getAllVideo looks it up there and forwards the loaded list to the activity's
 * onGetAllVideoSuccess.
 */
package com.rallato.hibaby.ui.dynamic;

import com.rallato.hibaby.bean.MediaObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class SelectVideoPresenter extends BasePresenter<SelectVideoActivity> implements SelectVideoContact.Presenter{
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The activity is passed as the model's Context.
        return loadModelMap(new SelectVideoModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String,IModel>map=new HashMap<>();
         // Only the first model is stored; extra arguments are ignored, and an empty call throws
         // ArrayIndexOutOfBoundsException.
         map.put("video",iModels[0]);
        return map;
    }



    @Override
    public void getAllVideo() {
        ((SelectVideoModel)mModels.get("video")).getAllVideo(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The subscriber is raw, so the emitted list arrives as Object and is cast back.
                onVideosLoaded((ArrayList<MediaObject>) o);
            }
            public void onVideosLoaded(ArrayList<MediaObject> videos) {
                getIView().onGetAllVideoSuccess(videos);
            }
        });
    }
}
