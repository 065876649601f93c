/*
 * Runs the network side of the quit-school screen through a StudentModel stored under the
 * "student" key. getOptions loads the reason list and submit sends the removal request. Each
 * subscriber passes its response to the base subscriber's onNext first, then calls back into the
 * view only when response.code is 0.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.OptionObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.StudentModel;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentQuitSchoolPresenter extends BasePresenter<StudentQuitSchoolActivity> implements StudentQuitSchoolContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new StudentModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... args) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first argument is used; calling this with no arguments throws
        // ArrayIndexOutOfBoundsException.
        map.put("student", args[0]);
        return map;
    }

    @Override
    public void getOptions(final boolean isNeedShowOption) {
        ((StudentModel) mModels.get("student")).getOptions(new BaseSubscriber<Response<ArrayList<OptionObject>>>(getIView()) {

            @Override
            public void onNext(Response<ArrayList<OptionObject>> response) {
                handleOptions(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleOptions(Response<ArrayList<OptionObject>> response) {
                super.onNext(response);

                // A non-zero code leaves the view without options, so a later tap on the picker
                // asks the server again.
                if (response.code == 0) {
                    getIView().onGetOptionsSuccess(response.data, isNeedShowOption);
                }

            }
        });
    }

    @Override
    public void submit(int optionId, String title, String content, String studentId) {
        ((StudentModel) mModels.get("student")).removeStudent(optionId, title, content, studentId, new BaseSubscriber<Response<StudentObject>>(getIView()) {

            @Override
            public void onNext(Response<StudentObject> response) {
                handleSubmit(response);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleSubmit(Response<StudentObject> response) {
                super.onNext(response);

                // Any non-zero code keeps the screen open, so the user can try again.
                if (response.code == 0) {
                    getIView().onSubmitSuccess();
                }

            }
        });
    }
}
