/*
 * Presenter for RegistActivity that sends SMS codes and submits a school registration through two
 * models. getiModelMap passes an SmsModel and a SchoolModel to loadModelMap, which stores them
 * under the keys "sms" and "school" by position. sendSms and regist read those models back from
 * mModels by key and cast them, so the argument order and keys must agree. Each request reports
 * through a BaseSubscriber whose onNext casts the result to Response<UserObject>.
 */
package com.rallato.hibaby.ui.regist;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SchoolModel;
import com.rallato.hibaby.common.net.model.SmsModel;
import com.rallato.hibaby.common.utils.ToastUtils;

import java.util.HashMap;

public class RegistPresenter extends BasePresenter<RegistActivity> implements RegistContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(
                new SmsModel(getIView()),
                new SchoolModel(getIView())
        );
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> hashMap = new HashMap<>();
        // Mapping is by position: the first argument becomes "sms" and the second "school"; fewer
        // than two arguments throws ArrayIndexOutOfBoundsException.
        hashMap.put("sms", iModels[0]);
        hashMap.put("school", iModels[1]);
        return hashMap;
    }

    @Override
    public void sendSms(String number) {
        SmsModel smsModel = (SmsModel) mModels.get("sms");
        smsModel.sendSms(number, 3, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onSmsResponse((Response<UserObject>) o);
            }

            public void onSmsResponse(Response<UserObject> userObjectResponse) {
                // BaseSubscriber's own onNext runs first; afterwards only code 0 tells the view
                // the SMS was sent, and any other code gets no call here.
                super.onNext(userObjectResponse);
                if (userObjectResponse.code == 0) {
                    RegistPresenter.this.getIView().onSendSmsSuccess();
                }
            }
        });
    }

    @Override
    public void regist(String currentContact_organization, String currentContact_name, String currentContact_mobile, String currentContact_email, String mobileSmsCode, String p) {

        SchoolModel schoolModel = (SchoolModel) mModels.get("school");
        schoolModel.createSchool(currentContact_organization, currentContact_name, currentContact_mobile, currentContact_email, mobileSmsCode, p, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onRegistResponse((Response<UserObject>) o);
            }

            public void onRegistResponse(Response<UserObject> userObjectResponse) {
                // Unlike the SMS callback, BaseSubscriber.onNext is not called, so this chain
                // alone handles the result: code 0 passes a local success string, codes 31 and 30
                // pass the server's message with the code so the view can tell them apart, and any
                // other code only shows the message as a toast.
                if (userObjectResponse.code == 0) {
                    RegistPresenter.this.getIView().onRegistSuccess(userObjectResponse.code, RegistPresenter.this.getIView().getString(R.string.regist_tips_success));
                } else if (31 == userObjectResponse.code) {
                    RegistPresenter.this.getIView().onRegistSuccess(userObjectResponse.code, userObjectResponse.msg);
                } else if (30 == userObjectResponse.code) {
                    RegistPresenter.this.getIView().onRegistSuccess(userObjectResponse.code, userObjectResponse.msg);
                } else {
                    ToastUtils.show(RegistPresenter.this.getIView(), userObjectResponse.msg);
                }
            }
        });
    }
}
