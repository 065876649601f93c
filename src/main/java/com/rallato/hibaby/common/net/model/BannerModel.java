/*
 * Fetches the banner list and the menu list and saves an edited menu list. Each method builds a
 * small parameter map, runs the service call on the RxJava io scheduler and delivers the reply to
 * the given BaseSubscriber on the Android main thread. Every Subscription is registered through
 * putSubscription from IModel.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.BannerObject;
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerModel extends IModel {
    public final static String TAG = "testFile";
    public BannerModel(Context context) {
        super(context);
    }

    /**
     * 获取banner列表
     * @param schoolId
     * @param subscriber
     */
    public void getBannerList(String schoolId, BaseSubscriber<Response<ArrayList<BannerObject>>> subscriber) {
        // schoolId is the only filter sent when requesting banners.
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        putSubscription(RestClient.getApiService(mContext)
                .getBannerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 获取menu列表
     * @param label
     * @param subscriber
     */
    public void getMenuList(int label, BaseSubscriber<Response<ArrayList<HomeMenuObject>>> subscriber) {
        // label is kept as an Integer because the map holds Objects.
        HashMap<String, Object> params = new HashMap<>();
        params.put("label", label);
        putSubscription(RestClient.getApiService(mContext)
                .getMenuList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 更新menu列表
     * @param iconLabel
     * @param objects
     * @param subscriber
     */
    public void updateMenuList(int iconLabel, ArrayList<HomeMenuObject> objects, BaseSubscriber<Response> subscriber) {
        // The label goes under "iconLabel" here but under "label" in getMenuList. The whole
        // HomeMenuObject list is stored as the single "list" value and sent through the service's
        // saveMenuList.
        HashMap<String, Object> params = new HashMap<>();
        params.put("iconLabel", iconLabel);
        params.put("list", objects);
        putSubscription(RestClient.getApiService(mContext)
                .saveMenuList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
