/*
 * Fetches a student's growth evaluation record and updates a birthday through two models,
 * reporting outcomes to GrowthEvaluateListActivity. The models live in a map under the keys
 * "growth" and "student", built by loadModelMap. Each request passes an anonymous BaseSubscriber
 * whose onNext casts the result to a Response and treats code 0 as success. Record requests report
 * both success and failure, while birthday updates report success only.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.GrowthModel;
import com.rallato.hibaby.common.net.model.StudentModel;
import com.rallato.hibaby.ui.growth.object.GrowthStudentObject;

import java.util.HashMap;

public class GrowthEvaluateListPresenter extends BasePresenter<GrowthEvaluateListActivity> implements GrowthEvaluateListContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new GrowthModel(getIView()), new StudentModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Argument order matters: index 0 is stored as "growth" and index 1 as "student", which
        // the casts in the request methods rely on. Fewer than two models throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> modelMap = new HashMap();
        modelMap.put("growth", iModels[0]);
        modelMap.put("student", iModels[1]);
        return modelMap;
    }

    @Override
    public void getGrowthRecord(String studentId) {
        ((GrowthModel) mModels.get("growth")).getGrowthEvaluateList(studentId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The cast is unchecked, so the element type depends on what GrowthModel emits.
                handleStudentResponse((Response<GrowthStudentObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport error also reports failure, so the screen still stops its refresh
                // indicators.
                GrowthEvaluateListPresenter.this.getIView().onGetStudentFail();
            }

            public void handleStudentResponse(Response<GrowthStudentObject> response) {
                // BaseSubscriber's own onNext handling runs before the code check.
                super.onNext(response);
                if (response.code == 0) {
                    GrowthEvaluateListPresenter.this.getIView().onGetStudentSuccess(response.data);
                } else {
                    GrowthEvaluateListPresenter.this.getIView().onGetStudentFail();
                }
            }
        });
    }

    @Override
    public void setBirthday(String studentId, String birthday) {
        // The request body carries two keys, "studentId" and "birthday".
        HashMap<String, String> map = new HashMap();
        map.put("studentId", studentId);
        map.put("birthday", birthday);
        ((StudentModel) mModels.get("student")).updateInfo(map, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleUpdateResponse((Response<StudentObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // An error reaches only BaseSubscriber's handling; the view is not told, so the
                // header keeps its old age.
                super.onError(e);
            }

            public void handleUpdateResponse(Response<StudentObject> response) {
                super.onNext(response);
                // A nonzero code is ignored, and the screen is not reloaded.
                if (response.code == 0) {
                    GrowthEvaluateListPresenter.this.getIView().onSetBirthdaySuccess();
                }
            }
        });
    }
}
