/*
 * Contract for attendance statistics. The presenter fetches counts for a time range, school and
 * type, or the statistics for one student, and the view receives either a list or a failure
 * callback.
 */
package com.rallato.hibaby.ui.statistics;

import com.rallato.hibaby.bean.AttendCountObject;

import java.util.ArrayList;

public class StatisticsAttendContact {
    public interface View {
        void onGetDataSuccess(ArrayList<AttendCountObject> statusList);

        void onGetDataFail();
    }

    public interface Presenter {
        void getData(String beginTime, String endTime, String schoolId, int type);
        void getStudentStatistics(String studentId, String begintime, String endTime);
    }
}
