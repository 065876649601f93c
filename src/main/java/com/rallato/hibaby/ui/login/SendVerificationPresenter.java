/*
 * Runs the SMS send and verify requests for SendVerificationActivity. Each request shows a
 * progress dialog and calls SmsModel or UserModel from mModels with a BaseSubscriber. In onNext
 * the result is cast to Response<UserObject>, the dialog is dismissed and the response goes to the
 * base subscriber. Only a code of 0 reaches the view, and verify first stores the returned user in
 * UserManager, which onVerifySuccess relies on.
 */
package com.rallato.hibaby.ui.login;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SmsModel;
import com.rallato.hibaby.common.net.model.UserModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class SendVerificationPresenter extends BasePresenter<SendVerificationActivity> implements SendVerificationContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        UserModel userModel = new UserModel(getIView());
        SmsModel smsModel = new SmsModel(getIView());

        // Argument order matters, because loadModelMap maps the first model to "user" and the
        // second to "sms".
        return loadModelMap(userModel, smsModel);
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> maps = new HashMap<>();
        // At least two models are needed; fewer throw ArrayIndexOutOfBoundsException.
        maps.put("user", models[0]);
        maps.put("sms", models[1]);
        return maps;
    }

    @Override
    public void sendSms(String phone, int type) {
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        ((SmsModel) mModels.get("sms")).sendSms(phone, type, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object o) {
                // onNext receives a plain Object, so this cast to Response<UserObject> is
                // unchecked.
                handleSendSmsResponse((Response<UserObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleSendSmsResponse(Response<UserObject> response) {
                ProgressDialogUtils.dismiss();
                // The base subscriber sees every response, not just successful ones. Only code 0
                // starts the countdown in the view.
                super.onNext(response);
                if (response.code == 0) {
                    SendVerificationPresenter.this.getIView().onSendSmsSuccess();
                }
            }
        });
    }

    @Override
    public void verifySms(String phone, String verifyCode) {
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        ((UserModel) mModels.get("user")).firtLoginSmsVerify(phone, verifyCode, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object o) {
                handleVerifyResponse((Response<UserObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleVerifyResponse(Response<UserObject> response) {
                // Here the base subscriber runs before the dialog is dismissed, the reverse of the
                // send path.
                super.onNext(response);
                ProgressDialogUtils.dismiss();
                if (response.code == 0) {
                    UserObject data = response.data;
                    // The user is saved before the view is notified because onVerifySuccess reads
                    // it back from UserManager when type is 2.
                    UserManager.getInstance().setUser(data);
                    SendVerificationPresenter.this.getIView().onVerifySuccess();
                }
            }
        });
    }
}
