/*
 * Loads a student's health summary and updates the student's birthday for HealthHomeActivity. Each
 * call goes through a model looked up by key in mModels and reports back to the view only when the
 * response code is 0; other codes and errors go only through BaseSubscriber's own handling.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.HealthModel;
import com.rallato.hibaby.common.net.model.StudentModel;
import com.rallato.hibaby.ui.health.object.HealthObject;

import java.util.HashMap;

public class HealthHomePresenter extends BasePresenter<HealthHomeActivity> implements HealthHomeContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new HealthModel(getIView()), new StudentModel(getIView()));
    }

    /**
     * The keys depend on argument order: the first model becomes "health" and the second
     * "student", matching the order in getiModelMap.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("health", iModels[0]);
        map.put("student", iModels[1]);

        return map;
    }

    /**
     * Sends studentId and birthday to StudentModel.updateInfo; on success onSetBirthdaySuccess is
     * called, which in HealthHomeActivity fetches the summary again.
     */
    @Override
    public void setBirthday(String studentId, String birthday) {
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("birthday", birthday);

        ((StudentModel) mModels.get("student")).updateInfo(params, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object response) {
                handleUpdateResponse((Response<StudentObject>) response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // The base onNext runs before the code check for every response, successful or not.
            public void handleUpdateResponse(Response<StudentObject> response) {
                super.onNext(response);

                if (0 == response.code) {
                    HealthHomePresenter.this.getIView().onSetBirthdaySuccess();
                }
            }
        });
    }

    @Override
    public void getBirthday(String studentId) {
        ((HealthModel) mModels.get("health")).getHealthBirthday(studentId, new BaseSubscriber(getIView()) {

            @Override
            public void onNext(Object response) {
                handleBirthdayResponse((Response<HealthObject>) response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Code 0 passes response.data straight to the view, where a null summary is ignored.
            public void handleBirthdayResponse(Response<HealthObject> response) {
                super.onNext(response);

                if (0 == response.code) {
                    HealthHomePresenter.this.getIView().onGetHealthSuccess(response.data);
                }
            }
        });
    }
}
