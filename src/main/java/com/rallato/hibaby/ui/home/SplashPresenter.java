/*
 * Refreshes the login token through the SystemModel registered under "system" and sends the
 * outcome to SplashActivity. Code 0 passes the data to onRefreshTokenSuccess. Code 122 clears the
 * user and, if one was logged in, shows an alert whose confirm opens login and closes the other
 * activities. Any other code calls onRefreshTokenFail. A network error calls onRefreshTokenSuccess
 * with null, so the view opens home with its stored user unchanged.
 */
package com.rallato.hibaby.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SystemModel;
import com.rallato.hibaby.common.widget.dialog.CustomAlertDialog;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.login.LoginActivity;

import java.util.HashMap;

public class SplashPresenter extends BasePresenter<SplashActivity> implements SplashContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new SystemModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        // Only one model is needed here, so only index 0 is read.
        iModelHashMap.put("system", iModels[0]);
        return iModelHashMap;
    }

    @Override
    public void refreshToken() {
        ((SystemModel) mModels.get("system")).refreshToken(new BaseSubscriber<Response<UserObject>>(getIView()) {
            @Override
            public void onNext(Response<UserObject> value) {
                handleResponse(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Called after base error handling; a null user tells the view to skip the field
                // copy.
                getIView().onRefreshTokenSuccess(null);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            // Unlike the home requests, this handler does not pass the value to the base onNext.
            public void handleResponse(Response<UserObject> value) {
                if (value.code == 0) {
                    getIView().onRefreshTokenSuccess(value.data);
                } else {
                    //122：清除用户，已登录时弹框提示并回到登录页
                    if (122 == value.code) {
                        // isLogin is checked before clearUser below; reversing them would make
                        // this check false and skip the dialog.
                        if (UserManager.getInstance().isLogin()) {
                            CustomAlertDialog dialog = CustomAlertDialog.newInstance(value.msg);
                            dialog.setOnConfirmClickListener(new CustomAlertDialog.OnConfirmClickListener() {
                                @Override
                                public void onCallBack() {
                                    Intent intent = new Intent(getIView(), LoginActivity.class);
                                    getIView().startActivity(intent);
                                    // LoginActivity is skipped so the login screen just started
                                    // stays open while every other tracked activity finishes.
                                    for (Activity activity : ExitApp.getInstance().getActivityList()) {
                                        if (activity instanceof LoginActivity) continue;
                                        activity.finish();
                                    }
                                }
                            });
                            dialog.show(getIView().getFragmentManager(), "dialogFragment");
                        }
                        // This branch makes no view callback; leaving the splash screen happens
                        // only through the dialog's confirm.
                        UserManager.getInstance().clearUser();
                    } else {
                        getIView().onRefreshTokenFail();
                    }
                }
            }
        });
    }
}
