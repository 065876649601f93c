/*
 * Declares the callbacks the homework detail screen receives and its presenter's two requests:
 * fetching counts and deleting.
 */
package com.rallato.hibaby.ui.homework;

import com.rallato.hibaby.bean.HomeworkStatisticsObject;

public class HomeworkDetailContact {
    public interface View {
        void onGetDataSuccess(HomeworkStatisticsObject data);
        void onGetDataFail();
        void onDeleteSuccess();
    }

    public interface Presenter {
        void getData(String homworkId);
        void delete(String homworkId);
    }
}
