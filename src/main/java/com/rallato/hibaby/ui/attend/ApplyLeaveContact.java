/*
 * Pairs the leave application view, which receives leave types and an added-leave notice, with the
 * presenter that requests both.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.TypeObject;

import java.util.ArrayList;

public class ApplyLeaveContact {

    public interface View {
        void onGetLeaveSuccess(ArrayList<TypeObject> list);

        void onAddLeaveSuccess();
    }

    public interface Presenter {
        void getLeaveTypeList();

        void  addLeave(String typeId, String beginTime, String endTime, String file, String reason, String approverId);
    }
}
