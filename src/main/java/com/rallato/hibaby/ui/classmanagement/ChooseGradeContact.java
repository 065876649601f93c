/*
 * Pairs the grade screen's load request with the callback that delivers the loaded grade list.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.GradeObject;

import java.util.ArrayList;

public class ChooseGradeContact {
    public interface Presenter {
        void getData();
    }

    public interface View {
        void onGetDataSuccess(ArrayList<GradeObject> data);
    }
}
