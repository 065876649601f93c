/*
 * Submits a password change for the update-password screen through the teacher model and tells the
 * screen when the server accepts it. The model map holds a single TeacherModel under the key
 * "teacher". updateInfo transforms each of the three passwords with PasswordUtils.toPasswordStr
 * and sends them as a parameter map. It calls onUpdateSuccess only for response code 0.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.TeacherModel;
import com.rallato.hibaby.common.utils.PasswordUtils;

import java.util.HashMap;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordActivity> implements UpdatePasswordContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new TeacherModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model passed is kept, under the key that updateInfo reads back.
        map.put("teacher", iModels[0]);
        return map;
    }

    @Override
    public void updateInfo(String oldPassword, String password, String confirmPassword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oldPassword", PasswordUtils.toPasswordStr(oldPassword));
        params.put("password", PasswordUtils.toPasswordStr(password));
        params.put("confirmPassword", PasswordUtils.toPasswordStr(confirmPassword));

        ((TeacherModel) (mModels.get("teacher"))).updateInfo(params, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object o) {
                // The cast selects the typed overload below, because Response<UserObject> is the
                // more specific parameter type.
                onNext((Response<UserObject>) o);
            }

            public void onNext(Response<UserObject> response) {
                // 0:密码修改成功
                super.onNext(response);
                if (response.code == 0) {
                    UpdatePasswordPresenter.this.getIView().onUpdateSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
}
