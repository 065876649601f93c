/*
 * Saves a school's phone number. It sends the value under "telephone" together with the current
 * user's school id through SchoolModel's introduction update. When the response code is 0, it
 * calls the view's onUpdateSuccess with the type unchanged. The model is registered under "school"
 * in loadModelMap and read back by that key.
 */
package com.rallato.hibaby.ui.introduction;

import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SchoolModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

/**
 * UpdatePhonePresenter
 */

public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneActivity> implements
        UpdatePhoneContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new SchoolModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> maps = new HashMap<>();
        maps.put("school", iModels[0]);
        return maps;
    }

    @Override
    public void updateSchoolPhone(final int type, String value) {
        HashMap<String, String> params = new HashMap<>();
        // Only the telephone field and schoolId are sent, so the update changes just this one
        // field.
        params.put("telephone", value);
        params.put("schoolId", UserManager.getInstance().getSchoolId());
        ((SchoolModel) mModels.get("school")).updateSchoolIntroduction(params, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            protected void handleResponse(Response<SchoolObject> response) {
                // Base handling runs first. A non-zero code gives no callback, so the activity
                // stays open for another try.
                super.onNext(response);
                if (response.code == 0) {
                    UpdatePhonePresenter.this.getIView().onUpdateSuccess(type);
                }
            }
        });
    }
}
