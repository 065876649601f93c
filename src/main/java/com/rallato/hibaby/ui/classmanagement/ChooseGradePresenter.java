/*
 * Loads the grades for the current user's school and hands a successful result to
 * ChooseGradeActivity. getiModelMap builds a ClassModel bound to the view and stores it under the
 * "class" key. getData reads it back from mModels by that key and starts getGradeAndClass with a
 * BaseSubscriber.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseGradePresenter extends BasePresenter<ChooseGradeActivity> implements ChooseGradeContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        ClassModel classModel = new ClassModel(getIView());
        return loadModelMap(classModel);
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept, and an empty argument list would throw
        // ArrayIndexOutOfBoundsException. The "class" key must match the one getData reads.
        map.put("class", iModels[0]);
        return map;
    }

    @Override
    public void getData() {
        ((ClassModel) mModels.get("class")).getGradeAndClass(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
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

            @Override
            public void onNext(Object o) {
                Response<ArrayList<GradeObject>> response = (Response<ArrayList<GradeObject>>) o;
                super.onNext(response);
                // super.onNext runs first for every response. The view is told only when code is
                // 0, so any other code produces no onGetDataSuccess call.
                if (response.code == 0) {
                    ChooseGradePresenter.this.getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }

}
