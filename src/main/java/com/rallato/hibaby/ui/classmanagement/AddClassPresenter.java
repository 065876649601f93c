/*
 * Turns the class screen's requests into ClassModel calls. getClass loads one class for editing,
 * and addClass creates or updates depending on oldClassId. Each call gets a BaseSubscriber whose
 * onNext casts the result to Response<ClassObject> and lets the base class handle it. The view is
 * notified only when the response code is 0.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.text.TextUtils;

import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class AddClassPresenter extends BasePresenter<AddClassActivity> implements AddClassContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The ClassModel is built with the view and stored under the key "class", which every
        // method below reads from mModels.
        return loadModelMap(new ClassModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        // Only the first model passed is used.
        iModelHashMap.put("class", iModel[0]);
        return iModelHashMap;
    }

    @Override
    public void addClass(String oldClassId, String gradeId, String className, String classNumber, String teacherIds) {
        // Takes the create path when no existing id is given and the update path otherwise. Both
        // send the school id from UserManager.
        if (TextUtils.isEmpty(oldClassId)) {
            ((ClassModel) mModels.get("class")).addClass(UserManager.getInstance().getSchoolId(), gradeId, className, classNumber, teacherIds, new BaseSubscriber(getIView()) {
                @Override
                public void onNext(Object o) {
                    onResponse(((Response<ClassObject>) o));
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                protected void onResponse(Response<ClassObject> response) {
                    // Base handling runs first, whatever the code. Only code 0 reaches onSuccess,
                    // so on any other code this code does not finish the screen.
                    super.onNext(response);
                    if (response.code == 0) {
                        AddClassPresenter.this.getIView().onSuccess();
                    }
                }
            });
        } else {
            ((ClassModel) mModels.get("class")).updateClass(oldClassId, UserManager.getInstance().getSchoolId(), gradeId, className, classNumber, teacherIds, new BaseSubscriber(getIView()) {
                @Override
                public void onNext(Object o) {
                    onResponse(((Response<ClassObject>) o));
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                protected void onResponse(Response<ClassObject> response) {
                    // Same as the create path: base handling first, then onSuccess only on code 0.
                    super.onNext(response);
                    if (response.code == 0) {
                        AddClassPresenter.this.getIView().onSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void getClass(String classId) {
        ((ClassModel) mModels.get("class")).getClass(classId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onResponse(((Response<ClassObject>) o));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            protected void onResponse(Response<ClassObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // Hands response.data to the view, which fills the form and teacher list from
                    // it.
                    AddClassPresenter.this.getIView().onGetClassSuccess(response.data);
                }
            }
        });
    }
}
