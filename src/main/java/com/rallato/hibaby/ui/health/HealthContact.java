/*
 * Contract for a paged health-record list: the presenter fetches records by type and page, and the
 * view receives results or a failure.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.ui.health.object.HealthRecordObject;

import java.util.List;

public class HealthContact {
    public interface View {
        void onGetDataSuccess(List<HealthRecordObject> result, boolean refresh);
        void onGetDataFail();
    }

    public interface Presenter {
        void getData(int type, String start, int pageSize);
    }
}
