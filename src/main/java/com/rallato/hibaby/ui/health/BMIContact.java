/*
 * Pairs the BMI screen's two callbacks with the presenter's single request, getData, which answers
 * through onGetDataSuccess or onGetDataFail.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.ui.health.object.HealthBMIObject;

public class BMIContact {

    public interface View {
        void onGetDataSuccess(HealthBMIObject data);

        void onGetDataFail();
    }

    public interface Presenter {
        void getData(String studentId);
    }
}
