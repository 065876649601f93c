/*
 * Declares both sides of the attendance screen: the activity implements View to receive a day's
 * items or a notice that a status change finished, and it calls getData on its presenter.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.common.adapter.IType;

import java.util.List;

public class EmployeeAttendContact {

    public interface Presenter {
        void getTeacherAttend(String studentId);
        void getStudentAttend(String studentId,String date);
        void getData(String classId, String date);
        void setAttendType(String objectId, String date, String status, int type);
        void setStudentAttendType(String date, String status, int studentType);

        void setTeacherAttendType(String userId, String time, int teacherType);
    }

    public interface View {
        void onGetSuccess(List<IType> data);
        void onSetAttendTypeSuccess();
    }
}
