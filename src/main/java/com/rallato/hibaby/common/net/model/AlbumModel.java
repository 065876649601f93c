/*
 * Issues the growth-album requests: the grade list, paged pictures and paged videos for one class,
 * adding a picture or video, and deleting entries. Each method builds its parameters, calls the
 * service from RestClient.getApiService(mContext), runs the request on the RxJava IO scheduler and
 * delivers the result to the given subscriber on the Android main thread. Every Subscription is
 * passed to putSubscription from IModel. No state is shared between calls.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;
import com.rallato.hibaby.ui.album.object.AlbumDeleteObject;
import com.rallato.hibaby.ui.album.object.AlbumGradeObject;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 成长相册的网络服务
 */
public class AlbumModel extends IModel {

    public AlbumModel(Context context) {
        super(context);
    }

    /**
     * 获取成长相册年级列表
     */
    public void getAlbumClass(BaseSubscriber<Response<ArrayList<AlbumGradeObject>>>subscriber){
        // Sends no parameters. The grades come back as a plain ArrayList rather than a page
        // object.
        putSubscription(RestClient.getApiService(mContext).getAlbumClass()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取成长相册图片列表
     */
    public void getAlbumPictureList(String classId, int page,BaseSubscriber<Response<ResponsePageObject<AlbumDayObject>>>subscriber){
        // Pictures are fetched 10 per page. For example, classId "c" and page 3 give classId "c",
        // page "3", size "10".
        HashMap<String,String> param=new HashMap<>();
        param.put("classId",classId);
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getAlbumPictureList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取宝贝抓拍视频列表
     */
    public void getAlbumVideoList(String classId, int page,BaseSubscriber<Response<ResponsePageObject<AlbumDayObject>>>subscriber){
        // Videos are fetched 20 per page, twice the picture page size, so the same page number
        // covers a different number of items than in getAlbumPictureList.
        HashMap<String,String> param=new HashMap<>();
        param.put("classId",classId);
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(20));
        putSubscription(RestClient.getApiService(mContext).getAlbumVideoList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 成长相册中添加图片或者视频
     */
    public void addAlbum(String classId, String picUrl,String videoUrl, int type,BaseSubscriber<Response>subscriber){
        // The map holds Objects, so type stays an Integer while the URLs go in as strings. Both
        // URL keys are always put, and a null URL is stored as a null value.
        HashMap<String,Object> param=new HashMap<>();
        param.put("classId",classId);
        param.put("picUrl",picUrl);
        param.put("videoUrl",videoUrl);
        param.put("type",type);

        putSubscription(RestClient.getApiService(mContext).addAlbum(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Takes a prepared AlbumDeleteObject instead of building a map, so the caller decides which
     * entries it names.
     */
    public void deleteAlbum(AlbumDeleteObject object, BaseSubscriber<Response>subscriber){
        putSubscription(RestClient.getApiService(mContext).deleteAlbum(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

}
