/*
 * Loads the approver list for the signed-in user's school through AttendModel and hands it to
 * ChooseApproverActivity only when the server's response code is 0.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.ApproverObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseApproverPresenter extends BasePresenter<ChooseApproverActivity> implements ChooseApproverContact.Presenter{
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new AttendModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String,IModel> iModelMap=new HashMap<>();
        // Stored under "attend", the key getData reads back; only the first model passed is kept.
        iModelMap.put("attend", iModels[0]);
        return iModelMap;
    }

    @Override
    public void getData() {
        ((AttendModel)mModels.get("attend")).getApproverList(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                Response<ArrayList<ApproverObject>> response=(Response<ArrayList<ApproverObject>>)o;
                // The base subscriber sees every response first, whatever its code.
                super.onNext(response);
                // On any other code onGetDataSuccess is not called, so the activity's list stays
                // empty.
                if(response.code==0){
                    getIView().onGetDataSuccess(response.data);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
