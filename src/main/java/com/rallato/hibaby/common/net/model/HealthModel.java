/*
 * Wraps the health and checkup endpoints for students: add, update, delete, a paged list, next
 * birthday, and height and weight. Each method sends one RestClient request on an io thread,
 * delivers the Response to the given BaseSubscriber on the main thread and registers the
 * Subscription with putSubscription from the IModel base.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.ui.health.object.HealthBMIObject;
import com.rallato.hibaby.ui.health.object.HealthObject;
import com.rallato.hibaby.ui.health.object.HealthRecordObject;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HealthModel extends IModel {
    public HealthModel(Context context) {
        // The base keeps the context as mContext, which every request here passes to RestClient.
        super(context);
    }

    /**
     * 添加 体检/健康
     *
     * @param healthRecordObject
     * @param subscriber
     */
    public void addHealth(HealthRecordObject healthRecordObject, BaseSubscriber<Response> subscriber) {
        // Add and update both send the full HealthRecordObject, but to different API calls.
        Subscription subscription = RestClient.getApiService(mContext).addHealth(healthRecordObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 修改 体检/健康
     *
     * @param healthRecordObject
     * @param subscriber
     */
    public void updateHealth(HealthRecordObject healthRecordObject, BaseSubscriber<Response> subscriber) {
        Subscription subscription = RestClient.getApiService(mContext).updateHealth(healthRecordObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }


    /**
     * 删除 体检/健康
     *
     * @param id
     * @param type
     * @param subscriber
     */
    public void deleteHealth(int id, int type, BaseSubscriber<Response> subscriber) {
        // Both the record id and type are needed to delete. They are boxed as Integer in an Object
        // map, not converted to strings.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);

        Subscription subscription = RestClient.getApiService(mContext).deleteHealth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 体检/健康 列表
     *
     * @param studentId
     * @param subscriber
     */
    public void getHealth(int type, String studentId, int page, BaseSubscriber<Response<ResponsePageObject<HealthRecordObject>>> subscriber) {
        // The type value selects which kind of record the list holds, with the same values used by
        // deleteHealth. Size is fixed at 10, so each page carries at most 10 records.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("type", type);
        params.put("page", page);
        params.put("size", 10);

        Subscription subscription = RestClient.getApiService(mContext).getHealth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 下次生日
     *
     * @param studentId
     * @param subscriber
     */
    public void getHealthBirthday(String studentId, BaseSubscriber<Response<HealthObject>> subscriber) {
        // Only the student id is sent, and the result is read as a single HealthObject.
        Subscription subscription = RestClient.getApiService(mContext).getHealthBirthday(studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 身高体重
     *
     * @param studentId
     * @param subscriber
     */
    public void getHealthBMI(String studentId, BaseSubscriber<Response<HealthBMIObject>> subscriber) {
        // Only the student id is sent, and the result arrives as one HealthBMIObject.
        Subscription subscription = RestClient.getApiService(mContext).getHealthBMI(studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }
}
