/*
 * Sets out the calls between the quit-school view and its presenter: fetching reason options, with
 * a flag to open the picker, and submitting a removal.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.OptionObject;

import java.util.ArrayList;

public class StudentQuitSchoolContact {
    public interface View {
        void onGetOptionsSuccess(ArrayList<OptionObject> options, boolean isNeedShowOption);

        void onSubmitSuccess();
    }

    public interface Presenter {
        void getOptions(boolean isNeedShowOption);

        void submit(int optionId, String title, String content, String studentId);
    }
}
