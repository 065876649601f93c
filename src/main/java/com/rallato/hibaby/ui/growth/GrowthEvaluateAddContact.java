/*
 * Defines the contract between the add-evaluation screen and its presenter: the presenter loads
 * evaluation types and submits an evaluation, and each success is reported back through a view
 * callback.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateTypeObject;

import java.util.ArrayList;

public class GrowthEvaluateAddContact {
    public interface View {
        void onGetEvaluateTypeListSuccess(ArrayList<GrowthEvaluateTypeObject> list);

        void onAddEvaluateSuccess();
    }

    public interface Presenter {
        void getEvaluateTypeList();

        void addEvaluate(GrowthEvaluateObject object);
    }
}
