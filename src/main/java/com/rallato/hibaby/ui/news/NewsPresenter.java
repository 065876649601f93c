/*
 * Loads one page of notices for NewsFragment from a NoticeModel and reports the result back to
 * that fragment. getData routes type 4 to getNews, which also sends the current user's school id,
 * and type 1 to getSystem; any other type sends nothing and gets no callback. Both requests use a
 * subscriber that calls onGetDataSuccess with the page's list and hasNextPage when the response
 * code is 0, and onGetDataFail for any other code or an error.
 */
package com.rallato.hibaby.ui.news;

import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.NoticeModel;
import com.rallato.hibaby.manager.UserManager;

import java.util.HashMap;

public class NewsPresenter extends BasePresenter<NewsFragment> implements NewsContact.Presenter{
    /**
     * 供基类进行初始化model的列表用
     */
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The NoticeModel is built from the view's context, so the view must already be available
        // when this runs.
        return loadModelMap(new NoticeModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // Only the first model is kept, under the key notice that getNews and getSystem read back;
        // an empty argument list would throw ArrayIndexOutOfBoundsException here.
        modelMap.put("notice", models[0]);
        return modelMap;
    }


    @Override
    public void getData(int page,int type) {
        if (type==4){
            getNews(page);
        }else if (type==1){
            getSystem(page);
        }

    }

    @Override
    public void getNews(int page) {
        ((NoticeModel) mModels.get("notice")).getNewsNoticeList(page, UserManager.getInstance().getSchoolId(), new BaseSubscriber<Response<ResponsePageObject<NoticeObject>>>(getIView().mContext) {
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
            public void onNext(Response<ResponsePageObject<NoticeObject>> noticeObjectResponse) {
                handleNoticeResponse(noticeObjectResponse);
            }

            public void handleNoticeResponse(Response<ResponsePageObject<NoticeObject>> noticeObjectResponse){
                // The base onNext runs before the code check, and a non-zero code goes to
                // onGetDataFail so the fragment steps its page back.
                super.onNext(noticeObjectResponse);
                if(noticeObjectResponse.code == 0){
                    getIView().onGetDataSuccess(noticeObjectResponse.data.list,noticeObjectResponse.data.hasNextPage);
                }else{
                    getIView().onGetDataFail();
                }
            }
        });
    }

    @Override
    public void getSystem(int page) {
        ((NoticeModel) mModels.get("notice")).getSystemNoticeList(page,new BaseSubscriber<Response<ResponsePageObject<NoticeObject>>>(getIView().mContext) {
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
            public void onNext(Response<ResponsePageObject<NoticeObject>> noticeObjectResponse) {
                handleSystemResponse(noticeObjectResponse);
            }
            public void handleSystemResponse(Response<ResponsePageObject<NoticeObject>> noticeObjectResponse){
                super.onNext(noticeObjectResponse);
                // Same handling as handleNoticeResponse; only the request differs, carrying no
                // school id.
                if(noticeObjectResponse.code == 0){
                    getIView().onGetDataSuccess(noticeObjectResponse.data.list,noticeObjectResponse.data.hasNextPage);
                }else{
                    getIView().onGetDataFail();
                }
            }

        });
    }
}
