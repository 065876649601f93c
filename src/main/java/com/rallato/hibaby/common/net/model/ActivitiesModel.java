/*
 * Wraps the activity requests: a list filtered by type and school, an unfiltered list, detail,
 * add, delete and the list of people who joined. Each method either builds a string parameter map
 * or passes an ActivitiesObject, then calls the matching method on the service returned by
 * RestClient.getApiService(mContext). The request runs on the RxJava IO scheduler, and its result
 * reaches the caller's subscriber on the Android main thread. The resulting Subscription is handed
 * to putSubscription, inherited from IModel. The methods share nothing but the context, so no call
 * order is required.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.ActivitiesJoinObject;
import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivitiesModel extends IModel {

    public ActivitiesModel(Context context) {
        super(context);
    }

    /**
     * Page size is fixed at 10. For example, page 2, type 1 and schoolId "s1" build the map type
     * "1", schoolId "s1", page "2", size "10". A null schoolId is stored as a null value, since
     * HashMap accepts nulls.
     */
    public void getActivitiesList(int page,int type,String schoolId,BaseSubscriber<Response<ResponsePageObject<ActivitiesObject>>>subscriber){
        HashMap<String,String> param=new HashMap<>();
        param.put("type",String.valueOf(type));
        param.put("schoolId",schoolId);
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        // subscribeOn keeps the network call off the main thread, and observeOn runs the
        // subscriber's callbacks on the main thread so they can update views. The Subscription
        // that subscribe returns goes to putSubscription.
        putSubscription(RestClient.getApiService(mContext).getActivitiesList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
    /**
     * Uses the same paging as getActivitiesList but sends no type or school, only page and size.
     */
    public void getActivitiesAll(int page,BaseSubscriber<Response<ResponsePageObject<ActivitiesObject>>>subscriber){
        HashMap<String,String> param=new HashMap<>();
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getActivitiesAll(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
    public void getActivitiesDetail(String infoId,BaseSubscriber<Response<ActivitiesObject>>subscriber){
        HashMap<String,String> param=new HashMap<>();
        param.put("infoId",infoId);
        putSubscription(RestClient.getApiService(mContext).getActivitiesDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Passes the object itself, not a map, to the service's updateActivities call. The reply is
     * typed as a single ActivitiesObject.
     */
    public void addActivities(ActivitiesObject object,BaseSubscriber<Response<ActivitiesObject>>subscriber){
        putSubscription(RestClient.getApiService(mContext).updateActivities(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Uses the same single infoId key as getActivitiesDetail.
     */
    public void deleteActivities(String infoId,BaseSubscriber<Response<ActivitiesObject>>subscriber){
        HashMap<String,String> param=new HashMap<>();
        param.put("infoId",infoId);
        putSubscription(RestClient.getApiService(mContext).deleteActivities(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Pages through the joiners of the activity given by infoId, 10 per page.
     */
    public void getActivitiesJoinList(int page, String infoId,BaseSubscriber<Response<ResponsePageObject<ActivitiesJoinObject>>>subscriber){
        HashMap<String,String> param=new HashMap<>();
        param.put("infoId",infoId);
        param.put("page",String.valueOf(page));
        param.put("size",String.valueOf(10));
        putSubscription(RestClient.getApiService(mContext).getActivitiesJoinList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
