/*
 * Fetches one page of submitted homework for a homework id and passes the list and hasNextPage to
 * the fragment, or reports failure. The model is created with the fragment's context and stored
 * under the "homework" key, which getData reads back from mModels.
 */
package com.rallato.hibaby.ui.homework;

import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.HomeworkModel;

import java.util.HashMap;

public class SubmittedHomeworkPresenter extends BasePresenter<SubmittedHomeworkFragment> implements SubmittedHomeworkContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(
                new HomeworkModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {

        HashMap<String, IModel> iModelHashMap = new HashMap<>();
        iModelHashMap.put("homework", iModels[0]);
        return iModelHashMap;
    }

    /**
     * Both an error and a non-zero reply code call onGetDataFail, which lets the fragment roll
     * back a page it advanced for load-more.
     */
    @Override
    public void getData(int page, String homeworkId) {

        ((HomeworkModel) mModels.get("homework")).getSubmittedList(page, homeworkId, new BaseSubscriber(getIView().mContext) {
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
                handleListResponse((Response<ResponsePageObject<HomeworkObject>>) o);
            }

            public void handleListResponse(Response<ResponsePageObject<HomeworkObject>> response) {
                super.onNext(response);
                // Code 0 is the only success. response.data is used without a null check, so a
                // success reply must carry a page object.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }


}
