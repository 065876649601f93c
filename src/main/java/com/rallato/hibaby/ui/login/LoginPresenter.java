/*
 * Backs LoginActivity: confirm sends the joined phone number through UserModel and turns the reply
 * code into a view callback or a toast, while getDefaultPhoneArea resolves a numeric country code
 * to an area and hands it straight back to the view.
 */
package com.rallato.hibaby.ui.login;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SelectPhoneAreaCodeModel;
import com.rallato.hibaby.common.net.model.UserModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginActivity> implements LoginContact.Presenter {
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        // Keys depend on argument order: the first model is stored as "user" and the second as
        // "telephone", matching the call in getiModelMap.
        map.put("user", models[0]);
        map.put("telephone", models[1]);
        return map;
    }

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new UserModel(getIView()), new SelectPhoneAreaCodeModel(getIView()));
    }

    @Override
    public void confirm(String phone) {
        // The dialog shown here is dismissed in handleResponse once a reply arrives.
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        ((UserModel) mModels.get("user")).confirm(phone, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response<UserObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleResponse(Response<UserObject> response) {
                ProgressDialogUtils.dismiss();
                // Reply code 0 calls onSuccess(false), 1 calls onSuccess(true), and any other code
                // shows the response's msg as a toast without navigating.
                if (response.code == 0) {
                    LoginPresenter.this.getIView().onSuccess(false);
                } else if (1 == response.code) {
                    LoginPresenter.this.getIView().onSuccess(true);
                } else {
                    ToastUtils.show(LoginPresenter.this.getIView(), response.msg);
                }
            }
        });
    }

    @Override
    public void getDefaultPhoneArea(int countryCode) {
        // String.valueOf turns 86 into "86" for the lookup; when no entry matches, the model's
        // default area is used, so the view is still called.
        PhoneAreaCode phoneAreaCode = SelectPhoneAreaCodeModel.getCountryCode( String.valueOf(countryCode));
        if(null ==phoneAreaCode){
            phoneAreaCode = SelectPhoneAreaCodeModel.getDefaultCountryCode();
        }
        getIView().onGetPhoneArea(phoneAreaCode);
    }
}
