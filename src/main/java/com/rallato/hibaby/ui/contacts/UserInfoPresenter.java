/*
 * Loads one contact's details by user id and reports either the details or a failure to the
 * user-info screen. The single ContactsModel sits under "contacts" in the map built here, and
 * getData casts it back out of mModels.
 */
package com.rallato.hibaby.ui.contacts;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ContactsModel;
import com.rallato.hibaby.ui.contacts.object.ContactsUserObject;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<UserInfoActivity> implements UserInfoContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ContactsModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("contacts", iModels[0]);
        return map;
    }

    @Override
    public void getData(String userId) {
        ((ContactsModel) mModels.get("contacts")).getUserDetail(userId, new BaseSubscriber<Response<ContactsUserObject>>(getIView()) {
            @Override
            public void onNext(Response<ContactsUserObject> response) {
                super.onNext(response);
                // Code 0 gives the details. Any other code ends in onGetDataFail, as a thrown
                // error does in onError, so the screen is told of failure on both paths.
                if (0 == response.code) {
                    getIView().onGetDataSuccess(response.data);
                } else {
                    getIView().onGetDataFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The subscriber's own error handling runs first, and then the screen is told.
                super.onError(e);
                getIView().onGetDataFail();
            }
        });
    }
}
