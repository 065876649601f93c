/*
 * Declares the callbacks and the id-only request for the not-yet-submitted list of one homework,
 * which comes back whole rather than by page.
 */
package com.rallato.hibaby.ui.homework;

import com.rallato.hibaby.bean.HomeworkObject;

import java.util.ArrayList;

public class UnSubmittedHomeworkContact {
    public interface View {
        void onGetDataSuccess(ArrayList<HomeworkObject> list);

        void onGetDataFail();
    }

    public interface Presenter {
        void getData(String id);
    }
}
