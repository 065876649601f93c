/*
 * Handles app-level requests: fetching version information and refreshing the token. Each runs on
 * the IO scheduler, delivers results on the main thread, and registers its subscription through
 * putSubscription.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.bean.VersionObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemModel extends IModel {

    public SystemModel(Context context) {
        super(context);
    }

    public void getVersion(BaseSubscriber<Response<VersionObject>> subscriber){
        HashMap<String, String> params = new HashMap();
        // devType is always the fixed string "2", and no other parameters go with the version
        // request.
        params.put("devType", "2");
        putSubscription(RestClient.getApiService(mContext).getVersion(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void refreshToken(BaseSubscriber<Response<UserObject>> subscriber) {
        // Sends no parameters, and the response carries a UserObject.
        putSubscription(RestClient.getApiService(mContext).refreshToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
}
