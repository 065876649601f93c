/*
 * Loads pages of the user's leave requests for the current school and revokes a request, reporting
 * to LeaveListActivity. Both calls use the AttendModel stored under "attend". A page response with
 * code 0 goes to onGetLeaveListSuccess. Another code, or an error, goes to onGetLeaveListFail,
 * which lets the activity stop its indicators and step back its page. A revoke reports only
 * success.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.AttendModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class LeaveListPresenter extends BasePresenter<LeaveListActivity> implements LeaveListContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new AttendModel(getIView()));
    }

    /**
     * Only models[0] is stored, under the key that getMyLeaveList and revoke look up; calling with
     * no models throws.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("attend", models[0]);
        return modelHashMap;
    }

    /**
     * The school id is read from UserManager at call time, not passed in by the view.
     */
    @Override
    public void getMyLeaveList(int pageIndex) {
        ((AttendModel) mModels.get("attend")).getMyLeaveList(UserManager.getInstance().getSchoolId(), pageIndex, new BaseSubscriber<Response<ResponsePageObject<LeaveObject>>>(getIView()) {
            @Override
            public void onNext(Response<ResponsePageObject<LeaveObject>> listResponse) {
                handleLeaveListResponse(listResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetLeaveListFail();
            }

            private void handleLeaveListResponse(Response<ResponsePageObject<LeaveObject>> listResponse) {
                super.onNext(listResponse);
                if (listResponse.code == 0) {
                    // data.list and hasNextPage go unchanged to the view, which accepts a null
                    // list.
                    getIView().onGetLeaveListSuccess(listResponse.data.list, listResponse.data.hasNextPage);
                } else {
                    getIView().onGetLeaveListFail();
                }
            }
        });
    }

    /**
     * The id is sent as a string. position is final so the callback can hand it back, letting the
     * view mark that row. A non-zero code or an error leaves the view unchanged.
     */
    @Override
    public void revoke(final int position, int id) {
        ((AttendModel) mModels.get("attend")).revokeLeave(String.valueOf(id), new BaseSubscriber<Response<LeaveObject>>(getIView()) {
            @Override
            public void onNext(Response<LeaveObject> leaveObjectResponse) {
                handleRevokeResponse(leaveObjectResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleRevokeResponse(Response<LeaveObject> leaveObjectResponse) {
                super.onNext(leaveObjectResponse);
                if (leaveObjectResponse.code == 0) {
                    getIView().onRevokeSuccess(position);
                }
            }
        });
    }
}
