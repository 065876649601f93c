/*
 * Handles push settings over a single teacher model: getPushStatus fetches both flags and
 * setPushStatus sends new values. Each call's subscriber casts the result to Response and passes
 * it to the base onNext. It calls the SettingPushActivity view only for code 0; errors and other
 * codes are left to the base class.
 */
package com.rallato.hibaby.ui.setting;

import com.rallato.hibaby.bean.PushStatusObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.TeacherModel;

import java.util.HashMap;

public class SettingPushPresenter extends BasePresenter<SettingPushActivity> implements SettingPushContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new TeacherModel(getIView()));
    }

    /**
     * Only params[0] is read and stored as "teacher"; calling with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... params) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("teacher", params[0]);
        return map;
    }

    @Override
    public void getPushStatus() {
        ((TeacherModel) mModels.get("teacher")).getPushStatus(new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handlePushStatusResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handlePushStatusResponse(Response<PushStatusObject> response) {
                super.onNext(response);

                // A status with code 0 goes to the view even if its data is null, and the activity
                // then keeps its defaults.
                if (response.code == 0) {
                    SettingPushPresenter.this.getIView().onGetPushStatusSuccess(response.data);
                }
            }
        });
    }

    /**
     * sign and info are final so the subscriber can report back the values it sent, not values
     * read from the response.
     */
    @Override
    public void setPushStatus(final int sign, final int info) {
        ((TeacherModel) mModels.get("teacher")).setPushStatus(sign, info, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleSetPushStatusResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleSetPushStatusResponse(Response<PushStatusObject> response) {
                super.onNext(response);

                if (response.code == 0) {
                    // The ints become booleans again by comparison with 1: sending (1, 0) reports
                    // sign true and info false.
                    SettingPushPresenter.this.getIView().onSetPushStatusSuccess(1 == sign, 1 == info);
                }
            }
        });
    }
}
