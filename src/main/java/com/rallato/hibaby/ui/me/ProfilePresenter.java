/*
 * Serves the profile screen with a single TeacherModel for field updates and with fixed option
 * lists for position and education. updateInfo sends one field through the model and reports back
 * to the view only when the response code is 0. The option getters build their lists from string
 * resources and hand them to the view synchronously.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.TeacherModel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfilePresenter extends BasePresenter<ProfileActivity>
        implements ProfileContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Builds the model map on request, with TeacherModel given the current view.
        return loadModelMap(new TeacherModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept, under "teacher", which is the key updateInfo looks up.
        map.put("teacher", iModels[0]);
        return map;
    }

    @Override
    public void updateInfo(String params, String value, final int layoutId) {
        // The request body has exactly one entry, the field name mapped to its new value, such as
        // "position" to "0".
        HashMap<String, String> map = new HashMap<>();
        map.put(params, value);
        ((TeacherModel) mModels.get("teacher")).updateInfo(map, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // Responses arrive untyped and are cast to Response<UserObject> here.
                handleUpdateResponse((Response<UserObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleUpdateResponse(Response<UserObject> response) {
                // Base handling runs first; after that only code 0 counts as success, and any
                // other code leaves the view's teacher unchanged.
                super.onNext(response);
                if (0 == response.code) {
                    // Echoes layoutId back so the view knows which field the update was for.
                    ProfilePresenter.this.getIView().onUpdateSuccess(layoutId);
                }
            }
        });
    }
    @Override
    public void getPositionData() {
        // Two fixed options with ids 0 and 1; the id, not the label, is what gets sent and
        // compared with teacher.position.
        List<SingleObject> list = new ArrayList<>();
        SingleObject singleObject0 = new SingleObject();
        singleObject0.id = 0;
        singleObject0.value = getIView().getResources().getString(R.string.me_position_0);

        SingleObject singleObject1 = new SingleObject();
        singleObject1.id = 1;
        singleObject1.value = getIView().getResources().getString(R.string.me_position_1);

        list.add(singleObject0);
        list.add(singleObject1);
        getIView().onGetPostionSuccess(list);
    }

    @Override
    public void getEducationData() {
        // Eight fixed options with ids 0 to 7 in list order, labelled from string resources so
        // they follow the device locale.
        List<SingleObject> list = new ArrayList<>();
        SingleObject singleObject0 = new SingleObject();
        singleObject0.id = 0;
        singleObject0.value = getIView().getResources().getString(R.string.me_education_0);

        SingleObject singleObject1 = new SingleObject();
        singleObject1.id = 1;
        singleObject1.value = getIView().getResources().getString(R.string.me_education_1);

        SingleObject singleObject2 = new SingleObject();
        singleObject2.id = 2;
        singleObject2.value = getIView().getResources().getString(R.string.me_education_2);

        SingleObject singleObject3 = new SingleObject();
        singleObject3.id = 3;
        singleObject3.value = getIView().getResources().getString(R.string.me_education_3);

        SingleObject singleObject4 = new SingleObject();
        singleObject4.id = 4;
        singleObject4.value = getIView().getResources().getString(R.string.me_education_4);

        SingleObject singleObject5 = new SingleObject();
        singleObject5.id = 5;
        singleObject5.value = getIView().getResources().getString(R.string.me_education_5);

        SingleObject singleObject6 = new SingleObject();
        singleObject6.id = 6;
        singleObject6.value = getIView().getResources().getString(R.string.me_education_6);

        SingleObject singleObject7 = new SingleObject();
        singleObject7.id = 7;
        singleObject7.value = getIView().getResources().getString(R.string.me_education_7);

        list.add(singleObject0);
        list.add(singleObject1);
        list.add(singleObject2);
        list.add(singleObject3);
        list.add(singleObject4);
        list.add(singleObject5);
        list.add(singleObject6);
        list.add(singleObject7);
        // Calls back synchronously, so the view's wheel opens within the same click.
        getIView().onGetEducationSuccess(list);
    }

}
