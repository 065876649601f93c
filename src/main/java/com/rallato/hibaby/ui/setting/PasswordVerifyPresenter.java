/*
 * Asks the server to verify a password for PasswordVerifyActivity through a TeacherModel kept
 * under the key "teacher". verifyPassword hands the password to that model with a subscriber bound
 * to the view. A response with code 0 triggers onVerifyPasswordSuccess.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.TeacherModel;

import java.util.HashMap;

public class PasswordVerifyPresenter extends BasePresenter<PasswordVerifyActivity> implements PasswordVerifyContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new TeacherModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("teacher", iModels[0]);
        return map;
    }

    @Override
    public void verifyPassword(String password) {
        ((TeacherModel) mModels.get("teacher")).verifyPassword(password, new BaseSubscriber<Response<UserObject>>(getIView()) {
            @Override
            public void onNext(Response<UserObject> response) {
                super.onNext(response);
                // The UserObject in response.data is not passed on, so the view learns only that
                // the check passed; any other code makes no call to the view here.
                if (0 == response.code) {
                    getIView().onVerifyPasswordSuccess();
                }
            }
        });
    }
}
