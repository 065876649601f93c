/*
 * Wraps the growth-record endpoints: students of a class, a student's evaluations, evaluation
 * types, adding, viewing and deleting an evaluation, and paged history. Each method issues one
 * RestClient call on an io thread, delivers the Response to the given BaseSubscriber on the main
 * thread and hands the Subscription to putSubscription on the IModel base.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateTypeObject;
import com.rallato.hibaby.ui.growth.object.GrowthRecordObject;
import com.rallato.hibaby.ui.growth.object.GrowthStudentObject;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GrowthModel extends IModel {
    /**
     * The base keeps the context as mContext, which every request in this class passes to
     * RestClient.
     */
    public GrowthModel(Context context) {
        super(context);
    }

    /**
     * 班级下的学生列表
     *
     * @param classId
     * @param subscriber
     */
    public void getStudentByClassId(String classId, BaseSubscriber<Response<ArrayList<GrowthStudentObject>>> subscriber) {
        // The request starts as soon as subscribe is called. The Subscription is registered
        // afterwards, so the caller never has to subscribe itself.
        Subscription subscription = RestClient.getApiService(mContext).getGrowthStudentList(classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }


    /**
     * 学生成长档案信息
     * <p>
     * studentId	string
     *
     * @param subscriber
     */
    public void getGrowthEvaluateList(String studentId, BaseSubscriber<Response<GrowthStudentObject>> subscriber) {
        Subscription subscription = RestClient.getApiService(mContext).getGrowthEvaluateList(studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 评语类型列表
     *
     * @param subscriber
     */
    public void getEvaluateTypeList(BaseSubscriber<Response<ArrayList<GrowthEvaluateTypeObject>>> subscriber) {
        Subscription subscription = RestClient.getApiService(mContext).getGrowthEvaluateTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 添加评语
     *
     * @param evaluateObject
     * @param subscriber
     */
    public void addEvaluate(GrowthEvaluateObject evaluateObject, BaseSubscriber<Response> subscriber) {
        // The whole evaluation object is handed to the API call as the request argument, and the
        // subscriber only gets a plain Response back.
        Subscription subscription = RestClient.getApiService(mContext).addGrowthEvaluate(evaluateObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 编辑/查看评语
     * <p>
     * evaluateId	string
     *
     * @param subscriber
     */
    public void getGrowthEvaluateDetail(String evaluateId, BaseSubscriber<Response<GrowthEvaluateObject>> subscriber) {
        Subscription subscription = RestClient.getApiService(mContext).getGrowthEvaluateDetail(evaluateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 删除评语
     * <p>
     * evaluateId
     *
     * @param evaluateId
     * @param subscriber
     */
    public void deleteGrowthEvaluate(String evaluateId, BaseSubscriber<Response> subscriber) {
        // The evaluation id travels as a map entry named evaluateId rather than as a direct
        // argument. Changing the key changes the request.
        final HashMap<String, String> params = new HashMap<>();
        params.put("evaluateId", evaluateId);

        Subscription subscription = RestClient.getApiService(mContext).deleteGrowthEvaluate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 历史记录
     * <p>
     * studentId	string
     *
     * @param studentId
     * @param subscriber
     */
    public void getGrowthRecordList(String studentId, int page, BaseSubscriber<Response<ResponsePageObject<GrowthRecordObject>>> subscriber) {
        // The map takes Object values, so page and size stay Integer here. Size is fixed at 10, so
        // each page holds at most 10 records and callers page by incrementing page.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("page", page);
        params.put("size", 10);

        Subscription subscription = RestClient.getApiService(mContext).getGrowthRecordList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

}
