/*
 * Defines the two requests the class attendance presenter offers and the two callbacks through
 * which the activity receives the grade list and the per-class attendance counts.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;

import java.util.ArrayList;
import java.util.List;

public class ClassAttendContact {
    public interface View{
        void onGetSuccess(List<ClassObject> list);
        void onGetGradeList(ArrayList<GradeObject> gradeObjectArrayList);
    }

    public interface Presenter{
        void getData(int gradeId,String time);
        void getGradeList();
    }
}
