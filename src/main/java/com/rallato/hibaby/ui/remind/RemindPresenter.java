/*
 * Loads one page of reminders for a RemindFragment through a RemindModel stored under the key
 * "remind". getData passes the page number and size to getList. A response with code 0 hands the
 * page's list and hasNextPage flag to the fragment; any other code, or an error, calls
 * onGetDataFail.
 */
package com.rallato.hibaby.ui.remind;

import com.rallato.hibaby.bean.RemindObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.RemindModel;

import java.util.HashMap;

public class RemindPresenter extends BasePresenter<RemindFragment> implements RemindContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new RemindModel(getIView().mContext));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... remindModels) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Only the first model is stored. Calling this with no arguments throws
        // ArrayIndexOutOfBoundsException.
        modelHashMap.put("remind", remindModels[0]);
        return modelHashMap;
    }

    @Override
    public void getData(int pageSize, final int pageNum) {
        RemindModel remindModel = (RemindModel) mModels.get("remind");
        // This subscriber is built from the view's context, while RemindHomePresenter passes the
        // view itself.
        remindModel.getList(pageNum, pageSize, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                // This is an unchecked cast. It assumes getList emits a Response wrapping a
                // ResponsePageObject.
                parseResponse((Response<ResponsePageObject<RemindObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to the base subscriber, then the fragment gets a failure callback.
                super.onError(e);
                getIView().onGetDataFail();
            }

            public void parseResponse(Response<ResponsePageObject<RemindObject>> response) {
                // The base subscriber's onNext runs before the code check.
                super.onNext(response);
                if (response.code == 0) {
                    // With code 0, data is read directly for both list and hasNextPage, so it must
                    // not be null.
                    getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
