/*
 * Ties the class screen to its presenter: getClassList answers through onGetClassSuccess, and
 * getStudentList hands its position and class id back through onGetStudentSuccess so the view can
 * attach the students to the right row.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.StudentObject;

import java.util.List;

public class HealthClassContact {

    public interface View {
        void onGetClassSuccess(List<GradeObject> gradeList);

        void onGetStudentSuccess(int position, String id, List<StudentObject> students);
    }

    public interface Presenter {
        void getClassList();

        void getStudentList(int position, String id);
    }
}
