/*
 * Declares the contract for the joiner list: the presenter takes a page number and an activity id,
 * and the view receives either the rows with a next-page flag or a failure.
 */
package com.rallato.hibaby.ui.activities;

import com.rallato.hibaby.bean.ActivitiesJoinObject;

import java.util.ArrayList;

public class JoinListContact {

    public interface View {

        void onGetDataSuccess(ArrayList<ActivitiesJoinObject> list, boolean hasNext);

        void onGetDataFail();

    }

    public interface Presenter {

        void getData(int page, String activityId);
    }
}
