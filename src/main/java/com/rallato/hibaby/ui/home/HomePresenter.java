/*
 * Runs the home screen's network and IM (instant messaging) work through three models, keyed
 * "system", "im" and "notice". Each request passes an anonymous BaseSubscriber whose
 * handleResponse first hands the value to the base onNext, then acts only when the response code
 * is 0. IM login is a loop across two methods: imLogin fetches credentials via getIMUser when
 * UserManager holds none, and getIMUser stores them and calls imLogin again. A successful login
 * registers the unread-count watcher, sets up offline push (directly or after a Firebase token
 * arrives) and pushes the teacher profile. The UserManager singleton is the state shared between
 * these calls.
 */
package com.rallato.hibaby.ui.home;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.IMUserListObject;
import com.rallato.hibaby.bean.IMUserObject;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.bean.VersionObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.IMModel;
import com.rallato.hibaby.common.net.model.NoticeModel;
import com.rallato.hibaby.common.net.model.SystemModel;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.common.utils.TelephonyUtils;
import com.rallato.hibaby.manager.UrlManager;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.receiver.ThirdPushTokenMgr;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.db.IMUser;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePresenter extends BasePresenter<HomeActivity> implements HomeContact.Presenter {
    public static final String TAG = "IM";


    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Order matters because loadModelMap assigns keys by position: index 0 is system, 1 is im,
        // 2 is notice.
        return loadModelMap(new SystemModel(getIView()), new IMModel(getIView()), new NoticeModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // These keys are the strings each request method passes to mModels.get; passing fewer than
        // three models throws ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        iModelHashMap.put("system", iModels[0]);
        iModelHashMap.put("im", iModels[1]);
        iModelHashMap.put("notice", iModels[2]);
        return iModelHashMap;
    }

    /**
     * The view gets the version only when the code is 0; other codes get just the base
     * subscriber's handling.
     */
    @Override
    public void getVersion() {
        ((SystemModel) mModels.get("system")).getVersion(new BaseSubscriber<Response<VersionObject>>(getIView()) {
            @Override
            public void onNext(Response<VersionObject> systemBeanResponse) {
                handleResponse(systemBeanResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // super.onNext runs the shared BaseSubscriber handling before the code check, for
            // every response.
            public void handleResponse(Response<VersionObject> value) {
                super.onNext(value);
                if (value.code == 0){
                    getIView().onGetVersionSuccess(value.data);
                }
            }
        });
    }

    @Override
    public void getIMUser() {
        ((IMModel) mModels.get("im")).getIMUser(new BaseSubscriber<Response<IMUserObject>>(getIView()) {
            @Override
            public void onNext(Response<IMUserObject> iMUserBeanResponse) {
                handleResponse(iMUserBeanResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Caching the IM user before calling imLogin makes imLogin take the login branch
            // instead of fetching again.
            public void handleResponse(Response<IMUserObject> value) {
                super.onNext(value);
                if (value.code == 0){
                    UserManager.getInstance().setIMUser(value.data);
                    imLogin();
                }
            }
        });
    }

    @Override
    public void imLogin() {
        // With no cached credentials, login is deferred: getIMUser ends in another imLogin call
        // once the server returns them.
        if (UserManager.getInstance().getIMUser() == null) {
            getIMUser();
            return;
        }
        final IMUserObject imUserBean = UserManager.getInstance().getIMUser();
        ((IMModel) mModels.get("im")).imLogin(imUserBean, new BaseSubscriber<Object>(getIView()) {

            // Success is judged from TIMManager's current login user, not from any emitted value,
            // so an empty login user reports failure.
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                    getIView().imLoginSuccess();
                } else {
                    getIView().imLoginFail();
                }
            }

            // super.onError is not called here, so base error handling is skipped; the cached IM
            // user is cleared so the next imLogin fetches fresh credentials.
            @Override
            public void onError(Throwable e) {
                // The view may already be gone when the login fails.
                if (getIView() != null) {
                    getIView().imLoginFail();
                }
                UserManager.getInstance().clearIMUser();
                StatisticsUtils.trackError(e);
            }

            @Override
            public void onNext(Object object) {
                //统计未读消息数量
                ConversationManagerKit.getInstance().addUnreadWatcher(getIView());

                // On the device brands IMFunc checks, or when UrlManager reports China, push is
                // set up at once. Otherwise setupOfflinePush waits for the Firebase instance ID;
                // if that task fails, only a warning is logged and push is not set up for this
                // login.
                if (IMFunc.isBrandXiaoMi() || IMFunc.isBrandHuawei() || UrlManager.getInstance().isInChina()) {
                    setupOfflinePush();
                } else {
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                    if (!task.isSuccessful()) {
                                        FLog.w(TAG, "getInstanceId failed", task.getException());
                                        return;
                                    }
                                    // Get new Instance ID token
                                    String token = task.getResult().getToken();
                                    FLog.e(TAG, "firebase token:" + token);
                                    // The token must be stored in ThirdPushTokenMgr before
                                    // setupOfflinePush, which asks the manager to send its token
                                    // to TIM.
                                    ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                                    setupOfflinePush();
                                }
                            });
                }
                // getUser is dereferenced directly, so a stored user is required here; the profile
                // is sent only when teacherName is non-empty.
                UserObject user = UserManager.getInstance().getUser();
                if (!TextUtils.isEmpty(user.teacherName)) {
                    ((IMModel) mModels.get("im")).setProfile(user.teacherName, user.imgurl);
                }
            }
        });
    }

    /**
     * Enables offline push with a single sound for one-to-one, group and video notifications. The
     * manager is marked logged in before it is asked to send its token to TIM, in that order.
     */
    private void setupOfflinePush() {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        FLog.e("===uri", "android.resource://"
                + TelephonyUtils.getPackageName() + "/"
                + R.raw.cylinder);
        Uri uri = Uri.parse("android.resource://"
                + TelephonyUtils.getPackageName() + "/"
                + R.raw.cylinder);
        settings.setC2cMsgRemindSound(uri);
        settings.setGroupMsgRemindSound(uri);
        settings.setVideoSound(uri);
        TIMManager.getInstance().setOfflinePushSettings(settings);
        ThirdPushTokenMgr.getInstance().setIsLogin(true);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }


    /**
     * Fetches the IM user list. On code 0 with data, the server time is stored under "time" and
     * the list is saved locally; a null data object writes neither.
     */
    @Override
    public void getIMUserList() {
        ((IMModel) mModels.get("im")).getIMUserList(new BaseSubscriber<Response<IMUserListObject>>(getIView()) {
            @Override
            public void onNext(Response<IMUserListObject> o) {
                handleResponse(o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleResponse(Response<IMUserListObject> value) {
                super.onNext(value);
                if (value.code == 0){
                    if (value.data == null) {
                        return;
                    }
                    // The time is written before the save is started, so it is stored even if
                    // saveIMUserList later fails.
                    SPUtils.put(getIView().mContext, "time", value.data.time);
                    saveIMUserList(value.data.list);
                }
            }
        });
    }

    @Override
    public void getSysNotification() {
        ((NoticeModel) mModels.get("notice")).getSysUnRead(new BaseSubscriber<Response<NoticeObject>>(getIView().mContext) {
            @Override
            public void onNext(Response<NoticeObject> data) {
                handleResponse(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Unread system notices reach the view only on code 0.
            public void handleResponse(Response<NoticeObject> value) {
                super.onNext(value);
                if (value.code == 0){
                    getIView().onGetSysNotificationSuccess(value.data);
                }
            }
        });
    }

    /**
     * Passes the list to IMModel.saveList; the result string gets only base handling and produces
     * no view callback.
     */
    private void saveIMUserList(ArrayList<IMUser> list) {
        ((IMModel) mModels.get("im")).saveList(list, new BaseSubscriber<String>(getIView()) {
            @Override
            public void onNext(String s) {
                handleResponse(s);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleResponse(String value) {
                super.onNext(value);
            }
        });
    }

}
