/*
 * Defines the contract for the evaluation detail screen: the presenter loads or deletes a record
 * by id, and the view receives each success.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;

public class GrowthEvaluateDetailContact {
    public interface View {
        void onGetEvaluateDetailSuccess(GrowthEvaluateObject object);

        void onDeleteEvaluateSuccess();
    }

    public interface Presenter {
        void getEvaluateDetail(String id);

        void deleteEvaluate(String id);
    }
}
