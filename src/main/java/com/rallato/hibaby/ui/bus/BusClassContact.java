/*
 * Pairs the two requests BusClassActivity makes on its presenter with the success callbacks the
 * presenter makes back on the view.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.ui.bus.object.BusStudentObject;

import java.util.List;

public class BusClassContact  {
    public interface View {
        void onGetClassSuccess(List<GradeObject> object);
        void onGetStudentSuccess(int position, String classId, List<BusStudentObject> object);
    }

    public interface Presenter {
        void getClassList();
        void getStudentList(int position, String classId);
    }
}
