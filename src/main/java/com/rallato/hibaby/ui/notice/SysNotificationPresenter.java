/*
 * Fetches one page of system notices for SysNotificationActivity and reports it back. getData asks
 * the NoticeModel kept under the "notice" key for the page. A reply with code 0 becomes
 * onGetDataSuccess with the list and next-page flag; any other code, or a stream error, becomes
 * onGetDataFail.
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

public class SysNotificationPresenter extends BasePresenter<SysNotificationActivity>
        implements SysNotificationContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Unlike NoticePresenter, this builds the model from the activity's context rather than
        // from the view itself.
        return loadModelMap(new NoticeModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("notice", models[0]);
        return map;
    }


    @Override
    public void getData(int page) {

        ((NoticeModel) mModels.get("notice")).getSystemNoticeList(page,new BaseSubscriber(getIView().mContext){
            @Override
            public void onNext(Object o) {
                handleSysNoticeResponse((Response<ResponsePageObject<NoticeObject>>)o);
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


            public void handleSysNoticeResponse(Response<ResponsePageObject<NoticeObject>> response) {
                super.onNext(response);
                // Either branch reaches one view callback; the activity relies on it to stop its
                // loading indicators and, on failure, to step page back.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data.list,response.data.hasNextPage);
                } else getIView().onGetDataFail();
            }
        });



    }
}
