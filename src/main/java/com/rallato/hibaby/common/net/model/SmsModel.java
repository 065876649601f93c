/*
 * Requests an SMS verification code for a phone number through the REST API service. The request
 * runs on the IO scheduler, results arrive on the main thread, and the subscription is registered
 * through putSubscription.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsModel extends IModel {

    public SmsModel(Context context) {
        super(context);
    }

    /**
     * 发送短信验证码
     * @param phone 手机号码
     * @param type 验证码类型
     */
    public void sendSms(String phone,int type,BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> params = new HashMap();
        params.put("telephone", phone);
        // The map holds strings, so the int type is converted: type 2 is sent as "2".
        params.put("type", String.valueOf(type));
        putSubscription(RestClient.getApiService(mContext).sendSms(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
}
