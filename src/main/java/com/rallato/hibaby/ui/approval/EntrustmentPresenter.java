/*
 * Fetches one page of entrustment records for the current user's school and hands the outcome to
 * the fragment view. The model map is built under the key "approval", and getData reads the
 * ApprovalModel back from it. Each response arrives in onNext and is cast to a paged response. A
 * code of 0 passes the list and the has-next-page flag to the view; any other code, or a stream
 * error, reports failure.
 */
package com.rallato.hibaby.ui.approval;

import com.rallato.hibaby.bean.EntrustmentObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.ApprovalModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class EntrustmentPresenter extends BasePresenter<EntrustmentFragment>  implements EntrustmentContact.Presenter{
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ApprovalModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model passed is stored, and getData looks it up by this same key.
        map.put("approval", iModels[0]);
        return map;
    }

    @Override
    public void getData(int page) {
        ((ApprovalModel) mModels.get("approval")).getEntrustmentList(page, UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object object) {
                    Response<ResponsePageObject<EntrustmentObject>> oResponse = (Response<ResponsePageObject<EntrustmentObject>>) object;
                    handleEntrustmentPage(oResponse);
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }

            void handleEntrustmentPage(Response<ResponsePageObject<EntrustmentObject>> response) {
                // Passes the response to the base subscriber's onNext before the code check, for
                // success and failure alike.
                super.onNext(response);
                if(response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
