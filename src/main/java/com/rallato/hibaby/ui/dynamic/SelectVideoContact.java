/*
 * Groups the picker's contracts: the presenter starts loading, the model delivers the video list
 * to an RxJava Subscriber, and the view receives it.
 */
package com.rallato.hibaby.ui.dynamic;

import com.rallato.hibaby.bean.MediaObject;

import java.util.ArrayList;

import rx.Subscriber;

public class SelectVideoContact {
    public interface Presenter {
        void getAllVideo();
    }

    public interface View {
        void onGetAllVideoSuccess(ArrayList<MediaObject> mediaObjects);
    }

    public interface Model {
        void getAllVideo(Subscriber<ArrayList<MediaObject>> subscriber);
    }
}
