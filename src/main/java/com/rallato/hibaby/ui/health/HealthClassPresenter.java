/*
 * Loads a school's grades with their classes, and a class's students, through the class model and
 * passes the results to HealthClassActivity. getiModelMap builds the model with the view and
 * stores it under "class", the key both requests read. Only responses with code 0 reach the view;
 * other codes and errors go only to the base subscriber's handlers.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class HealthClassPresenter extends BasePresenter<HealthClassActivity> implements HealthClassContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model receives the view itself, so the view must be attached when this map is built.
        return loadModelMap(new ClassModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("class", iModels[0]);
        return modelHashMap;
    }

    /**
     * The school id comes from the UserManager singleton, and one call returns all grades of that
     * school with their classes.
     */
    @Override
    public void getClassList() {
        ((ClassModel) mModels.get("class")).getGradeAndClass(UserManager.getInstance().getSchoolId(), new BaseSubscriber<Response<ArrayList<GradeObject>>>(getIView()) {
            @Override
            public void onNext(Response<ArrayList<GradeObject>> objectResponse) {
                super.onNext(objectResponse);
                // A non-zero code ends here with no view callback, so the activity's tree stays as
                // it was.
                if (objectResponse.code == 0) {
                    getIView().onGetClassSuccess(objectResponse.data);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Position and id are final so the callback can hand them back unchanged; the view uses the
     * position to find the class row again.
     */
    @Override
    public void getStudentList(final int position, final String id) {
        ((ClassModel) mModels.get("class")).getStudentListByClassId(id, new BaseSubscriber<Response<ArrayList<StudentObject>>>(getIView()) {
            @Override
            public void onNext(Response<ArrayList<StudentObject>> objectResponse) {
                super.onNext(objectResponse);
                // As with the class list, only code 0 updates the view.
                if (objectResponse.code == 0) {
                    getIView().onGetStudentSuccess(position, id, objectResponse.data);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to the base subscriber; the class row still has no children, so
                // tapping it again sends a new request.
                super.onError(e);
            }
        });
    }

}
