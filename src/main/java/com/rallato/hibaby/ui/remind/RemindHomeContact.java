/*
 * Defines the contract for the reminder home screen: one request keyed by a date string, answered
 * with either success and a list or failure.
 */
package com.rallato.hibaby.ui.remind;

import com.rallato.hibaby.bean.RemindObject;

import java.util.ArrayList;

public class RemindHomeContact {
    public interface Presenter {
        void getData(String month);
    }

    public interface View {
        void onGetDataSuccess(ArrayList<RemindObject> list);

        void onGetDataFail();
    }
}
