/*
 * Implements the leave application presenter on top of a single attendance model. Each request
 * goes out through that model with a subscriber bound to the view, and only a response whose code
 * is 0 is passed on to the view. Responses with other codes, and errors, get only the base
 * subscriber's handling, so the view receives no callback for them.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.bean.TypeObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplyLeavePresenter extends BasePresenter<ApplyLeaveActivity> implements ApplyLeaveContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new AttendModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // Only the first model is stored, under the key the request methods look up, so at least
        // one model must be passed.
        modelMap.put("attend", iModels[0]);
        return modelMap;
    }

    @Override
    public void getLeaveTypeList() {
        ((AttendModel) mModels.get("attend")).getLeaveTypeList(new BaseSubscriber<Response<ArrayList<TypeObject>>>(getIView()) {
            @Override
            public void onNext(Response<ArrayList<TypeObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    ApplyLeavePresenter.this.getIView().onGetLeaveSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void addLeave(String typeId, String beginTime, String endTime, String duration, String reason, String approverId) {
        ((AttendModel) mModels.get("attend")).addLeave(UserManager.getInstance().getSchoolId(), typeId, beginTime, endTime, duration, reason,
                approverId, new BaseSubscriber<Response<LeaveObject>>(getIView()) {
                    @Override
                    public void onNext(Response<LeaveObject> response) {
                        super.onNext(response);
                        if (response.code == 0) {
                            ApplyLeavePresenter.this.getIView().onAddLeaveSuccess();
                        }
                    }
                });
    }
}
