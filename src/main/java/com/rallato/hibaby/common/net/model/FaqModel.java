/*
 * Wraps the FAQ and feedback endpoints: a paged FAQ list, the list of feedback options, and
 * submitting feedback. Each method builds a String-valued map, calls the service on the RxJava io
 * scheduler, delivers the Response to the BaseSubscriber on the Android main thread, and registers
 * the Subscription via putSubscription from IModel.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;
import android.text.TextUtils;

import com.rallato.hibaby.bean.FaqObject;
import com.rallato.hibaby.bean.FeedbackOptionObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaqModel extends IModel {

    public FaqModel(Context context) {
        super(context);
    }

    /**
     * 获取常见问题列表
     */
    public void getList(int page, BaseSubscriber<Response<ResponsePageObject<FaqObject>>> s) {
        // The page size is fixed at 10; page 4 is sent as "4" with size "10".
        HashMap<String, String> json = new HashMap<>();
        json.put("page", String.valueOf(page));
        json.put("size", String.valueOf(10));
        Subscription subscription = RestClient.getApiService(mContext).getFaq(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 获取反馈选项
     */
    public void getFeedbackOptions(BaseSubscriber<Response<ArrayList<FeedbackOptionObject>>> s) {
        HashMap<String, String> json = new HashMap<>();
        // An empty map is still passed because the service method takes a map argument, so the
        // request carries no parameters.
        Subscription subscription = RestClient.getApiService(mContext).getFeedbackOptions(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }

    /**
     * 添加反馈
     */
    public void addFeedback(String title, String content, String imgUrl, BaseSubscriber<Response<FeedbackOptionObject>> s) {
        // title is always put. content and imgurl are added only when TextUtils.isEmpty is false,
        // so both null and "" leave the key out. Example: addFeedback("t", "", null, s) sends only
        // title and schoolId.
        HashMap<String, String> json = new HashMap<>();
        json.put("title", title);
        if (!TextUtils.isEmpty(content)) {
            json.put("content", content);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            json.put("imgurl", imgUrl);
        }
        // schoolId is read from the UserManager singleton at call time rather than passed in, so
        // the request uses whichever school UserManager reports when the feedback is sent.
        json.put("schoolId", UserManager.getInstance().getSchoolId());
        Subscription subscription = RestClient.getApiService(mContext).addFeedback(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        putSubscription(subscription);
    }


}
