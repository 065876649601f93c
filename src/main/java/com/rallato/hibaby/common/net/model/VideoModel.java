/*
 * Lists videos, reads one video's detail, and updates a video's usable flag for a school through
 * the REST API. Unlike the other models, its maps are HashMap<String, Object>, so id stays an
 * Integer and isUsable a Boolean when handed to the API service. Requests run on an IO thread, and
 * results reach the subscriber on the main thread.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.VideoClassObject;
import com.rallato.hibaby.bean.VideoObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoModel extends IModel {

    public VideoModel(Context context) {
        super(context);
    }

    /**
     * Takes no parameters; the response is a list of VideoClassObject.
     */
    public void getVideoList(BaseSubscriber<Response<ArrayList<VideoClassObject>>> subscriber) {
        Subscription sub = RestClient.getApiService(mContext).getVideoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Example: updateVideo(7, true, sid, s) sends id=7, isUsable=true and schoolId=sid, and the
     * result arrives as a single VideoClassObject.
     */
    public void updateVideo(int school_alias_video_id, boolean isUsable, String schoolId,
                            BaseSubscriber<Response<VideoClassObject>> subscriber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", school_alias_video_id);
        map.put("isUsable", isUsable);
        map.put("schoolId", schoolId);
        Subscription sub = RestClient.getApiService(mContext).updateVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Only the id is sent; the school is not part of this request.
     */
    public void getVideoDetail(int school_alias_video_id,
                               BaseSubscriber<Response<VideoObject>> subscriber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", school_alias_video_id);
        Subscription sub = RestClient.getApiService(mContext).getVideoDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }
}
