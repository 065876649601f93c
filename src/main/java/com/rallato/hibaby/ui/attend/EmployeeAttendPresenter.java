/*
 * Loads one day's attendance for staff or for one class, and records attendance changes, passing
 * the results to EmployeeAttendActivity. An empty or null classId sends both reads and writes to
 * the teacher calls of AttendModel. Any other value sends them to the class and student calls.
 * Every request goes through the AttendModel kept under the key "attend". Each subscriber passes
 * the response to its base onNext before checking code. The view hears back only when code is 0;
 * errors go only to the base onError.
 */
package com.rallato.hibaby.ui.attend;

import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.AttendGroupObject;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.ui.attend.object.AttendTitleObject;

import java.util.ArrayList;
import java.util.HashMap;

public class EmployeeAttendPresenter extends BasePresenter<EmployeeAttendActivity> implements EmployeeAttendContact.Presenter {


    /**
     * Builds the model map from one AttendModel bound to the current view; every method below
     * reads mModels by the key "attend" and casts the value to AttendModel.
     */
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new AttendModel(getIView()));
    }

    /**
     * Only models[0] is stored: calling with no models throws ArrayIndexOutOfBoundsException, and
     * any extra models are ignored.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("attend", models[0]);
        return modelHashMap;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either means staff attendance;
     * getData(null, date) calls getTeacherAttend, while getData("12", date) calls
     * getStudentAttend.
     */
    @Override
    public void getData(String classId, String date) {
        if (TextUtils.isEmpty(classId)) {
            getTeacherAttend(date);
        } else {
            getStudentAttend(classId, date);
        }
    }

    @Override
    public void getTeacherAttend(String date) {
        ((AttendModel) mModels.get("attend")).getEmployeeAttend(date, new BaseSubscriber<Response<AttendGroupObject>>(getIView()) {
            @Override
            public void onNext(Response<AttendGroupObject> attendGroupObjectResponse) {
                handleAttendListResponse(attendGroupObjectResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Flattens the groups in a fixed order: a teacher title row and every teacher, then a
            // student title row and every student. A null or empty group adds neither its title
            // nor its rows, so two teachers and no students give three items. The list is sent
            // even when both groups are empty. Once code is 0, data is dereferenced directly, so
            // it must be present.
            private void handleAttendListResponse(Response<AttendGroupObject> listResponse) {
                super.onNext(listResponse);
                if (listResponse.code == 0) {
                    ArrayList<IType> list = new ArrayList<>();
                    if (listResponse.data.teacherList != null && listResponse.data.teacherList.size() > 0) {
                        list.add(new AttendTitleObject(getIView().getResources().getString(R.string.attend_txt_teacher), 0));
                        list.addAll(listResponse.data.teacherList);
                    }
                    if (listResponse.data.studentList != null && listResponse.data.studentList.size() > 0) {
                        list.add(new AttendTitleObject(getIView().getResources().getString(R.string.attend_txt_student), 0));
                        list.addAll(listResponse.data.studentList);
                    }
                    getIView().onGetSuccess(list);

                }
            }
        });
    }

    /**
     * Asks the class call with classId and date; the result is flattened the same way, so the view
     * gets the same list shape either way.
     */
    @Override
    public void getStudentAttend(String classId, String date) {
        ((AttendModel) mModels.get("attend")).getClassAttend(classId, date, new BaseSubscriber<Response<AttendGroupObject>>(getIView()) {
            @Override
            public void onNext(Response<AttendGroupObject> attendGroupObjectResponse) {
                handleAttendListResponse(attendGroupObjectResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Same flattening as the teacher handler, so a change to the list shape must be made
            // in both.
            private void handleAttendListResponse(Response<AttendGroupObject> listResponse) {
                super.onNext(listResponse);
                if (listResponse.code == 0) {
                    ArrayList<IType> list = new ArrayList<>();
                    if (listResponse.data.teacherList != null && listResponse.data.teacherList.size() > 0) {
                        list.add(new AttendTitleObject(getIView().getResources().getString(R.string.attend_txt_teacher), 0));
                        list.addAll(listResponse.data.teacherList);
                    }
                    if (listResponse.data.studentList != null && listResponse.data.studentList.size() > 0) {
                        list.add(new AttendTitleObject(getIView().getResources().getString(R.string.attend_txt_student), 0));
                        list.addAll(listResponse.data.studentList);
                    }
                    getIView().onGetSuccess(list);

                }
            }
        });
    }

    /**
     * classId only picks the call and is not passed on; userId, date and type go unchanged to the
     * chosen setter.
     */
    @Override
    public void setAttendType(String classId, String userId, String date, int type) {
        if (TextUtils.isEmpty(classId)) {
            setTeacherAttendType(userId, date, type);
        } else {
            setStudentAttendType(userId, date, type);
        }
    }

    /**
     * Sends the new type for one user and date; on code 0 the view is told only that it worked,
     * with no data from the response.
     */
    @Override
    public void setStudentAttendType(String userId, String date, int type) {
        ((AttendModel) mModels.get("attend")).setStudentsAttendType(userId, date, type, new BaseSubscriber<Response>(getIView()) {
            @Override
            public void onNext(Response response) {
                handleSetAttendTypeResponse(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleSetAttendTypeResponse(Response response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onSetAttendTypeSuccess();
                }
            }
        });
    }

    /**
     * Teacher counterpart of setStudentAttendType, with the same rule that only code 0 reaches the
     * view.
     */
    @Override
    public void setTeacherAttendType(String userId, String date, int type) {
        ((AttendModel) mModels.get("attend")).setTeacherAttendType(userId, date, type, new BaseSubscriber<Response>(getIView()) {
            @Override
            public void onNext(Response response) {
                handleSetAttendTypeResponse(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleSetAttendTypeResponse(Response response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onSetAttendTypeSuccess();
                }
            }
        });
    }
}
