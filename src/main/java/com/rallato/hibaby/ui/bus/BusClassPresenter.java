/*
 * Fetches the school's grade-and-class tree and one class's bus students through two models, and
 * hands successful replies to BusClassActivity. Each request subscribes with a BaseSubscriber
 * built on the view. Its onNext reroutes into a typed handler, which first runs the base onNext
 * and then calls the view only when the response code is 0. Replies with any other code reach no
 * success callback.
 */
package com.rallato.hibaby.ui.bus;

import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BusModel;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bus.object.BusStudentObject;

import java.util.ArrayList;
import java.util.HashMap;

public class BusClassPresenter extends BasePresenter<BusClassActivity> implements BusClassContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The models are passed in the order loadModelMap expects: the first becomes "class" and
        // the second "bus".
        return loadModelMap(new ClassModel(getIView()), new BusModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... m) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // Keys are tied to argument position, so swapping the models would make the casts in the
        // request methods fail.
        modelMap.put("class", m[0]);
        modelMap.put("bus", m[1]);
        return modelMap;
    }

    @Override
    public void getClassList() {
        ((ClassModel) mModels.get("class")).getGradeAndClass(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onClassResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onClassResponse(Response<ArrayList<GradeObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetClassSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void getStudentList(int position, String classId) {
        ((BusModel) mModels.get("bus")).getBusStudentByClassId(classId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                onStudentResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onStudentResponse(Response<ArrayList<BusStudentObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetStudentSuccess(position, classId, response.data);
                }
            }
        });
    }
}
