/*
 * Pairs the profile screen's view callbacks with the presenter requests that trigger them; the
 * layoutId given to updateInfo returns unchanged through onUpdateSuccess.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class ProfileContact {
    public interface View {
        void onUpdateSuccess(int layoutId);
        void onGetPostionSuccess(List<SingleObject> data);
        void onGetEducationSuccess(List<SingleObject> data);
    }

    public interface Presenter {
        void updateInfo(String params, String value, int layoutId);
        void getPositionData();
        void getEducationData();
    }
}
