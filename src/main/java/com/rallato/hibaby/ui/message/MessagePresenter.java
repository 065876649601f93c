/*
 * Fetches the system notification unread data for the message page. getiModelMap builds a
 * NoticeModel from the fragment's mContext and stores it under notice. getSysNotification reads it
 * back and passes the response data to the fragment only when the code is 0.
 */
package com.rallato.hibaby.ui.message;

import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.NoticeModel;

import java.util.HashMap;

public class MessagePresenter extends BasePresenter<MessageFragment> implements MessageContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new NoticeModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is stored. The key notice is what getSysNotification reads, and an
        // empty argument list would throw.
        map.put("notice", iModels[0]);
        return map;
    }

    @Override
    public void getSysNotification() {
        ((NoticeModel) mModels.get("notice")).getSysUnRead(new BaseSubscriber<Response<NoticeObject>>(getIView().mContext) {
            @Override
            public void onNext(Response<NoticeObject> response) {
                // The base subscriber sees every response first; a non-zero code reaches the
                // fragment through no callback here.
                super.onNext(response);
                if (0 == response.code) {
                    // The data may be null; the fragment callback receives it as it came.
                    getIView().onGetSysNotificationSuccess(response.data);
                }
            }
        });
    }
}
