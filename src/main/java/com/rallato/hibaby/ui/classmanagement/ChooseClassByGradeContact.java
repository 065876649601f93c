/*
 * Declares the view callback and the presenter request used to load the classes of one grade by
 * its id.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.ClassObject;

import java.util.ArrayList;

public class ChooseClassByGradeContact {
   public interface View {

        void onGetDataSuccess(ArrayList<ClassObject> list);
    }

    public interface Presenter {
        public void getData(String gradeId);
    }
}
