/*
 * Performs the saves for the edit screen. It builds three models keyed "teacher", "school" and
 * "student". Each update method packs the edited field into a one-request parameter map, sends it
 * through the matching model, and calls back the view's onUpdateSuccess only when the response
 * code is 0. Errors and non-zero codes go only to the base subscriber, so the screen stays open in
 * those cases.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SchoolModel;
import com.rallato.hibaby.common.net.model.StudentModel;
import com.rallato.hibaby.common.net.model.TeacherModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class UpdateResumePresenter extends BasePresenter<UpdateResumeActivity> implements UpdateResumeContact.Presenter {


    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The argument order matters: loadModelMap assigns keys by position, so teacher, school
        // and student must stay in this order.
        return loadModelMap(new TeacherModel(getIView()), new SchoolModel(getIView()),new StudentModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Expects at least three models; fewer throws ArrayIndexOutOfBoundsException, and any
        // extras are ignored.
        HashMap<String, IModel> map = new HashMap<>();
        map.put("teacher", iModels[0]);
        map.put("school",iModels[1]);
        map.put("student",iModels[2]);
        return map;
    }

    @Override
    public void updateInfo(String key, String val) {
        // A one-entry map, e.g. {"resume": text} for the personal resume.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, val);
        ((TeacherModel) (mModels.get("teacher"))).updateInfo(map, new BaseSubscriber<Response<UserObject>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<UserObject> o) {
                handleResponse(o);
            }

            public void handleResponse(Response<UserObject> o) {
                // The response first goes to the base subscriber's onNext; success is then decided
                // only by code 0, so any other code leaves the screen unchanged.
                super.onNext(o);
                if (o.code == 0) {
                    UpdateResumePresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }

    @Override
    public void updateSchoolInfo(String key, String val) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, val);
        // The school comes from the logged-in user, not from the edited object, e.g.
        // {"description": text, "schoolId": id}.
        map.put("schoolId", UserManager.getInstance().getSchoolId());
        ((SchoolModel) (mModels.get("school"))).updateSchoolIntroduction(map, new BaseSubscriber<Response<SchoolObject>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<SchoolObject> o) {
                handleResponse(o);
            }

            public void handleResponse(Response<SchoolObject> o) {
                super.onNext(o);
                if (o.code == 0) {
                    UpdateResumePresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }

    @Override
    public void updateStudentInfo(String studentId, String key, String val) {
        HashMap<String, String> map = new HashMap<>();
        // studentId goes in first; a key also named "studentId" would overwrite it, but the screen
        // only passes "nameRemark".
        map.put("studentId",studentId);
        map.put(key, val);
        ((StudentModel) (mModels.get("student"))).updateInfo(map, new BaseSubscriber<Response<StudentObject>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<StudentObject> o) {
                handleResponse(o);
            }

            public void handleResponse(Response<StudentObject> o) {
                super.onNext(o);
                if (o.code == 0) {
                    UpdateResumePresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }
}
