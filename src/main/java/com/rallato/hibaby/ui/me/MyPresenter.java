/*
 * Loads the teacher's profile for the "me" page. getiModelMap builds a TeacherModel from the
 * fragment's mContext and stores it by key. getTeacherInfo reads the model back and forwards the
 * data to the fragment only when the response code is 0.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.TeacherModel;

import java.util.HashMap;

public class MyPresenter extends BasePresenter<MyFragment> implements MyContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The fragment's mContext, not the fragment itself, goes to the model and to the
        // subscriber.
        return loadModelMap(new TeacherModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is used. Its key must match the one getTeacherInfo reads, and an
        // empty argument list would throw.
        map.put("teacher", iModels[0]);
        return map;
    }

    @Override
    public void getTeacherInfo() {
        ((TeacherModel) mModels.get("teacher")).getInfo(new BaseSubscriber<Response<TeacherObject>>(getIView().mContext) {
            @Override
            public void onNext(Response<TeacherObject> response) {
                // The base subscriber handles the response first; other codes get no callback
                // here.
                super.onNext(response);
                if (0 == response.code) {
                    getIView().onGetTeacherInfoSuccess(response.data);
                }
            }
        });
    }
}
