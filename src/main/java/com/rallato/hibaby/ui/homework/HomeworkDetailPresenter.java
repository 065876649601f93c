/*
 * Fetches the submission counts of one homework item and deletes items for HomeworkDetailActivity,
 * using one HomeworkModel registered under the key "homework". Each request passes an anonymous
 * BaseSubscriber whose onNext casts the reply to a Response. A code of 0 means success, and any
 * other code takes the failure path.
 */
package com.rallato.hibaby.ui.homework;

import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.bean.HomeworkStatisticsObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.HomeworkModel;

import java.util.HashMap;

public class HomeworkDetailPresenter extends BasePresenter<HomeworkDetailActivity> implements HomeworkDetailContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is created with the view and stored under the key that getData and delete look
        // up in mModels. Renaming either side breaks both requests.
        return loadModelMap(new HomeworkModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... var) {
        HashMap<String, IModel> maps = new HashMap<>();
        maps.put("homework", var[0]);
        return maps;
    }

    /**
     * A nonzero code and an error both end in onGetDataFail, so the view hears back on failure as
     * well as on success.
     */
    @Override
    public void getData(String homworkId) {
        ((HomeworkModel) mModels.get("homework")).getHomeworkStatistics(homworkId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleStatistics((Response<HomeworkStatisticsObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                HomeworkDetailPresenter.this.getIView().onGetDataFail();
            }

            public void handleStatistics(Response<HomeworkStatisticsObject> response) {
                // BaseSubscriber handles the reply first, then the reply is dispatched by its
                // code.
                super.onNext(response);
                if (response.code == 0) {
                    HomeworkDetailPresenter.this.getIView().onGetDataSuccess(response.data);
                } else {
                    HomeworkDetailPresenter.this.getIView().onGetDataFail();
                }
            }
        });
    }

    /**
     * Only code 0 reaches onDeleteSuccess. A nonzero code or an error gets only BaseSubscriber's
     * handling, and the detail screen stays open.
     */
    @Override
    public void delete(String workId) {
        ((HomeworkModel) mModels.get("homework")).delete(workId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleDelete((Response<HomeworkObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleDelete(Response<HomeworkObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    HomeworkDetailPresenter.this.getIView().onDeleteSuccess();
                }
            }
        });
    }
}
