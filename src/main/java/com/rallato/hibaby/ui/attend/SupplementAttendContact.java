/*
 * Pairs the attendance screen's view callbacks with the presenter calls it makes: the activity
 * uses getData to load and setAttendType to submit, and hears back via onGetSuccess and
 * onSetAttendTypeSuccess.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.common.adapter.IType;

import java.util.List;

public class SupplementAttendContact {

    public interface View {

        void onGetSuccess(List<IType> list);

        void onSetAttendTypeSuccess();
    }

    public interface Presenter {

        //classID 可为空字符串
        void getData(String classID, String DT);

        void setAttendType(String classID, String ID, String DT, int attendMode);

        void getTeacherAttend(String depID);

        void getStudentAttend(String classID, String DT);

        void setTeacherAttendType(String depID, String ID, int attendMode);

        void setStudentAttendType(String classID, String ID, int attendMode);
    }
}
