/*
 * Loads the user's schools and switches the current school through one SchoolModel, which is
 * stored under the key "school". Each request uses a BaseSubscriber bound to the view; onNext
 * casts the raw object to a typed Response and calls back the view only when the response code is
 * 0. A successful switch rewrites the cached user in UserManager with the new school, role,
 * permissions, school count and bill book before telling the view.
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

public class SchoolMapPresenter extends BasePresenter<SchoolMapActivity> implements SchoolMapContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is built with the view and then wrapped in a map by loadModelMap.
        return loadModelMap(new SchoolModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept; the "school" key must match the lookups in getData and
        // changeSchool.
        map.put("school", models[0]);
        return map;
    }

    @Override
    public void getData() {
        ((SchoolModel) mModels.get("school")).getMySchool(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // Unchecked cast; it relies on getMySchool emitting a Response holding a school
                // list.
                onSchoolsResponse((Response<ArrayList<SchoolObject>>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void onSchoolsResponse(Response<ArrayList<SchoolObject>> response) {
                super.onNext(response);
                // Any non-zero code gives the view no callback, so the screen simply stays as it
                // is.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void changeSchool(final SchoolObject object) {
        ((SchoolModel) mModels.get("school")).changeSchool(object.schoolId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onChangeResponse((Response<UserObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void onChangeResponse(Response<UserObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // The cached user object is changed in place and then written back through
                    // setUser.
                    UserObject userObject = UserManager.getInstance().getUser();
                    // 如果学校id没有发生变化，就不需要做清除操作
                    if (!userObject.schoolId.equals(object.schoolId)) {
                        // This comparison has to come before schoolId is overwritten below. Only a
                        // real change of school empties the "time" preference and posts event 21;
                        // choosing the same school again skips both.
                        SPUtils.put(getIView().mContext, "time", "");
                        EventBusUtils.post(new MyEvent(21));
                    }
                    userObject.schoolId = object.schoolId;
                    userObject.schoolObject = object;
                    // The user's schoolName takes the short name, not the school's full name.
                    userObject.schoolName = object.shortName;
                    // Role, permissions, school count and bill book come from the server response,
                    // not from the chosen SchoolObject.
                    userObject.role = response.data.role;
                    userObject.permissionList = response.data.permissionList;
                    userObject.schoolCount = response.data.schoolCount;
                    // 保存记账本
                    userObject.billBookId = response.data.billBookId;
                    userObject.billBookName = response.data.billBookName;
                    UserManager.getInstance().setUser(userObject);
                    getIView().onChangeSchoolSuccess();
                }
            }
        });
    }

}
