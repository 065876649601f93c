/*
 * Loads a remind's detail, posts a note on it, and marks it complete, all through a RemindModel
 * stored under the key "remind". Each method fetches that model, passes a BaseSubscriber bound to
 * the view, and in onNext casts the raw object to a Response. The response goes to
 * BaseSubscriber's own onNext first; only a code of 0 then calls the matching success callback on
 * the view. Non-zero codes and errors reach only the BaseSubscriber handling, so the view gets no
 * success call for them.
 */
package com.rallato.hibaby.ui.remind;

import com.rallato.hibaby.bean.RemindObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.RemindModel;

import java.util.HashMap;

public class RemindDetailPresenter extends BasePresenter<RemindDetailActivity> implements RemindDetailContact.Presenter{

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Builds the model with the current view, then maps it under "remind". All three request
        // methods look the model up by that key, so the key must stay the same in both places.
        return loadModelMap(new RemindModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> iModelMap = new HashMap<>();
        iModelMap.put("remind", models[0]);
        return iModelMap;
    }

    @Override
    public void getDetail(String id) {
        RemindModel model = (RemindModel) mModels.get("remind");
        model.getDetail(id,new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                // This cast is unchecked, so it assumes the model emits a Response carrying a
                // RemindObject.
                onDetailResponse((Response<RemindObject>) o);
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onDetailResponse(Response<RemindObject> response) {
                // The base onNext runs before the code check, so its handling applies to every
                // response, successful or not.
                super.onNext(response);
                if(response.code == 0){
                    // data may still be null here, and onGetDetailSuccess ignores a null detail.
                    RemindDetailPresenter.this.getIView().onGetDetailSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void sendMessage(String id, String content) {
        RemindModel model = (RemindModel) mModels.get("remind");
        model.sendMessage(id,content,new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                onSendMessageResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onSendMessageResponse(Response response) {
                super.onNext(response);
                if(response.code == 0){
                    RemindDetailPresenter.this.getIView().onSendMessageSuccess();
                }
            }
        });
    }

    @Override
    public void complete(String id) {
        RemindModel model = (RemindModel) mModels.get("remind");
        model.complete(id,new BaseSubscriber(getIView()){
            @Override
            public void onNext(Object o) {
                onCompleteResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void onCompleteResponse(Response response) {
                super.onNext(response);
                if(response.code == 0){
                    RemindDetailPresenter.this.getIView().onCompleteSuccess();
                }
            }
        });
    }
}
