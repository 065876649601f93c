/*
 * Carries out the comment screen's load, post and delete requests through one ArticalModel stored
 * under the "artical" key, and turns each response into view calls. Each request passes a
 * BaseSubscriber whose onNext casts the response, runs the base handling and treats code 0 as
 * success. For a page load, success calls onTotalCount and then onGetDataSuccess, while a non-zero
 * code or an error calls onGetDataFail. Posting and deleting call the view only on success;
 * otherwise only BaseSubscriber's own handling runs.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.ArticalModel;
import com.rallato.hibaby.ui.discovery.object.ArticalCommentObject;

import java.util.HashMap;

/**
 * 发现
 * 评论列表的P层
 */
public class DiscoveryCommentListPresenter extends BasePresenter<DiscoveryCommentListActivity> implements DiscoveryCommentListContact.Presenter{

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ArticalModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept, and each request reads it back under this same key, so the
        // key strings must match.
        map.put("artical", iModels[0]);
        return map;
    }

    /**
     * 获取评论列表数据
     */
    @Override
    public void getData(String articleId, int pageIndex) {
        ArticalModel model = (ArticalModel) mModels.get("artical");
        model.getArticalCommentList(articleId, pageIndex, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                handleCommentList((Response<ResponsePageObject<ArticalCommentObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Reporting failure lets the activity end its loading indicators and step
                // pageIndex back.
                getIView().onGetDataFail();
            }

            public void handleCommentList(Response<ResponsePageObject<ArticalCommentObject>> response) {
                super.onNext(response);
                // A code of 0 is the only success case; both the total and the page come from
                // response.data.
                if (0 == response.code) {
                    getIView().onTotalCount(response.data.total);
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    // A non-zero code is handled the same way as a thrown error.
                    getIView().onGetDataFail();
                }
            }
        });
    }

    /**
     * 发表评论
     */
    @Override
    public void sendComment(String articleId, String content) {
        ArticalModel model = (ArticalModel) mModels.get("artical");
        model.addArticalComment(articleId, content, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleSendResult((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleSendResult(com.rallato.hibaby.common.net.Response response) {
                super.onNext(response);
                if (0 == response.code) {
                    // Any other code gives no view callback, so the comment dialog stays open with
                    // its text.
                    getIView().onSendCommentSuccess();
                }
            }
        });
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteComment(String commentId, final int position) {
        ArticalModel model = (ArticalModel) mModels.get("artical");
        model.deleteArticalComment(commentId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleDeleteResult((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleDeleteResult(com.rallato.hibaby.common.net.Response response) {
                super.onNext(response);
                if (0 == response.code) {
                    // The position captured when deleteComment was called is the index the
                    // activity removes.
                    getIView().onDeleteCommentSuccess(position);
                }
            }
        });
    }

}
