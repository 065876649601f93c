/*
 * Wraps the post endpoints: paged lists of the user's own posts and of the school's posts, plus
 * delete, like, unlike and publish. Each method builds a String-valued map and calls the matching
 * service method on the RxJava io scheduler. The Response is delivered to the caller's
 * BaseSubscriber on the Android main thread, and the Subscription is registered with
 * putSubscription from IModel. like and unlike are independent calls; nothing here tracks whether
 * a post is already liked.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.DynamicObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicModel extends IModel {
    public DynamicModel(Context context) {
        super(context);
    }

    /**
     * 我的动态
     */
    public void getMyDynamicList(int page, String schoolId, BaseSubscriber<Response<ResponsePageObject<DynamicObject>>> s) {
        // page is sent as text and size is fixed at 10, so page 2 goes out as "2" with size "10".
        // schoolId is put even when null.
        HashMap<String, String> json = new HashMap<>();
        json.put("schoolId", schoolId);
        json.put("page", String.valueOf(page));
        json.put("size", String.valueOf(10));
        Subscription subscription = RestClient.getApiService(mContext).getMyDynamic(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 校园动态
     */
    public void getSchoolDynamicList(int page, String schoolId, BaseSubscriber<Response<ResponsePageObject<DynamicObject>>> s) {
        // Builds a map identical to getMyDynamicList; only the service method differs, so both
        // lists page the same way with 10 items per page.
        HashMap<String, String> json = new HashMap<>();
        json.put("schoolId", schoolId);
        json.put("page", String.valueOf(page));
        json.put("size", String.valueOf(10));
        Subscription subscription = RestClient.getApiService(mContext).getSchoolDynamic(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 删除动态
     */
    public void delete(String newsId, BaseSubscriber<Response<DynamicObject>> s) {
        // delete, like and unlike all build the same single-key newsId map and differ only in the
        // endpoint. Each one's result is typed as a single DynamicObject.
        HashMap<String, String> json = new HashMap<>();
        json.put("newsId", newsId);
        Subscription subscription = RestClient.getApiService(mContext).deleteDynamic(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 点赞动态
     */
    public void like(String newsId, BaseSubscriber<Response<DynamicObject>> s) {
        HashMap<String, String> json = new HashMap<>();
        json.put("newsId", newsId);
        Subscription subscription = RestClient.getApiService(mContext).likeDynamic(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 取消点赞动态
     */
    public void unlike(String newsId, BaseSubscriber<Response<DynamicObject>> s) {
        HashMap<String, String> json = new HashMap<>();
        json.put("newsId", newsId);
        Subscription subscription = RestClient.getApiService(mContext).unLikeDynamic(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 发表动态
     */
    public void add(String content, String imgUrl, String classIds, String schoolId, String videoCover, String videoUrl, BaseSubscriber<Response<DynamicObject>> s) {
        // All six values are put even when null or empty; nothing is skipped. The keys imgurl and
        // videourl are lowercase, while classIds, schoolId and videoCover are camelCase. These
        // exact strings are what the request carries, so renaming a key changes the request.
        HashMap<String, String> json = new HashMap<>();
        json.put("classIds", classIds);
        json.put("content", content);
        json.put("imgurl", imgUrl);
        json.put("schoolId", schoolId);
        json.put("videoCover", videoCover);
        json.put("videourl", videoUrl);
        Subscription subscription = RestClient.getApiService(mContext).addDynamic(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

}
