/*
 * Loads one page of notices of a chosen kind and reports the result to NoticeActivity. getData
 * maps a type code to one of three loaders. Each loader asks the NoticeModel stored under the
 * "notice" key for a page and passes a subscriber that turns the reply into a view callback. A
 * reply with code 0 yields onGetDataSuccess with the page's list and hasNextPage flag; any other
 * code, or a stream error, yields onGetDataFail. The three loaders differ only in which
 * NoticeModel list method they call.
 */
package com.rallato.hibaby.ui.notice;

import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.NoticeModel;

import java.util.HashMap;

public class NoticePresenter extends BasePresenter<NoticeActivity> implements NoticeContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Builds the model map with a NoticeModel tied to the current view; the loaders read
        // mModels under the same "notice" key that loadModelMap uses.
        return loadModelMap(new NoticeModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept; calling with no models throws
        // ArrayIndexOutOfBoundsException.
        map.put("notice", models[0]);
        return map;
    }

    @Override
    public void getData(int page, int currentType) {
        // Type 1 loads system notices, 2 class notices and 3 pay notices; any other value sends no
        // request, so the view gets neither callback.
        if (currentType == 1) {
            getSystemNotice(page);
        } else if (currentType == 2) {
            getClassNotice(page);
        } else if (currentType == 3) {
            getPayNotice(page);
        }
    }

    @Override
    public void getSystemNotice(int page) {
        ((NoticeModel) mModels.get("notice")).getSystemNoticeList(page, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The stream item is cast unchecked to a paged notice response; an item of another
                // type fails with ClassCastException in handleNoticePageResponse.
                handleNoticePageResponse((Response<ResponsePageObject<NoticeObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base error handling runs first, then the view is told the load failed.
                getIView().onGetDataFail();
            }

            public void handleNoticePageResponse(Response<ResponsePageObject<NoticeObject>> response) {
                // The base onNext still receives the response before its code is checked.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else
                    getIView().onGetDataFail();
            }
        });
    }

    /**
     * Same flow as getSystemNotice, but the page comes from getClassNoticeList.
     */
    @Override
    public void getClassNotice(int page) {
        ((NoticeModel) mModels.get("notice")).getClassNoticeList(page, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleNoticePageResponse((Response<ResponsePageObject<NoticeObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }

            public void handleNoticePageResponse(Response<ResponsePageObject<NoticeObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else
                    getIView().onGetDataFail();
            }
        });
    }

    /**
     * Same flow again, against getPayNoticeList.
     */
    @Override
    public void getPayNotice(int page) {
        ((NoticeModel) mModels.get("notice")).getPayNoticeList(page, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleNoticePageResponse((Response<ResponsePageObject<NoticeObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }

            public void handleNoticePageResponse(Response<ResponsePageObject<NoticeObject>> response) {
                super.onNext(response);
                // Code 0 is the only success; data.list and data.hasNextPage are handed to the
                // view unchanged.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else
                    getIView().onGetDataFail();
            }
        });
    }
}
