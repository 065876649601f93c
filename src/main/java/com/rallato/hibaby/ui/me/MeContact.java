/*
 * Pairs the requests MeActivity makes of its presenter with the callbacks it receives: each fetch
 * or update has a matching success method, and the contract has no failure callback.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class MeContact {
    public interface Presenter {
        void getTeacherInfo();

        void getGenderData();

        void updateGender(int gender);

        /**
         * viewId is carried through the request and handed back unchanged to onUpdateSuccess.
         */
        void updateInfo(String key, String value, int viewId);

        void getEducationData();
    }

    public interface View {
        void onGetTeacherInfoSuccess(TeacherObject object);

        void onGetGenderSuccess(List<SingleObject> objects);

        void onUpdateGenderSuccess();

        void onUpdateSuccess(int viewId);

        void onGetEducationSuccess(List<SingleObject> objects);
    }
}
