/*
 * Handles class plans over REST: room lists and a school's plan time template, the day and week
 * plans of a class, and saving a week plan or its image. Read calls send small String maps keyed
 * by schoolId, classId and time, while template and week-plan updates send the bean itself. Every
 * request runs on the io scheduler, reports to the subscriber on the main thread, and is
 * registered through putSubscription.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.PlanDayObject;
import com.rallato.hibaby.bean.PlanTimeObject;
import com.rallato.hibaby.bean.PlanTimeTemplateObject;
import com.rallato.hibaby.bean.PlanWeekObject;
import com.rallato.hibaby.bean.RoomObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanModel extends IModel {
    public PlanModel(Context context) {
        super(context);
    }

    /**
     * Rooms are looked up by school only.
     */
    public void getRoomList(String schoolId, BaseSubscriber<Response<ArrayList<RoomObject>>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getRoomList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Reads the time template as a list of PlanTimeObject, while updatePlanTimeTemplate writes it
     * back as a single PlanTimeTemplateObject.
     */
    public void getPlanTimeTemplate(String schoolId, BaseSubscriber<Response<ArrayList<PlanTimeObject>>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getPlanTimeTemplate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * The bean goes to the API as it is, with no map built.
     */
    public void updatePlanTimeTemplate(PlanTimeTemplateObject params, BaseSubscriber<Response<PlanTimeTemplateObject>> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .updatePlanTimeTemplate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * classId and time choose the plan, and the reply is a single PlanDayObject.
     */
    public void getDayPlanList(String time, String classId, BaseSubscriber<Response<PlanDayObject>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("time", time);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getDayPlanList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }


    /**
     * Takes the same parameters as getDayPlanList, but the reply is a list of PlanDayObject rather
     * than one.
     */
    public void getWeekPlanList(String time, String classId, BaseSubscriber<Response<ArrayList<PlanDayObject>>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("time", time);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getWeekPlanList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Calls the API's updatePlan with the whole PlanWeekObject.
     */
    public void updateWeekPlanList(PlanWeekObject params, BaseSubscriber<Response<PlanWeekObject>> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .updatePlan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * startDate and endDate are sent as begin and end, together with classId and picUrl.
     */
    public void updateWeekPlanImage(String startDate, String endDate, String picUrl, String classId, BaseSubscriber<Response<PlanWeekObject>> subscriber) {

        final HashMap<String, String> params = new HashMap<>();
        params.put("begin", startDate);
        params.put("end", endDate);
        params.put("classId", classId);
        params.put("picUrl", picUrl);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .updatePlanImage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }
}
