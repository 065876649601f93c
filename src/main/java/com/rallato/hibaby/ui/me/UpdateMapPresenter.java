/*
 * Presenter for the map screen. It sends an address and a coordinate string either to the teacher
 * profile update or to the school introduction update. Each request reports back through
 * onUpdateSuccess only when the response code is 0. Teacher and school models are keyed "teacher"
 * and "school" in the model map.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SchoolModel;
import com.rallato.hibaby.common.net.model.TeacherModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class UpdateMapPresenter extends BasePresenter<UpdateMapctivity> implements UpdateMapContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Order matters: index 0 becomes "teacher" and index 1 becomes "school".
        return loadModelMap(new TeacherModel(getIView()), new SchoolModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("teacher", models[0]);
        map.put("school", models[1]);
        return map;
    }

    @Override
    public void updateInfo(String address, String latitudeLongitude) {
        HashMap<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("latitudeLongitude", latitudeLongitude);
        ((TeacherModel) mModels.get("teacher")).updateInfo(params, new BaseSubscriber(getIView()) {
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
                super.onNext(response);
                // Only code 0 triggers onUpdateSuccess; on any other code the screen stays open.
                if(response.code == 0){
                    getIView().onUpdateSuccess();
                }
            }
        });
    }

    @Override
    public void updateSchoolInfo(String address, String latitudeLongitude) {
        HashMap<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("latitudeLongitude", latitudeLongitude);
        // The school id comes from UserManager, not from the school object the activity holds.
        params.put("schoolId", UserManager.getInstance().getSchoolId());
        ((SchoolModel) mModels.get("school")).updateSchoolIntroduction(params, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response<SchoolObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleResponse(Response<SchoolObject> response) {
                super.onNext(response);
                if(response.code == 0){
                    getIView().onUpdateSuccess();
                }
            }
        });
    }
}
