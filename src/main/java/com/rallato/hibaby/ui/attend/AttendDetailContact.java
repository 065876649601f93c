/*
 * Declares the attendance detail contract: the presenter offers day-list and month-status requests
 * for teachers or students, plus versions that pick the side by type, and the view receives the
 * day's totals, a list failure, or the month's statuses.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.ui.attend.object.AttendOfDayObject;
import com.rallato.hibaby.ui.attend.object.AttendTotalOfDayObject;

import java.util.ArrayList;

public class AttendDetailContact {

    public interface View {
        void onGetAttendListSuccess(AttendTotalOfDayObject data);

        void onGetAttendListFail();

        void onGetAttendStatusSuccess(ArrayList<AttendOfDayObject> objects);
    }

    public interface Presenter {
        void getData(int type, String id, String date);

        void getTeacherAttendList(String id, String date);

        void getStudentAttendList(String id, String date);

        void getAttendStatus(int type, String id, String beginTime, String endTime);

        void getStudentAttendStatus(String id, String beginTime, String endTime);

        void getTeacherAttendStatus(String id, String beginTime, String endTime);
    }
}
