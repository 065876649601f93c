/*
 * Declares the paged request between the growth record screen and its presenter. getData takes the
 * page index as the activity counts it and answers with a page of records plus a more-pages flag,
 * or with failure.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.ui.growth.object.GrowthRecordObject;

import java.util.List;

public class GrowthRecordListContact {
    public interface View {
        void onGetDataSuccess(List<GrowthRecordObject> data, boolean hasNextPage);

        void onGetDataFail();
    }

    public interface Presenter {
        void getData(String studentId, int pageIndex);
    }
}
