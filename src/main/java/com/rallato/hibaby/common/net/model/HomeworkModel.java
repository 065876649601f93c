/*
 * Wraps the homework endpoints: a paged class list, delete, publish, statistics, and the submitted
 * and unsubmitted views of one assignment. Each method builds a string map of request fields and
 * starts the RestClient call on an io thread. It delivers the Response to the given BaseSubscriber
 * on the main thread and registers the Subscription with putSubscription from the IModel base.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.bean.HomeworkStatisticsObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeworkModel extends IModel {
    public HomeworkModel(Context context) {
        // The base keeps the context as mContext, which every request here passes to RestClient.
        super(context);
    }

    /**
     * 数据列表
     * <p>
     * page
     *
     * @param classId
     * @param subscriber
     */
    public void getList(int page, String classId, BaseSubscriber<Response<ResponsePageObject<HomeworkObject>>> subscriber) {
        // The map is HashMap<String, String>, so page and size are sent as text: page 2 becomes
        // "2" and size is always "10".
        final HashMap<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        Subscription subscription = RestClient.getApiService(mContext).getHomeworkList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }


    /**
     * 删除
     *
     * @param homeworkId id
     * @param subscriber
     */
    public void delete(String homeworkId, BaseSubscriber<Response<HomeworkObject>> subscriber) {
        // The id is sent under the key homeworkId, and the reply is read as
        // Response<HomeworkObject>.
        final HashMap<String, String> params = new HashMap<>();
        params.put("homeworkId", homeworkId);

        Subscription subscription = RestClient.getApiService(mContext).deleteHomework(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 发布作业
     *
     * @param schoolId
     * @param classIds
     * @param title
     * @param content
     * @param imgUrl
     * @param subscriber
     */
    public void add(String schoolId, String classIds, String title, String content, String imgUrl, BaseSubscriber<Response<HomeworkObject>> subscriber) {
        // Publishing goes through the updateHomework API call. classIds is one string carrying
        // every target class. The image argument is sent under the lowercase key "imgurl";
        // renaming the key changes the request.
        final HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("classIds", classIds);
        params.put("title", title);
        params.put("content", content);
        params.put("imgurl", imgUrl);

        Subscription subscription = RestClient.getApiService(mContext).updateHomework(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 作业统计
     *
     * @param homeworkId
     * @param subscriber
     */
    public void getHomeworkStatistics(String homeworkId, BaseSubscriber<Response<HomeworkStatisticsObject>> subscriber) {
        // Statistics for one assignment are requested by its homeworkId alone.
        final HashMap<String, String> params = new HashMap<>();
        params.put("homeworkId", homeworkId);

        Subscription subscription = RestClient.getApiService(mContext).getHomeworkStatistics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 已提交数据列表
     *
     * @param page
     * @param homeworkId
     * @param subscriber
     */
    public void getSubmittedList(int page, String homeworkId, BaseSubscriber<Response<ResponsePageObject<HomeworkObject>>> subscriber) {
        // Pages through submissions for one assignment, with page and size as text like getList,
        // at most 10 per page.
        final HashMap<String, String> params = new HashMap<>();
        params.put("homeworkId", homeworkId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        Subscription subscription = RestClient.getApiService(mContext).getSubmittedHomeworkList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

    /**
     * 未提交学生数据列表
     *
     * @param homeworkId
     * @param subscriber
     */
    public void getUnSubmittedStudentList(String homeworkId, BaseSubscriber<Response<ArrayList<HomeworkObject>>> subscriber) {
        // The unsubmitted list is not paged; the whole list arrives in one ArrayList.
        final HashMap<String, String> params = new HashMap<>();
        params.put("homeworkId", homeworkId);

        Subscription subscription = RestClient.getApiService(mContext).getUnSubmittedStudentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        this.putSubscription(subscription);
    }

}
