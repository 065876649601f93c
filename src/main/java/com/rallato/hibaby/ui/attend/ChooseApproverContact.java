/*
 * Pairs the approver-list request the activity makes with the callback that delivers its result.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.ApproverObject;

import java.util.ArrayList;

public class ChooseApproverContact {
    public interface View {
        void onGetDataSuccess(ArrayList<ApproverObject> arrayList);
    }

    public interface Presenter {
        void getData();
    }
}
