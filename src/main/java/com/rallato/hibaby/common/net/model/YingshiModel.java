/*
 * Fetches a YingshiObject token with a call that takes no parameters. It runs the request on an IO
 * thread and delivers the response to the subscriber on the main thread. The Subscription is
 * registered with the inherited putSubscription.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.YingshiObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YingshiModel extends IModel {

    public YingshiModel(Context context) {
        super(context);
    }

    public void getYingshiToken(BaseSubscriber<Response<YingshiObject>> subscriber) {
        Subscription sub = RestClient.getApiService(mContext).getYingshiToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }
}
