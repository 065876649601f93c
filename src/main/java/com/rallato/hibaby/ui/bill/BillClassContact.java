/*
 * Pairs the student picker view with its presenter: one class-list request, and two student-list
 * requests whose replies carry back either a flat row position or a grade and class index.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.StudentObject;

import java.util.List;

public class BillClassContact {

    public interface Presenter {
        void getClassList();

        void getStudentList(int position, String classId);

        void getStudentList(int gradePosition, int position, String classId);

    }

    public interface View {
        void onGetClassSuccess(List<GradeObject> list);

        void onGetStudentSuccess(int position, String classId, List<StudentObject> list);

        void onGetStudentSuccess(int gradePosition, int position, String classId, List<StudentObject> list);
    }
}
