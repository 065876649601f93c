/*
 * Loads pages of teacher or student leave requests for the current user's school, and sends
 * replies to single requests, reporting results to the leave-approval fragment. getData routes by
 * type to one of two list calls that share the same handling. A response code of 0 delivers the
 * list and next-page flag; any other code, or a stream error, reports failure. reply sends the
 * decision for one leave id and, on code 0, echoes the row position and decision back so the view
 * can update that row. Every request looks up the ApprovalModel stored under "approval".
 */
package com.rallato.hibaby.ui.approval;

import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.ApprovalModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class LeaveApprovalPresenter extends BasePresenter<LeaveApprovalFragment> implements LeaveApprovalContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ApprovalModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept, under the key every request method reads.
        map.put("approval", iModels[0]);
        return map;
    }

    @Override
    public void reply(int position, int leaveId, int isAgree, int type) {
        ((ApprovalModel)mModels.get("approval")).reply(leaveId, type, isAgree, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object object) {
                Response<LeaveObject> oResponse = (Response<LeaveObject>) object;
                handleReplyResult(oResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            // A failed reply runs only the base handling; the view is not told, so the row keeps
            // its old state.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            void handleReplyResult(Response<LeaveObject> response){
                super.onNext(response);
                // A non-zero code is dropped here, and neither success nor failure reaches the
                // view.
                if (response.code == 0) {
                    getIView().onRepySuccess(position, isAgree);
                }
            }
        });
    }

    @Override
    public void getData(int page, int type) {
        // Only type 1 means teacher leave; every other value, including 0 and 3, loads student
        // leave.
        if (type == 1) {
            getTeacherLeave(page);
        } else {
            getStudentLeave(page);
        }
    }

    @Override
    public void getTeacherLeave(int page) {
        ((ApprovalModel)mModels.get("approval")).getTeacherLeaveList(page, UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object object) {
                Response<ResponsePageObject<LeaveObject>> oResponse = (Response<ResponsePageObject<LeaveObject>>) object;
                handleTeacherLeaveList(oResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure is reported so the fragment stops its indicators and steps back its page
                // counter.
                getIView().onGetDataFail();
            }

            void handleTeacherLeaveList(Response<ResponsePageObject<LeaveObject>> response) {
                // Hands the response to the base subscriber's onNext before checking the code, for
                // success and failure alike.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }

    @Override
    public void getStudentLeave(int page) {
        ((ApprovalModel)mModels.get("approval")).getStudentLeaveList(page, UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object object) {
                Response<ResponsePageObject<LeaveObject>> oResponse = (Response<ResponsePageObject<LeaveObject>>) object;
                handleStudentLeaveList(oResponse);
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

            void handleStudentLeaveList(Response<ResponsePageObject<LeaveObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
