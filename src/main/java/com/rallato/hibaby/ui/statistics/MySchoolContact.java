/*
 * Interfaces for the school screen: the presenter loads schools and changes the active one, and
 * the view receives the results.
 */
package com.rallato.hibaby.ui.statistics;

import com.rallato.hibaby.bean.SchoolObject;

import java.util.ArrayList;

public class MySchoolContact {

    public interface Presenter {
        void getData();

        void changeSchool(SchoolObject schoolObject);
    }

    public interface View {
        void onGetDataSuccess(ArrayList<SchoolObject> list);
        /**
         * Called on a non-zero response code and, from MySchoolPresenter, also on every
         * completion.
         */
        void onGetDataFail();

        void onChangeSchoolSuccess();
    }
}
