package com.rallato.hibaby.ui.approval;

import com.rallato.hibaby.bean.ApprovalUnReadObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ApprovalModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ApprovalHomePresenter extends BasePresenter<ApprovalHomeActivity> implements ApprovalHomeContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ApprovalModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("approval", models[0]);
        return modelHashMap;
    }

    @Override
    public void getData() {
        ((ApprovalModel) mModels.get("approval")).getApprovalUnReadCount(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleUnreadCount((Response<ArrayList<ApprovalUnReadObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleUnreadCount(Response<ArrayList<ApprovalUnReadObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    ApprovalHomePresenter.this.getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }
}
