/*
 * Runs the article detail screen's requests through ArticalModel and reports successful replies to
 * the activity. The model map holds one model under the key "artical", which every request method
 * looks up in mModels. Each request passes a BaseSubscriber bound to the view; its onNext first
 * runs the base handling, then calls the matching view callback only when the response code is 0.
 * Completion and errors are left to the base class.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ArticalModel;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;

import java.util.HashMap;

public class DiscoveryDetailPresenter extends BasePresenter<DiscoveryDetailActivity> implements DiscoveryDetailContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ArticalModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is stored; extra arguments are ignored, and a call with none throws
        // ArrayIndexOutOfBoundsException.
        map.put("artical", iModel[0]);
        return map;
    }

    @Override
    public void getData(String id) {
        ((ArticalModel) mModels.get("artical")).getArticalDetail(id, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleDetailResponse((Response<ArticalObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleDetailResponse(Response<ArticalObject> response) {
                super.onNext(response);
                // Any other code gives no view callback, so the screen keeps its current state.
                if (response.code == 0)
                    DiscoveryDetailPresenter.this.getIView().onGetDataSuccess(response.data);
            }
        });
    }

    @Override
    public void collect(String id, final int type) {
        ((ArticalModel) mModels.get("artical")).collectArtical(id, type, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleCollectResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleCollectResponse(Response response) {
                super.onNext(response);
                // Passes back the requested type rather than a server value, so the view's state
                // follows what was asked for: 1 collected, 2 not.
                if (response.code == 0)
                    DiscoveryDetailPresenter.this.getIView().onCollectSuccess(type);
            }
        });
    }

    @Override
    public void sendComment(String id, String content) {
        ((ArticalModel) mModels.get("artical")).addArticalComment(id, content, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleCommentResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleCommentResponse(Response response) {
                super.onNext(response);
                // Success makes the activity raise its count and close the comment dialog; a
                // failed send leaves the dialog open.
                if (response.code == 0)
                    DiscoveryDetailPresenter.this.getIView().onSendCommentSuccess();
            }
        });
    }
}
