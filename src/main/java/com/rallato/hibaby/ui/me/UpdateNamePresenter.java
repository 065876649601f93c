/*
 * Turns each edit request into a string map (or a GradeObject) and hands it to one of four network
 * models, with an anonymous BaseSubscriber for the reply. Every subscriber sends the response
 * through BaseSubscriber's own onNext first. It then calls onUpdateSuccess on the activity only
 * when response.code is 0. Models are looked up by string key and cast, so the keys and types set
 * up in loadModelMap must match the casts in each request method.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.common.net.model.SchoolModel;
import com.rallato.hibaby.common.net.model.StudentModel;
import com.rallato.hibaby.common.net.model.TeacherModel;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class UpdateNamePresenter extends BasePresenter<UpdateNameActivity> implements UpdateNameContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The order of these four models sets their keys in loadModelMap, so reordering them would
        // pair a key with the wrong model type.
        return loadModelMap(
                new TeacherModel(getIView()),
                new SchoolModel(getIView()),
                new StudentModel(getIView()),
                new ClassModel(getIView())
        );
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Keys are assigned by position: index 0 is "teacher", 1 is "school", 2 is "student" and 3
        // is "class". Fewer than four arguments throws ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> hashMap = new HashMap<>();
        hashMap.put("teacher", iModels[0]);
        hashMap.put("school", iModels[1]);
        hashMap.put("student", iModels[2]);
        hashMap.put("class", iModels[3]);
        return hashMap;
    }

    @Override
    public void updateInfo(String key, String value) {
        // The single entry is the field name and its new value, for example {"lastName": "Li"}.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(key, value);
        ((TeacherModel) mModels.get("teacher")).updateInfo(hashMap, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // onNext gets an untyped Object, so it is cast to Response and passed to
                // onResponse, which runs the base handling and then checks the code.
                onResponse((Response) o);
            }

            public void onResponse(Response<UserObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    UpdateNamePresenter.this.getIView().onUpdateSuccess();
                } else {
                    ToastUtils.show(UpdateNamePresenter.this.getIView(), response.msg);
                }
            }
        });
    }

    @Override
    public void updateSchoolInfo(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        // The school id comes from UserManager, not from the caller, so the update always targets
        // the current user's school.
        map.put("schoolId", UserManager.getInstance().getSchoolId());
        ((SchoolModel) mModels.get("school")).updateSchoolIntroduction(map, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onResponse((Response) o);
            }

            public void onResponse(Response<SchoolObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    UpdateNamePresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }

    @Override
    public void updateStudentName(String studentId, String key, String value) {
        HashMap<String, String> hashMap = new HashMap<>();
        // studentId is put first, so a key of "studentId" passed in by a caller would overwrite
        // it.
        hashMap.put("studentId", studentId);
        hashMap.put(key, value);
        ((StudentModel) mModels.get("student")).updateInfo(hashMap, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onResponse((Response) o);
            }

            public void onResponse(Response<StudentObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    UpdateNamePresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }

    @Override
    public void updateParentName(String studentId, String parentId, String key, String value) {
        // Parent name and card number edits both go through StudentModel.updateParent and differ
        // only in the field keys they add.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("studentId", studentId);
        hashMap.put("parentId", parentId);
        hashMap.put(key, value);
        ((StudentModel) mModels.get("student")).updateParent(hashMap, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onResponse((Response) o);
            }

            public void onResponse(Response<ParentObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    UpdateNamePresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }

    @Override
    public void updateParentCardNum(String studentId, String parentId, String cardNum) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("studentId", studentId);
        hashMap.put("parentId", parentId);
        hashMap.put("cardNum", cardNum);
        ((StudentModel) mModels.get("student")).updateParent(hashMap, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onResponse((Response) o);
            }

            public void onResponse(Response<ParentObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    UpdateNamePresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }

    @Override
    public void editGrade(GradeObject gradeObject) {
        // schoolId is set on the caller's object before sending, so the activity's grade also
        // carries it afterwards.
        gradeObject.schoolId = UserManager.getInstance().getSchoolId();
        ((ClassModel) mModels.get("class")).updateGrade(gradeObject, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onResponse((Response) o);
            }

            public void onResponse(Response<GradeObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    UpdateNamePresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }
}
