/*
 * Pairs the health home screen's callbacks with the presenter calls behind them: getBirthday leads
 * to onGetHealthSuccess, and setBirthday to onSetBirthdaySuccess.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.ui.health.object.HealthObject;

public class HealthHomeContact {

    public interface View {

        void onGetHealthSuccess(HealthObject healthObject);

        void onSetBirthdaySuccess();
    }

    public interface Presenter {

        void setBirthday(String studentId, String birthday);

        void getBirthday(String studentId);
    }

}
