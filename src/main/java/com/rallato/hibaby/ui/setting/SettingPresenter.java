/*
 * Carries out the settings screen's requests against three models: logout through the user model,
 * teacher details through the teacher model and version info through the system model. The cache
 * size is instead read synchronously from the image cache. Each network call passes an anonymous
 * BaseSubscriber whose onNext casts the result to Response, lets the base class see it, and then
 * reports to the SettingActivity view. Results with a nonzero code are dropped, except on logout,
 * which reports success on every outcome.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.bean.VersionObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.SystemModel;
import com.rallato.hibaby.common.net.model.TeacherModel;
import com.rallato.hibaby.common.net.model.UserModel;
import com.rallato.hibaby.common.utils.GlideCacheUtils;

import java.util.HashMap;

public class SettingPresenter extends BasePresenter<SettingActivity> implements SettingContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new UserModel(getIView()), new TeacherModel(getIView()), new SystemModel(getIView()));
    }

    /**
     * Keys are assigned by position, so callers must pass the user, teacher and system models in
     * that order, and fewer than three arguments throws ArrayIndexOutOfBoundsException. The keys
     * must match the lookups in the request methods.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... params) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("user", params[0]);
        map.put("teacher", params[1]);
        map.put("system", params[2]);
        return map;
    }

    /**
     * The view's onLogoutSuccess is called for a zero code, a nonzero code and an error alike, so
     * the view hears success for every outcome that reaches onNext or onError.
     */
    @Override
    public void logout() {
        ((UserModel) mModels.get("user")).logout(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The raw Object is cast to Response; any other payload type would throw
                // ClassCastException here.
                handleLogoutResponse((Response) o);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handler runs first, and the view is then still told that logout
                // succeeded.
                super.onError(e);
                SettingPresenter.this.getIView().onLogoutSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleLogoutResponse(Response<UserObject> response) {
                // The base onNext sees the response before its code is checked.
                super.onNext(response);

                if (response.code == 0) {
                    SettingPresenter.this.getIView().onLogoutSuccess();
                } else {
                    SettingPresenter.this.getIView().onLogoutSuccess();
                }
            }
        });
    }

    @Override
    public void getTeacherInfo() {
        ((TeacherModel) mModels.get("teacher")).getInfo(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleTeacherInfoResponse((Response) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleTeacherInfoResponse(Response<TeacherObject> response) {
                super.onNext(response);

                // Only code 0 passes data on; other codes and errors leave the view without a
                // callback.
                if (response.code == 0) {
                    SettingPresenter.this.getIView().onGetTeacherInfoSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void getCacheSize() {
        // Runs synchronously on the calling thread and hands the string straight to the view.
        String size = GlideCacheUtils.getInstance().getCacheSize(getIView());
        getIView().onGetCacheSizeSuccess(size);
    }

    @Override
    public void getVersion() {
        ((SystemModel) mModels.get("system")).getVersion(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleVersionResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleVersionResponse(Response<VersionObject> response) {
                super.onNext(response);

                // As with teacher info, a nonzero code produces no view callback.
                if (response.code == 0) {
                    SettingPresenter.this.getIView().onGetVersionSuccess(response.data);
                }
            }
        });
    }
}
