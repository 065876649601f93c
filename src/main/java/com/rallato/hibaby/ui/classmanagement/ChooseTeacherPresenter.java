/*
 * Loads the teachers for the current user's school and hands a successful result to
 * ChooseTeacherActivity. getiModelMap builds a TeacherModel bound to the view and stores it under
 * the "teacher" key. getData reads it back from mModels by that key and starts getTeacherList with
 * a BaseSubscriber.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.TeacherModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseTeacherPresenter extends BasePresenter<ChooseTeacherActivity> implements ChooseTeacherContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        TeacherModel teacherModel = new TeacherModel(getIView());
        return loadModelMap(teacherModel);
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept, and an empty argument list would throw
        // ArrayIndexOutOfBoundsException. The "teacher" key must match the one getData reads.
        map.put("teacher", iModels[0]);
        return map;
    }

    @Override
    public void getData() {
        ((TeacherModel) mModels.get("teacher")).getTeacherList(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                Response<ArrayList<TeacherObject>> response = (Response<ArrayList<TeacherObject>>) o;
                super.onNext(response);
                // super.onNext runs first for every response. The view is told only when code is
                // 0, so any other code produces no onGetDataSuccess call.
                if (response.code == 0) {
                    ChooseTeacherPresenter.this.getIView().onGetDataSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors and completion are only passed on to BaseSubscriber; the view gets no
                // callback from this class for them.
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
}
