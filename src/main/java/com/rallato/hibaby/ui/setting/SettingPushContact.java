/*
 * Pairs the push settings view and presenter: the presenter fetches or sends both flags as 1/0
 * ints, and the view gets them back as booleans.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.bean.PushStatusObject;

public class SettingPushContact {
    public interface View {
        void onGetPushStatusSuccess(PushStatusObject object);

        void onSetPushStatusSuccess(boolean sign, boolean info);
    }

    public interface Presenter {
        void getPushStatus();

        void setPushStatus(int sign, int info);
    }
}
