/*
 * Declares the paged callbacks and the page-plus-homework-id request shared by the submitted
 * homework list and its presenter.
 */
package com.rallato.hibaby.ui.homework;

import com.rallato.hibaby.bean.HomeworkObject;

import java.util.ArrayList;

public class SubmittedHomeworkContact {
    public interface View {
        void onGetDataSuccess(ArrayList<HomeworkObject> list, boolean hasNextPage);

        void onGetDataFail();
    }

    public interface Presenter {
        void getData(int page, String homeworkId);
    }
}
