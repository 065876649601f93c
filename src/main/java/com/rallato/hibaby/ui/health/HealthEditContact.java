/*
 * Contract between the health-record edit screen and its presenter: add, update or delete a
 * record, then notify the view on success.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.ui.health.object.HealthRecordObject;

public class HealthEditContact {
    public interface View {
        void onEditSuccess();
    }

    public interface Presenter {
        void addHealth(HealthRecordObject healthRecord);

        void updateHealth(HealthRecordObject healthRecord);

        void deleteHealth(int id, int type);
    }
}
