/*
 * Loads and updates daily attendance through the AttendModel stored under the key "attend", and
 * hands the results to SupplementAttendActivity. An empty class id selects the staff side
 * (employee attendance and teacher status updates), and a non-empty one selects the class side.
 * Each request passes a BaseSubscriber whose onNext casts the response and calls a handler. The
 * handler gives the result to the base onNext first and notifies the view only when the response
 * code is 0. Each request looks the model up in mModels by the "attend" key, so that key must
 * match the one used in loadModelMap.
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

public class SupplementAttendPresenter extends BasePresenter<SupplementAttendActivity> implements SupplementAttendContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Builds the one model this presenter uses, handing it the current view, and lets
        // loadModelMap key it.
        return loadModelMap(new AttendModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelHashMap = new HashMap();
        // Only the first model is stored, under "attend". Extra arguments are ignored, and a call
        // with no arguments throws ArrayIndexOutOfBoundsException.
        modelHashMap.put("attend", iModels[0]);
        return modelHashMap;
    }

    @Override
    public void getData(String classId, String date) {
        // TextUtils.isEmpty treats null and "" alike. For example, getData("", d) calls
        // getTeacherAttend(d), while getData("12", d) calls getStudentAttend("12", d).
        if(TextUtils.isEmpty(classId)){
            getTeacherAttend(date);
        }else{
            getStudentAttend(classId, date);
        }
    }

    /**
     * Fetches employee attendance for date. The cast holds because the "attend" entry is always an
     * AttendModel.
     */
    @Override
    public void getTeacherAttend(String date) {
        ((AttendModel) mModels.get("attend")).getEmployeeAttend(date, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object response) {
                // The raw Object is cast to Response<AttendGroupObject>, so a different payload
                // would throw ClassCastException here.
                handleTeacherAttend((Response<AttendGroupObject>) response);
            }

            // The completion and error overrides add nothing beyond BaseSubscriber.
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleTeacherAttend(Response<AttendGroupObject> result){
                // Base handling runs before the code check, so it also sees failed responses.
                super.onNext(result);
                // Only code 0 reaches the view; any other code ends here without onGetSuccess.
                if(0 == result.code){
                    // Builds a flat list with no title rows: teachers first, then students. Null
                    // or empty lists are skipped, so if both are empty the view still gets
                    // onGetSuccess with an empty list.
                    ArrayList<IType> types = new ArrayList<>();
                    if(null != result.data.teacherList && result.data.teacherList.size() > 0){
                        types.addAll(result.data.teacherList);
                    }
                    if(null != result.data.studentList && result.data.studentList.size() > 0){
                        types.addAll(result.data.studentList);
                    }
                    SupplementAttendPresenter.this.getIView().onGetSuccess(types);
                }
            }

        });
    }

    @Override
    public void getStudentAttend(String classId, String date) {
        ((AttendModel) mModels.get("attend")).getClassAttend(classId, date, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object response) {
                handleStudentAttend((Response<AttendGroupObject>) response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleStudentAttend(Response<AttendGroupObject> result){
                super.onNext(result);
                if(0 == result.code){
                    ArrayList<IType> types = new ArrayList<>();
                    // Teacher rows follow a title row whose text comes from
                    // R.string.attend_txt_teacher. That title is added only when there is at least
                    // one teacher.
                    if(null != result.data.teacherList && result.data.teacherList.size() > 0){
                        types.add(new AttendTitleObject(SupplementAttendPresenter.this.getIView().getResources().getString(R.string.attend_txt_teacher),
                                0));
                        types.addAll(result.data.teacherList);
                    }
                    // The student title is added only when students exist, and the students
                    // themselves are appended at the end of the list.
                    if(null != result.data.studentList && result.data.studentList.size() > 0){
                        types.add(0, new AttendTitleObject(SupplementAttendPresenter.this.getIView().getResources().getString(R.string.attend_txt_student),
                                        0));
                        types.addAll(result.data.studentList);
                    }
                    SupplementAttendPresenter.this.getIView().onGetSuccess(types);
                }
            }
        });
    }

    @Override
    public void setAttendType(String classId, String studentId, String date, int type) {
        // Same rule as getData: an empty classId routes to the teacher update, with studentId
        // passed as the employee id; otherwise it routes to the student update. classId itself is
        // not sent in either case.
        if(TextUtils.isEmpty(classId)){
            setTeacherAttendType(studentId, date, type);
        }else{
            setStudentAttendType(studentId, date, type);
        }
    }

    /**
     * Sends the new attendance type for one student on date. The view hears back only through
     * onSetAttendTypeSuccess, and only when the code is 0.
     */
    @Override
    public void setStudentAttendType(String studentId, String date, int type) {
        ((AttendModel) mModels.get("attend")).setStudentsAttendType(studentId, date, type, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object response) {
                handleStudentAttendType((Response) response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleStudentAttendType(Response result){
                // The raw Response type is enough here, since only its code is read.
                super.onNext(result);
                if(0 == result.code){
                    SupplementAttendPresenter.this.getIView().onSetAttendTypeSuccess();
                }
            }
        });
    }

    /**
     * Staff counterpart of setStudentAttendType, with the same code-0 success rule.
     */
    @Override
    public void setTeacherAttendType(String employeeId, String date, int type) {
        ((AttendModel) mModels.get("attend")).setTeacherAttendType(employeeId, date, type, new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object response) {
                handleTeacherAttendType((Response) response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleTeacherAttendType(Response result){
                super.onNext(result);
                if(0 == result.code){
                    SupplementAttendPresenter.this.getIView().onSetAttendTypeSuccess();
                }
            }
        });
    }
}
