/*
 * Pairs the view callbacks with the presenter request for the per-student attendance statistics
 * screen, whose range is passed as date strings.
 */
package com.rallato.hibaby.ui.statistics;

import com.rallato.hibaby.bean.AttendCountObject;

import java.util.ArrayList;

public class StatisticsStudentContact{
    public interface View {
        public void onGetDataSuccess(ArrayList<AttendCountObject> list);
        public void onGetDataFail();
    }
    public interface Presenter {
        public void getData(String studentId, String beginDate, String endDate);
    }
}
