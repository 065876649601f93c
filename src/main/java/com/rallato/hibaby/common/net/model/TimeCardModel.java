/*
 * Adds and removes time cards and fetches the time card list through the REST API. Add and delete
 * each come in two overloads: one takes the school id from the UserManager singleton when called,
 * and the other takes it from the caller. Both overloads send the same cardNum and schoolId keys
 * to the same endpoint. Every request runs on an IO thread and reports to the caller's subscriber
 * on the main thread. Its Subscription goes to the inherited putSubscription.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeCardModel extends IModel {

    public TimeCardModel(Context context) {
        super(context);
    }

    /**
     * Uses the current school from UserManager; to target another school, call the overload that
     * takes schoolId.
     */
    public void add(String cardNum, BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNum", cardNum);
        map.put("schoolId", UserManager.getInstance().getSchoolId());
        Subscription sub = RestClient.getApiService(mContext).addTimeCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    public void add(String cardNum, String schoolId, BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNum", cardNum);
        map.put("schoolId", schoolId);
        Subscription sub = RestClient.getApiService(mContext).addTimeCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Mirrors add: the same two keys, sent to deleteTimeCard instead.
     */
    public void delete(String cardNum, BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNum", cardNum);
        map.put("schoolId", UserManager.getInstance().getSchoolId());
        Subscription sub = RestClient.getApiService(mContext).deleteTimeCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    public void delete(String cardNum, String schoolId, BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNum", cardNum);
        map.put("schoolId", schoolId);
        Subscription sub = RestClient.getApiService(mContext).deleteTimeCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Identifies the card by student and parent as well as by number, and sends no schoolId. The
     * map is filled in a different order from the parameters, which has no effect because HashMap
     * keys are unordered.
     */
    public void deleteParentTimeCard(String studentId, String parentId, String cardNum,
                                     BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNum", cardNum);
        map.put("studentId", studentId);
        map.put("parentId", parentId);
        Subscription sub = RestClient.getApiService(mContext).deleteParentTimeCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * The request carries no parameters, and the list comes back typed as SchoolObject entries.
     */
    public void getTimeCardList(BaseSubscriber<Response<ArrayList<SchoolObject>>> subscriber) {
        Subscription sub = RestClient.getApiService(mContext).getTimeCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }
}
