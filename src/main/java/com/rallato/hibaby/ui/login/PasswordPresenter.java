/*
 * Logs a user in by phone number and password through the user model and routes the server reply
 * to the screen. login shows a progress dialog and starts the model call. The reply arrives in the
 * subscriber's onNext, which hides the dialog and branches on the response code. The model map
 * built here is read back through mModels under the key "user".
 */
package com.rallato.hibaby.ui.login;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.UserModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class PasswordPresenter extends BasePresenter<PasswordActivity> implements PasswordContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new UserModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<String, IModel>();
        // Only the first model is stored, and this key must match the lookup in login, or the cast
        // there gets null.
        map.put("user", models[0]);
        return map;
    }

    @Override
    public void login(final String telephone, String password) {

        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        ( (UserModel)mModels.get("user")).login(telephone,password,new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                // The subscriber is untyped, so the reply is cast to a UserObject response here.
                handleLoginResponse((Response<UserObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleLoginResponse(Response<UserObject> response ) {

                ProgressDialogUtils.dismiss();
                // Code 0 stores the returned user as the current user before it notifies the view.
                // Code 120 takes its own callback, and any other code shows the server's message
                // as a toast.
                if (response.code == 0) {
                    UserManager.getInstance().setUser(response.data);
                    getIView().onSuccess();
                } else if (120 == response.code) {
                    getIView().onNotCommonDeviceLogin();
                } else {
                    ToastUtils.show(getIView(), response.msg);
                }

            }

        });

    }
}
