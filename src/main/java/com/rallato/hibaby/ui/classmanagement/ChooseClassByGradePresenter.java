/*
 * Loads the classes of one grade for ChooseClassByGradeActivity through the class model, which is
 * stored under the "class" key. The request sends the current user's school id together with the
 * given grade id. Only a response with code 0 is forwarded to the view.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseClassByGradePresenter extends BasePresenter<ChooseClassByGradeActivity> implements ChooseClassByGradeContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ClassModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // getData looks the model up by this key and casts it to ClassModel.
        modelMap.put("class", models[0]);
        return modelMap;
    }

    @Override
    public void getData(String gradeId) {
        ((ClassModel) mModels.get("class")).getClassListByGradeId(UserManager.getInstance().getSchoolId(), gradeId, new BaseSubscriber<Response<ArrayList<ClassObject>>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<ArrayList<ClassObject>> response) {
                super.onNext(response);
                // Any other code produces no view callback here. The data may be null, and the
                // view ignores a null list.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }
}
