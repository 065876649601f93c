/*
 * Presenter for the class and student picker: it loads the school's grades and classes, and the
 * students of one class, through a single ClassModel, and passes successful results to the
 * BillClassActivity view. Each request wraps the view in a BaseSubscriber whose onNext casts the
 * untyped result to a Response, lets the base class handle it, and forwards the data only when
 * code is 0. The two getStudentList overloads differ only in whether a class index is echoed back
 * to the view.
 */
package com.rallato.hibaby.ui.bill;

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

public class BillClassPresenter extends BasePresenter<BillClassActivity> implements BillClassContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Builds the model map from one ClassModel bound to the current view; every request method
        // later looks that model up under the key "class".
        return loadModelMap(new ClassModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        // Only the first model is stored and any extra arguments are ignored; an empty argument
        // array would throw ArrayIndexOutOfBoundsException.
        iModelHashMap.put("class", iModels[0]);
        return iModelHashMap;
    }

    @Override
    public void getClassList() {
        // The cast relies on the "class" entry being the ClassModel created in getiModelMap.
        ClassModel model = (ClassModel) mModels.get("class");
        model.getGradeAndClass(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The result arrives as Object, and this cast to a Response of grades is
                // unchecked, so a different payload would only fail once its fields are read.
                handleGrades((Response<ArrayList<GradeObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleGrades(Response<ArrayList<GradeObject>> o) {
                // Base handling runs for every response before the code check; only code 0 reaches
                // the view.
                super.onNext(o);
                if (o.code == 0) {
                    getIView().onGetClassSuccess(o.data);
                }
            }
        });
    }


    @Override
    public void getStudentList(int gradePosition, String classId) {
        ClassModel model = (ClassModel) mModels.get("class");
        model.getStudentListByClassId(classId, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object o) {
                handleStudents((Response<ArrayList<StudentObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleStudents(Response<ArrayList<StudentObject>> o) {
                super.onNext(o);
                if (o.code == 0) {
                    // gradePosition and classId are captured from the call so the view can match
                    // this reply to the class it asked for.
                    getIView().onGetStudentSuccess(gradePosition, classId, o.data);
                }
            }
        });

    }

    @Override
    public void getStudentList(int gradePosition, int classIndex, String classId) {
        ClassModel model = (ClassModel) mModels.get("class");
        model.getStudentListByClassId(classId, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object o) {
                handleStudentsInGrade((Response<ArrayList<StudentObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleStudentsInGrade(Response<ArrayList<StudentObject>> o) {
                super.onNext(o);
                if (o.code == 0) {
                    // The class index is echoed as well, letting the view place the students
                    // without searching by classId.
                    getIView().onGetStudentSuccess(gradePosition, classIndex, classId, o.data);
                }
            }
        });
    }
}
