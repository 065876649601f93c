/*
 * Loads and deletes a class notice through a NoticeModel and reports results to
 * ClassNoticeDetailActivity. The model map holds a single model under the key "notice", which both
 * requests look up. Each request passes a BaseSubscriber bound to the view. Its onNext gives the
 * response to the base handler first, then calls the view only when the code is 0; other codes and
 * errors are left to BaseSubscriber's handling.
 */
package com.rallato.hibaby.ui.notice;

import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.NoticeModel;

import java.util.HashMap;

public class ClassNoticeDetailPresenter extends BasePresenter<ClassNoticeDetailActivity> implements com.rallato.hibaby.ui.notice.ClassNoticeDetailContact.Presenter{
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new NoticeModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // models[0] is the NoticeModel built in getiModelMap. The "notice" key must match the
        // lookups in getData and delete.
        modelMap.put("notice", models[0]);
        return modelMap;
    }

    @Override
    public void getData(String id) {
        ((NoticeModel) mModels.get("notice")).getClassNoticeDetail(id, new BaseSubscriber(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                onDataResponse((Response<NoticeObject>) o);
            }

            public void onDataResponse(Response<NoticeObject> response) {
                // The base onNext runs for every response, before the success check.
                super.onNext(response);
                // Code 0 means success. The data passed on may still be null, and onGetDataSuccess
                // tolerates that.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void delete(String id) {
        ((NoticeModel) mModels.get("notice")).deleteClassNotice(id, new BaseSubscriber(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                onDeleteResponse((Response<NoticeObject>) o);

            }

            public void onDeleteResponse(Response<NoticeObject> response) {
                super.onNext(response);
                // Only the code is inspected here; the response body is not used.
                if (response.code == 0) {
                    getIView().onDeleteSuccess();
                }
            }
        });
    }

}
