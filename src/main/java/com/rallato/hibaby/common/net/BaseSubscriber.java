/*
 * RxJava subscriber for API calls that dismisses the shared progress dialog when a call ends and
 * turns results into user feedback. onError tracks the failure and toasts a network message.
 * onNext inspects Response codes: an expired token or a stopped school clears the user and returns
 * to login, a login on another device does so after a confirm dialog, a bad bill book clears the
 * selected book and posts BOOK_ABNORMAL, and other failure codes toast the server message.
 */
package com.rallato.hibaby.common.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.BaseModel;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.EventType;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.dialog.CustomAlertDialog;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.login.LoginActivity;
import com.tencent.imsdk.manager.BaseManager;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {

    private Context appContext;

    /**
     * Only the application context is kept, so the subscriber holds no activity; starting
     * activities from it therefore needs FLAG_ACTIVITY_NEW_TASK.
     */
    public BaseSubscriber(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCompleted() {
        ProgressDialogUtils.dismiss();

        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        StatisticsUtils.trackError(e);
        ProgressDialogUtils.dismiss();
        String message;
        if (e != null && e.getMessage() != null) {
            // Matching is on message text: a 401 goes to logout() and shows no toast, while every
            // other error is turned into text by BaseModel.getNetworkErrorMsg.
            if (e.getMessage().contains("HTTP 401")) {
                //登录过期未处理
                FLog.e("=========log out", e.getMessage());
                logout();
            } else {
                message = BaseModel.getNetworkErrorMsg(appContext, e);
                ToastUtils.show(appContext, message);
            }
        } else {
            ToastUtils.show(appContext, R.string.msg_connection_unknown);
        }
    }

    /**
     * Each successful Response while the IM SDK reports no login posts the plain string "im login"
     * on the bus, so this can fire on every call until IM logs in.
     */
    @Override
    public void onNext(T t) {
        int code = 0;
        Response response;
        // A null item shows a not-success toast; values that are not a Response pass with no
        // feedback.
        if (t == null) {
            ToastUtils.show(appContext, R.string.msg_connection_not_success);
        } else if (t instanceof Response) {
            response = (Response) t;
            code = ((Response) t).code;
            if (ApiCode.TOKEN_OVERDUE == code) {
                //登录已过期
                ToastUtils.show(appContext, R.string.msg_token_overdue);
                UserManager.getInstance().clearUser();
                // The login screen is started before the other tracked activities finish, and
                // LoginActivity instances are skipped so the new one is kept.
                Intent intent = new Intent(appContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                //关闭其他指定页面
                for (Activity activity : ExitApp.getInstance().getActivityList()) {
                    if (activity instanceof LoginActivity) {
                        continue;
                    }
                    activity.finish();
                }
            } else if (ApiCode.OTHER_DEVICE_LOGIN == code) {
                // Acts only while logged in; the user is cleared at once, but the login screen
                // opens only when the dialog is confirmed. The dialog attaches to the last tracked
                // activity's fragment manager.
                if (UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().clearUser();
                    CustomAlertDialog customAlertDialog = CustomAlertDialog.newInstance(response.msg);
                    customAlertDialog.setOnConfirmClickListener(new CustomAlertDialog.OnConfirmClickListener() {
                        @Override
                        public void onCallBack() {
                            Intent intent = new Intent(appContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(intent);
                            //关闭其他指定页面
                            for (Activity activity : ExitApp.getInstance().getActivityList()) {
                                if (activity instanceof LoginActivity) {
                                    continue;
                                }
                                activity.finish();
                            }
                        }
                    });
                    customAlertDialog.show(ExitApp.getInstance().getLastActivity().getFragmentManager(), "dialogFragment");
                }
            } else if (ApiCode.SCHOOL_BOOK_ABNORMAL == code) {
                //账单本有问题,要求重新选择
                ToastUtils.show(appContext, response.msg);


                // Only the selected bill book's id and name are cleared and saved back, then
                // BOOK_ABNORMAL is posted for listeners.
                UserObject user = UserManager.getInstance().getUser();
                user.billBookId = null;
                user.billBookName = null;
                UserManager.getInstance().setUser(user);

                EventBusUtils.post(new MyEvent(EventType.BOOK_ABNORMAL));

            } else if (ApiCode.SCHOOL_STOP == code) {
                //改院校已被停用
                ToastUtils.show(appContext, response.msg);
                // Same sign-out path as TOKEN_OVERDUE, but the toast carries the server's message.
                UserManager.getInstance().clearUser();
                Intent intent = new Intent(appContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                //关闭其他指定页面
                for (Activity activity : ExitApp.getInstance().getActivityList()) {
                    if (activity instanceof LoginActivity) {
                        continue;
                    }
                    activity.finish();
                }
            } else if (ApiCode.SUCCESS != code) {
                //统一处理错误消息
                ToastUtils.show(appContext, response.msg);
            } else if (ApiCode.SUCCESS == code && !BaseManager.getInstance().isLogined()) {
                //登录成功后登录IM
                EventBusUtils.post("im login");
            }
        }
    }

    private void logout() {
        if (appContext == null) {
            return;
        }
    }

}
