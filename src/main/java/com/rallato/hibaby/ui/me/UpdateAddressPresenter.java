/*
 * Sends single-field updates for the teacher profile or the school, each as a key/value map. When
 * the server answers with code 0, it calls the view's onUpdateSuccess. getiModelMap builds
 * TeacherModel and SchoolModel for the current view. loadModelMap files them under "teacher" and
 * "school", the keys both update methods read from mModels.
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

public class UpdateAddressPresenter extends BasePresenter<UpdateAddressActivity> implements UpdateAddressContact.Presenter {

    @Override public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new TeacherModel(getIView()), new SchoolModel(getIView()));
    }

    /**
     * Reads only the first two arguments; passing fewer than two throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override public HashMap<String, IModel> loadModelMap(IModel... objects) {
        final String KEY_MODEL_1 = "teacher";
        final String KEY_MODEL_2 = "school";
        final HashMap<String, IModel> mModelMap = new HashMap<>();
        mModelMap.put(KEY_MODEL_1, objects[0]);
        mModelMap.put(KEY_MODEL_2, objects[1]);
        return mModelMap;
    }

    @Override public void updateInfo(String type, String value) {
        HashMap<String, String> params = new HashMap<>();
        // The caller's type string becomes the map key, so updateInfo("k", "v") sends {k=v}.
        params.put(type, value);
        TeacherModel model = (TeacherModel) mModels.get("teacher");
        model.updateInfo(params, new BaseSubscriber<Response<UserObject>>(getIView()) {
            @Override public void onNext(Response<UserObject> response) {
                // 处理返回码
                handleResponse(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
            }

            @Override public void onCompleted() {
                super.onCompleted();
            }

            public void handleResponse(Response<UserObject> response) {
                super.onNext(response);
                if (response.code == 0)
                    getIView().onUpdateSuccess();
            }
        });
    }

    @Override public void updateSchoolInfo(String type, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(type, value);
        // The school id comes from UserManager, not the caller; because this put runs second, a
        // type of "schoolId" would be overwritten by it.
        params.put("schoolId",UserManager.getInstance().getSchoolId());
        SchoolModel model = (SchoolModel) mModels.get("school");
        model.updateSchoolIntroduction(params, new BaseSubscriber<Response<SchoolObject>>(getIView()) {
            @Override public void onNext(Response<SchoolObject> response) {
                // 处理返回码
                handleResponse(response);
            }

            @Override public void onCompleted() {
                super.onCompleted();
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
            }

            // Code 0 is the only success path; other codes and errors reach only the base
            // subscriber.
            public void handleResponse(Response<SchoolObject> response) {
                super.onNext(response);// 处理返回码
                if (response.code == 0)
                    getIView().onUpdateSuccess();
            }
        });
    }
}
