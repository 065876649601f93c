/*
 * Pairs the screen's callbacks with the presenter requests that lead to them: getData leads to
 * onGetDataSuccess, and delete leads to onDeleteSuccess.
 */
package com.rallato.hibaby.ui.activities;

import com.rallato.hibaby.bean.ActivitiesObject;

/**
 * 活动详情界面的契约
 */

public class ActivitiesDetailContact {

    public interface View {
        void onGetDataSuccess(ActivitiesObject activity);

        void onDeleteSuccess();
    }

    public interface Presenter {
        void getData(String id);

        void delete(String id);
    }
}
