/*
 * Requests the whole not-submitted list for one homework id through a model stored under the
 * "homework" key and forwards it to the fragment. Success needs reply code 0; an error or any
 * other code calls onGetDataFail.
 */
package com.rallato.hibaby.ui.homework;

import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.HomeworkModel;

import java.util.ArrayList;
import java.util.HashMap;

public class UnSubmittedHomeworkPresenter extends BasePresenter<UnSubmittedHomeworkFragment> implements UnSubmittedHomeworkContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // getIView() must already return the fragment when the model map is built, because its
        // mContext is read here.
        return loadModelMap(
                new HomeworkModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {

        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        iModelHashMap.put("homework", iModels[0]);
        return iModelHashMap;
    }

    @Override
    public void getData(String id) {

        ((HomeworkModel) mModels.get("homework")).getUnSubmittedStudentList(id, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }

            @Override
            public void onNext(Object o) {
                // The cast is unchecked, so a reply of another shape is only caught later, when
                // its data is used.
                handleListResponse((Response<ArrayList<HomeworkObject>>) o);
            }

            public void handleListResponse(Response<ArrayList<HomeworkObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // response.data may be null; the fragment treats null as an empty list.
                    getIView().onGetDataSuccess(response.data);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }


}
