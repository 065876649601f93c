/*
 * Pairs the view's success and failure callbacks with the presenter's page request so activity and
 * presenter depend only on these interfaces.
 */
package com.rallato.hibaby.ui.activities;

import com.rallato.hibaby.bean.ActivitiesObject;

import java.util.ArrayList;

public class ActivitiesListContact {
    public interface View {
        void onGetDataSuccess(ArrayList<ActivitiesObject> list, boolean hasNextPage);
        void onGetDataFail();
    }

    public interface Presenter {
        void getData(int pageIndex);
    }
}
