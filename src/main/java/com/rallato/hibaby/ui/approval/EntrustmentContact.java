package com.rallato.hibaby.ui.approval;

import com.rallato.hibaby.bean.EntrustmentObject;

import java.util.ArrayList;

public class EntrustmentContact {
    public interface View {
        void onGetDataSuccess(ArrayList<EntrustmentObject> entrustments,boolean hasNext);

        void onGetDataFail();
    }

    public interface Presenter {
        void getData(int page);
    }
}
