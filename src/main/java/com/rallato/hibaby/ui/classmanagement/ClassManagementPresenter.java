/*
 * Backs the class management screen: it loads the school's grades with their classes, loads the
 * students of one class, deletes grades and classes, and builds the option menus the view shows.
 * Each network call goes through the ClassModel stored under the "class" key, and its subscriber
 * hands each response to a private handler. That handler first passes the response to the base
 * subscriber's onNext, then calls back into the view only when response.code is 0. The three menu
 * builders make no network call: they read permissions from UserManager and return the filtered
 * list to the view at once.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassManagementPresenter extends BasePresenter<ClassManagementActivity> implements ClassManagementContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Builds the model map with a single ClassModel tied to the current view; the later calls
        // read it back from mModels under the same "class" key.
        return loadModelMap(new ClassModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... args) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first argument is used and stored under "class"; calling this with no arguments
        // throws ArrayIndexOutOfBoundsException.
        map.put("class", args[0]);
        return map;
    }

    /**
     * Requests grades and classes for the school id held by UserManager and passes the grade list
     * to the view on success.
     */
    @Override
    public void getClassList() {
        ((ClassModel) mModels.get("class")).getGradeAndClass(UserManager.getInstance().getSchoolId(), new BaseSubscriber<Response<ArrayList<GradeObject>>>(getIView()) {

            @Override
            public void onNext(Response<ArrayList<GradeObject>> response) {
                handleClassList(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleClassList(Response<ArrayList<GradeObject>> response) {
                super.onNext(response);

                // A non-zero code ends here with no view callback, so the screen only changes on
                // success.
                if (response.code == 0) {
                    getIView().onGetClassSuccess(response.data);
                }

            }
        });
    }

    /**
     * Only classId is sent in the request; gradeId is captured and handed back with the result so
     * the view can tell which grade and class the student list belongs to.
     */
    @Override
    public void getStudentList(final int gradeId, final String classId) {
        ((ClassModel) mModels.get("class")).getStudentListByClassId(classId, new BaseSubscriber<Response<ArrayList<StudentObject>>>(getIView()) {

            @Override
            public void onNext(Response<ArrayList<StudentObject>> response) {
                handleStudentList(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleStudentList(Response<ArrayList<StudentObject>> response) {
                super.onNext(response);

                if (response.code == 0) {
                    getIView().onGetStudentSuccess(gradeId, classId, response.data);
                }

            }
        });
    }

    /**
     * Ids stay fixed no matter which entries are filtered out, so the view must dispatch by id,
     * not by position. For example, a user with class_update but without student_parent_update
     * gets a two-item list holding ids 1 and 2.
     */
    @Override
    public void getMoreOptionInfo() {
        //班级更多按钮（0：添加学生，1：编辑班级，2：删除班级）
        //班级更多操作权限student_parent_update,class_update

        List<SingleObject> list = new ArrayList<>();

        SingleObject addStu = new SingleObject();
        addStu.id = 0;
        addStu.value = getIView().getResources().getString(R.string.class_btn_add_student);

        SingleObject eidtClas = new SingleObject();
        eidtClas.id = 1;
        eidtClas.value = getIView().getResources().getString(R.string.class_btn_update_class);

        SingleObject delClas = new SingleObject();
        delClas.id = 2;
        delClas.value = getIView().getResources().getString(R.string.class_btn_delete_class);

        // Adding a student needs only student_parent_update, while editing and deleting the class
        // share the class_update permission and are added or left out together.
        if (UserManager.getInstance().hasPermission("student_parent_update")) {
            list.add(addStu);
        }
        if (UserManager.getInstance().hasPermission("class_update")) {
            list.add(eidtClas);
            list.add(delClas);
        }

        getIView().onGetMoreOptionSuccess(list);
    }

    /**
     * Grade menu ids are 0 for add class, 1 for edit grade and 2 for delete grade, and they keep
     * these values when earlier entries are left out.
     */
    @Override
    public void getGradeMoreOptionInfo() {
        //年级更多按钮（0：添加班级，1：编辑年级，2：删除年级）
        //年级更多操作权限class_update,class_relation_teacher,grade_update
        List<SingleObject> list = new ArrayList<>();

        SingleObject addClas = new SingleObject();
        addClas.id = 0;
        addClas.value = getIView().getResources().getString(R.string.class_btn_add_class);

        SingleObject eidtGrade = new SingleObject();
        eidtGrade.id = 1;
        eidtGrade.value = getIView().getResources().getString(R.string.class_btn_edit_grade);

        SingleObject delGrade = new SingleObject();
        delGrade.id = 2;
        delGrade.value = getIView().getResources().getString(R.string.class_btn_delete_grade);

        // Adding a class needs both class_update and class_relation_teacher; having only one of
        // them leaves the entry out.
        if (UserManager.getInstance().hasPermission("class_update") && UserManager.getInstance().hasPermission("class_relation_teacher")) {
            list.add(addClas);
        }

        if (UserManager.getInstance().hasPermission("grade_update")) {
            list.add(eidtGrade);
            list.add(delGrade);
        }

        getIView().onGetGradeMoreOptionSuccess(list);

    }

    /**
     * The value passed as schoolId is forwarded unchanged to ClassModel.deleteGrade, and the view
     * is only told of success when the response code is 0.
     */
    @Override
    public void deleteGrade(int schoolId) {
        ((ClassModel) mModels.get("class")).deleteGrade(schoolId, new BaseSubscriber<Response<GradeObject>>(getIView()) {

            @Override
            public void onNext(Response<GradeObject> response) {
                handleDeleteGrade(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleDeleteGrade(Response<GradeObject> response) {
                super.onNext(response);

                if (response.code == 0) {
                    getIView().onDeleteGradeSuccess();
                }
            }
        });
    }

    /**
     * Deletes one class by id; onDeleteClassSuccess runs only for a zero response code.
     */
    @Override
    public void deleteClass(String classId) {
        ((ClassModel) mModels.get("class")).deleteClass(classId, new BaseSubscriber<Response<ClassObject>>(getIView()) {
                    @Override
                    public void onNext(Response<ClassObject> response) {
                        handleDeleteClass(response);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    private void handleDeleteClass(Response<ClassObject> response) {
                        super.onNext(response);

                        if (response.code == 0) {
                            getIView().onDeleteClassSuccess();
                        }

                    }
                }
        );
    }

    /**
     * Builds the general add menu with ids 0 for add student, 1 for add class and 2 for add grade,
     * each checked against its own permission.
     */
    @Override
    public void getAddOptions() {
//        添加学生权限student_parent_update，添加班级权限class_update,class_relation_teacher，添加年级权限grade_update
        List<SingleObject> list = new ArrayList<>();

        SingleObject addStu = new SingleObject();
        addStu.id = 0;
        addStu.value = getIView().getResources().getString(R.string.class_btn_add_student);

        SingleObject addClas = new SingleObject();
        addClas.id = 1;
        addClas.value = getIView().getResources().getString(R.string.class_btn_add_class);

        SingleObject addGrade = new SingleObject();
        addGrade.id = 2;
        addGrade.value = getIView().getResources().getString(R.string.class_btn_add_grade);

        if (UserManager.getInstance().hasPermission("student_parent_update")) {
            list.add(addStu);
        }

        if (UserManager.getInstance().hasPermission("class_update") && UserManager.getInstance().hasPermission("class_relation_teacher")) {
            list.add(addClas);
        }

        if (UserManager.getInstance().hasPermission("grade_update")) {
            list.add(addGrade);
        }

        // The list may be empty when the user holds none of these permissions; the view receives
        // it anyway.
        getIView().onGetAddOptionsSuccess(list);
    }
}
