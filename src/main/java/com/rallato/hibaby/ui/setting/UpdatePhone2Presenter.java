/*
 * Drives the phone-number change through two models kept in the model map under "teacher" and
 * "sms". sendSms asks the SMS model for a code, passing type argument 2. update sends the new
 * number and code to the teacher model's updateInfo. Each call gets a BaseSubscriber that passes
 * the response to the base handling. Only when the response code is 0 does it tell the view of
 * success. Other codes and errors call no view method here.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SmsModel;
import com.rallato.hibaby.common.net.model.TeacherModel;

import java.util.HashMap;

public class UpdatePhone2Presenter extends BasePresenter<UpdatePhone2Activity> implements UpdatePhone2Contact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The argument order matters: TeacherModel is index 0 and SmsModel is index 1, as
        // loadModelMap expects.
        return loadModelMap(new TeacherModel(getIView()), new SmsModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // The keys must match the casts in sendSms and update, or those casts fail.
        map.put("teacher", iModels[0]);
        map.put("sms", iModels[1]);
        return map;
    }

    @Override
    public void sendSms(String phoneNumber) {
        ((SmsModel) (mModels.get("sms"))).sendSms(phoneNumber, 2, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object obj) {
                // Unchecked cast: the result is assumed to be a Response, whatever its payload
                // type.
                handleSendSmsResponse((Response<UserObject>) obj);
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
                // Base handling runs before the code check, for every response.
                super.onNext(response);
                // A code of 0 means success. Any other code leaves the view unnotified by this
                // class.
                if (0 == response.code) {
                    UpdatePhone2Presenter.this.getIView().onSendSmsSuccess();
                }
            }
        });
    }

    @Override
    public void update(String phoneNumber, String verificationCode) {
        // The server expects the keys "telephone" and "smsCode".
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("telephone", phoneNumber);
        parameters.put("smsCode", verificationCode);
        ((TeacherModel) (mModels.get("teacher"))).updateInfo(parameters, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object obj) {
                handleUpdateResponse((Response<UserObject>) obj);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleUpdateResponse(Response<UserObject> response) {
                super.onNext(response);
                // Same rule as sendSms: onUpdateSuccess fires only for code 0.
                if (0 == response.code) {
                    UpdatePhone2Presenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }
}
