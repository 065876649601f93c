/*
 * Fetches and edits notices over REST. News, system, class and payment notices come as paged
 * lists; class notices can also be added, read in detail and deleted; and one call reads the
 * system unread state. Each method fills a String map of parameters, calls the matching API method
 * from RestClient.getApiService, runs it on the io scheduler, delivers the result on the main
 * thread, and hands the Subscription to putSubscription. All list calls ask for pages of 10.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeModel extends IModel {
    public NoticeModel(Context context) {
        super(context);
    }

    /**
     * schoolId comes from the caller here, whereas the class and payment lists read it from
     * UserManager.
     */
    public void getNewsNoticeList(int page, String schoolId, BaseSubscriber<Response<ResponsePageObject<NoticeObject>>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        // The map holds only Strings, so page and size go through String.valueOf; for example,
        // page 2 is sent as "2".
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getNewsNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * System notices are not scoped to a school, so only page and size are sent.
     */
    public void getSystemNoticeList(int page, BaseSubscriber<Response<ResponsePageObject<NoticeObject>>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getSystemNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    public void getClassNoticeList(int page, BaseSubscriber<Response<ResponsePageObject<NoticeObject>>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        // The school comes from the UserManager singleton, so it must already be set before this
        // call; whatever value it returns is put unchanged, null included.
        params.put("schoolId", UserManager.getInstance().getSchoolId());
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getClassNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * The caller builds the whole parameter map. A null map is replaced with an empty one, so the
     * API call always receives a map.
     */
    public void addClassNotice(HashMap<String, String> params, BaseSubscriber<Response<NoticeObject>> subscriber) {
        if (params == null) {
            params = new HashMap<>();
        }

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .addClassNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Looks up one class notice by infoId; deleteClassNotice below builds the same one-key map.
     */
    public void getClassNoticeDetail(String infoId, BaseSubscriber<Response<NoticeObject>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("infoId", infoId);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getClassNoticeDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    public void deleteClassNotice(String infoId, BaseSubscriber<Response<NoticeObject>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("infoId", infoId);

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .deleteClassNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Has the same shape as getClassNoticeList, including the school id from UserManager, but
     * calls the payment notice endpoint.
     */
    public void getPayNoticeList(int page, BaseSubscriber<Response<ResponsePageObject<NoticeObject>>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("schoolId", UserManager.getInstance().getSchoolId());
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getPayNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Sends no parameters, and the reply is typed as a single NoticeObject.
     */
    public void getSysUnRead(BaseSubscriber<Response<NoticeObject>> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getSysUnRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }
}
