/*
 * Issues the login-related REST calls: confirming a phone number, verifying an SMS code on first
 * login, logging in with a password, and logging out. Each method builds a parameter map, runs the
 * request on an IO thread and reports to the caller's subscriber on the main thread. It then
 * stores the Subscription through the inherited putSubscription.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;

import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.common.utils.PasswordUtils;
import com.rallato.hibaby.common.utils.TelephonyUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserModel extends IModel {

    public UserModel(Context context) {
        super(context);
    }

    /**
     * The userName argument is sent under the telephone key, so callers pass the phone number
     * here.
     */
    public void confirm(String userName,
                        BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("telephone", userName);
        Subscription sub = RestClient.getApiService(mContext).loginConfirm(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    public void firtLoginSmsVerify(String userName, String smsCode,
                                   BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("telephone", userName);
        map.put("smsCode", smsCode);
        // equipmentId comes from TelephonyUtils using getContext(), while the API service is built
        // from mContext. loginType is always the literal "1" in both login calls.
        map.put("equipmentId", TelephonyUtils.getDeviceId(getContext()));
        map.put("loginType", "1");
        Subscription sub = RestClient.getApiService(mContext).firtLoginSmsVerify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    /**
     * Sends an empty map; nothing identifying the user is added here.
     */
    public void logout(BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        Subscription sub = RestClient.getApiService(mContext).logout(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }

    public void login(String userName, String password,
                      BaseSubscriber<Response<UserObject>> subscriber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("telephone", userName);
        // The password goes through PasswordUtils.toPasswordStr, the same conversion TeacherModel
        // applies before sending.
        map.put("password", PasswordUtils.toPasswordStr(password));
        map.put("equipmentId", TelephonyUtils.getDeviceId(getContext()));
        map.put("loginType", "1");
        Subscription sub = RestClient.getApiService(mContext).login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        putSubscription(sub);
    }
}
