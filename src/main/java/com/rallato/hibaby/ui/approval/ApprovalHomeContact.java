package com.rallato.hibaby.ui.approval;

import com.rallato.hibaby.bean.ApprovalUnReadObject;

import java.util.ArrayList;

public class ApprovalHomeContact {
    public interface View {
        void onGetDataSuccess(ArrayList<ApprovalUnReadObject> unReadObjects);
    }

    public interface Presenter {
        void getData();
    }
}
