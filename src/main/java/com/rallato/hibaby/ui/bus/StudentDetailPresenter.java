/*
 * Loads one student for the detail screen. getiModelMap registers a student model and a file model
 * under fixed keys. getStudent takes the student model from mModels and subscribes to it; a
 * response with code 0 passes its data to the view's onGetSudentSuccess.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.net.model.StudentModel;

import java.util.HashMap;

public class StudentDetailPresenter extends BasePresenter<StudentDetailActivity> implements StudentDetailContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new StudentModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        // Keys follow argument order: index 0 becomes "student" and 1 becomes "file". Fewer than
        // two arguments throws ArrayIndexOutOfBoundsException, and swapped arguments break the
        // cast in getStudent.
        iModelHashMap.put("student", iModels[0]);
        iModelHashMap.put("file", iModels[1]);
        return iModelHashMap;
    }

    @Override
    public void getStudent(String studentId) {
        ((StudentModel) mModels.get("student")).getStudent(studentId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The raw Object is cast to Response; any other type throws ClassCastException.
                handleResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleResponse(Response<StudentObject> response) {
                super.onNext(response);
                // Non-zero codes end here without a view callback.
                if (response.code == 0) {
                    StudentDetailPresenter.this.getIView().onGetSudentSuccess(response.data);
                }
            }
        });
    }
}
