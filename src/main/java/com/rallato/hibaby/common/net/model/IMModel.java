/*
 * Wraps the instant-messaging side of the app: two REST calls fetch the contact list and the
 * current user's signed login record, a login step feeds that record into TUIKit, and helper calls
 * log out, store contacts locally and update the user's own profile. Every Rx pipeline here runs
 * its work on the io scheduler and delivers results to the subscriber on the Android main thread.
 * imLogin needs an IMUserObject whose identifier and userSign are set, the same type getIMUser
 * delivers inside its Response.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;
import android.text.TextUtils;

import com.rallato.hibaby.bean.IMUserListObject;
import com.rallato.hibaby.bean.IMUserObject;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.common.utils.FLog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.db.IMUser;
import com.tencent.qcloud.tim.uikit.db.IMUserModel;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IMModel extends IModel {

    /**
     * Log tag used by the callbacks in setProfile.
     */
    public static final String TAG = "testFile";

    public IMModel(Context context) {
        super(context);
    }

    /**
     * Fetches contact info for the chat list; the result arrives as a Response wrapping an
     * IMUserListObject, on the main thread.
     */
    public void getIMUserList(BaseSubscriber<Response<IMUserListObject>> subscriber) {
        final HashMap<String, String> params = new HashMap<>();
        // The time parameter is always sent, and its value is empty.
        params.put("time", "");

        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getContactShortInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        // Hands the subscription to putSubscription from IModel, as every REST call in these
        // models does.
        putSubscription(subscription);
    }

    /**
     * Requests the signed user record whose identifier and userSign fields imLogin later passes to
     * TUIKit.login.
     */
    public void getIMUser(BaseSubscriber<Response<IMUserObject>> subscriber) {
        final Subscription subscription = RestClient.getApiService(this.mContext)
                .getUserSign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        putSubscription(subscription);
    }

    /**
     * Turns TUIKit's callback-style login into an Observable. On success the same user object is
     * emitted and the stream completes; on failure an Exception carrying the SDK's errMsg is
     * delivered, and errCode reaches only the log. Because of subscribeOn, TUIKit.login is called
     * from an io thread, and observeOn moves delivery from whichever thread the SDK calls back on
     * to the main thread.
     */
    public void imLogin(IMUserObject user, BaseSubscriber subscriber) {
        Observable.create(new Observable.OnSubscribe<IMUserObject>() {

            @Override
            public void call(Subscriber<? super IMUserObject> observer) {
                try {
                    TUIKit.login(user.identifier, user.userSign, new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {

                            FLog.e("imlogin success", user.toString());

                            observer.onNext(user);
                            observer.onCompleted();
                        }

                        @Override
                        public void onError(String module, final int errCode, final String errMsg) {

                            FLog.e("imlogin fail", errCode + "/" + errMsg);

                            observer.onError(new Exception(errMsg));
                            observer.onCompleted();
                        }
                    });
                } catch (Exception e) {
                    observer.onError(e);
                    observer.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the IM SDK's logout directly, with no Rx wrapping, so the outcome is reported only
     * through back.
     */
    public void imLogout(TIMCallBack back) {
        TIMManager.getInstance().logout(back);
    }

    /**
     * Saves the contact list through IMUserModel.saveAll on an io thread, which keeps the write
     * off the main thread. Success is one onNext followed by onCompleted, and an exception from
     * saveAll reaches the subscriber's onError.
     */
    public void saveList(ArrayList<IMUser> users, BaseSubscriber<String> subscriber) {
        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> observer) {
                try {
                    IMUserModel.saveAll(users);
                    observer.onNext("");
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                    observer.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Updates the logged-in user's own IM profile. A null or empty argument leaves its key out of
     * the map, and if both are empty an empty map is still sent. The result is only logged, so the
     * caller is never told whether the update worked.
     */
    public void setProfile(String nick, String image){
        HashMap<String, Object> profileParam = new HashMap<>();
        if (!TextUtils.isEmpty(nick))
            profileParam.put("Tag_Profile_IM_Nick", nick); //设置昵称
        if (!TextUtils.isEmpty(image))
            profileParam.put("Tag_Profile_IM_Image", image);   // 头像

        TIMFriendshipManager.getInstance().modifySelfProfile(profileParam, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                FLog.e(TAG, "modifySelfProfile err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                FLog.i(TAG, "modifySelfProfile success");
            }
        });
    }
}
