/*
 * Pairs each presenter request of the class management screen with the view callback that receives
 * its result. getClassList leads to onGetClassSuccess, and getStudentList leads to
 * onGetStudentSuccess with the same position and class id. The option requests lead to the
 * matching option callbacks, and each delete leads to its delete callback.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class ClassManagementContact {

    public interface View {
        void onGetClassSuccess(List<GradeObject> data);
        /**
         * The activity's implementation finds the class row again by id instead of trusting
         * position.
         */
        void onGetStudentSuccess(int position, String id, List<StudentObject> data);
        void onGetMoreOptionSuccess(List<SingleObject> data);
        void onGetGradeMoreOptionSuccess(List<SingleObject> data);
        void onDeleteGradeSuccess();
        void onDeleteClassSuccess();
        void onGetAddOptionsSuccess(List<SingleObject> data);
    }

    public interface Presenter {
        void getClassList();
        void getStudentList(int position, String id);
        void getMoreOptionInfo();
        void getGradeMoreOptionInfo();
        /**
         * Grades are deleted by an int id, while classes use a String id.
         */
        void deleteGrade(int gradeId);
        void deleteClass(String classId);
        void getAddOptions();
    }

}
