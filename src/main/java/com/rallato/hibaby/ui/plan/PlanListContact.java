/*
 * Pairs the view callback that receives one day's plan with the presenter call that requests it by
 * class id and date.
 */
package com.rallato.hibaby.ui.plan;

import com.rallato.hibaby.bean.PlanDayObject;

public class PlanListContact {

    public interface View {
        void onGetDataSuccess(PlanDayObject object);
    }

    public interface Presenter {

        void getData(String classId, String date);
    }
}
