/*
 * Loads the user's schools and changes the active school through one SchoolModel stored under
 * "school". getData picks a statistics request or a plain list request by the
 * "visit_home_page_total" permission. Both report through onGetDataSuccess or onGetDataFail.
 * changeSchool sends the chosen school's id. On code 0 it copies the new school, along with the
 * role, permission, school-count and bill-book data from the response, into the user held by
 * UserManager before telling the view.
 */
package com.rallato.hibaby.ui.statistics;

import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SchoolModel;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MySchoolPresenter extends BasePresenter<MySchoolActivity> implements MySchoolContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new SchoolModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // The key must match the lookups in getData and changeSchool.
        map.put("school", iModels[0]);
        return map;
    }

    @Override
    public void getData() {
        // The two branches differ only in the model method called; their response handling is the
        // same.
        if (UserManager.getInstance().hasPermission("visit_home_page_total")) {
            ((SchoolModel) (mModels.get("school"))).getMySchoolStatistics(new BaseSubscriber(getIView()) {

                @Override
                public void onNext(Object obj) {
                    handleSchoolStatistics((Response<ArrayList<SchoolObject>>) obj);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Runs after any onNext as well. The activity's onGetDataFail only calls
                    // refreshComplete, so here it just ends the refresh after a success.
                    MySchoolPresenter.this.getIView().onGetDataFail();
                }

                public void handleSchoolStatistics(Response<ArrayList<SchoolObject>> response) {
                    // Base handling runs first, for every response.
                    super.onNext(response);
                    // Code 0 hands over response.data, which may be null; the activity treats null
                    // as an empty list.
                    if (0 == response.code) {
                        MySchoolPresenter.this.getIView().onGetDataSuccess(response.data);
                    } else {
                        MySchoolPresenter.this.getIView().onGetDataFail();
                    }
                }
            });
        } else {
            ((SchoolModel) (mModels.get("school"))).getMySchool(new BaseSubscriber(getIView()) {
                @Override
                public void onNext(Object obj) {
                    handleSchoolList((Response<ArrayList<SchoolObject>>) obj);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Same completion rule as the statistics branch.
                    MySchoolPresenter.this.getIView().onGetDataFail();
                }

                public void handleSchoolList(Response<ArrayList<SchoolObject>> response) {
                    super.onNext(response);
                    if (0 == response.code) {
                        MySchoolPresenter.this.getIView().onGetDataSuccess(response.data);
                    } else {
                        MySchoolPresenter.this.getIView().onGetDataFail();
                    }
                }
            });
        }
    }

    @Override
    public void changeSchool(final SchoolObject schoolObject) {
        ((SchoolModel) (mModels.get("school"))).changeSchool(schoolObject.schoolId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object obj) {
                // Unchecked cast: the payload is taken to be a UserObject carrying the new role
                // and permissions.
                handleChangeSchoolResponse((Response<UserObject>) obj);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                // Unlike getData, completion here does not notify the view.
                super.onCompleted();
            }

            public void handleChangeSchoolResponse(Response<UserObject> response) {
                super.onNext(response);
                // Any non-zero code leaves the stored user unchanged and the view unnotified.
                if (0 == response.code) {
                    UserObject user = UserManager.getInstance().getUser();
                    // Compared before the overwrite below. Only a real change of school clears the
                    // "time" preference and posts event 21; choosing the current school again does
                    // neither.
                    if (!user.schoolId.equals(schoolObject.schoolId)) {
                        SPUtils.put(MySchoolPresenter.this.getIView().mContext, "time", "");
                        EventBusUtils.post(new MyEvent<>(21));
                    }
                    // The school fields come from the chosen SchoolObject, and the rest from the
                    // response. The displayed name is the school's shortName.
                    user.schoolId = schoolObject.schoolId;
                    user.schoolObject = schoolObject;
                    user.schoolName = schoolObject.shortName;
                    user.role = response.data.role;
                    user.permissionList = response.data.permissionList;
                    user.schoolCount = response.data.schoolCount;
                    user.billBookId = response.data.billBookId;
                    user.billBookName = response.data.billBookName;

                    // Stores the updated user back so that later getUser calls see the new school
                    // and permissions.
                    UserManager.getInstance().setUser(user);
                    // Called only after the user is updated, so the view's follow-up steps see the
                    // new school.
                    MySchoolPresenter.this.getIView().onChangeSchoolSuccess();
                }
            }
        });
    }
}
