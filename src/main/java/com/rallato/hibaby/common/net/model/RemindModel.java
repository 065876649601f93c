/*
 * Handles the reminder network requests. Each method packs its arguments into a parameter map,
 * gets the API service from RestClient with the inherited mContext, and runs the call on RxJava's
 * IO scheduler. The caller's BaseSubscriber receives results on the Android main thread. The
 * resulting Subscription goes to the inherited putSubscription instead of being returned, so
 * callers see results only through the subscriber they pass in.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.RemindObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemindModel extends IModel {

    public RemindModel(Context context) {
        super(context);
    }

    /**
     * Requests one page of ten reminders, and the status argument is sent under the "type" key.
     * For example, page 2 with status 1 sends page=2, size=10, type=1.
     */
    public void getList(int status, int page, BaseSubscriber<Response<ResponsePageObject<RemindObject>>> subscriber){
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("page",page);
        params.put("size",10);
        params.put("type",status);
        putSubscription(RestClient.getApiService(mContext).getRemindList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void getDetail(String id, BaseSubscriber<Response<RemindObject>> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        // The id argument is sent under the "medicineId" key, which sendMessage and complete also
        // use.
        params.put("medicineId", id);
        putSubscription(RestClient.getApiService(mContext).getRemind(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void sendMessage(String id,String message,BaseSubscriber<Response> subscriber){
        HashMap<String,String> params = new HashMap();
        params.put("medicineId",id);
        params.put("remark",message);
        putSubscription(RestClient.getApiService(mContext).sendMessage(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void complete(String id,BaseSubscriber<Response> subscriber){
        HashMap<String,Object> params = new HashMap<>();
        params.put("medicineId",id);
        putSubscription(RestClient.getApiService(mContext).confirmRemind(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * Passes the day string straight to the service call, with no map and no checks.
     */
    public void getListByDay(String day,BaseSubscriber<Response<ArrayList<RemindObject>>> subscriber) {
        putSubscription(RestClient.getApiService(mContext).getRemindListByDay(day).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
}
