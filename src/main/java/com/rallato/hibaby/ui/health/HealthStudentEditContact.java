/*
 * Pairs the edit screen with its presenter. The presenter loads blood options and sends updates,
 * and reports each result back through the matching View callback.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.List;

public class HealthStudentEditContact {
    public interface View{
        void onGetBloodOptionsSuccess(List<SingleObject> options);
        void onUpdateSuccess();
    }

    public interface Presenter{
        void getBloodOptions();
        void update(String studentId, String birthday, String bloodType, String allergy);
    }
}
