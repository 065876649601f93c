/*
 * Pairs the teacher screen's load request with the callback that delivers the loaded teacher list.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.TeacherObject;

import java.util.ArrayList;

public class ChooseTeacherContact {
    public interface Presenter {
        void getData();
    }

    public interface View {
        void onGetDataSuccess(ArrayList<TeacherObject> data);
    }
}
