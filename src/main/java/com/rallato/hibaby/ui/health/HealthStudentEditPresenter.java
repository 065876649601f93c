/*
 * Backs the student edit screen. It builds a fixed list of blood type options locally and sends
 * profile updates through StudentModel. Both results go back to the activity through the
 * contract's View callbacks, and blood options are delivered synchronously, inside the
 * getBloodOptions call.
 */
package com.rallato.hibaby.ui.health;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.StudentModel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthStudentEditPresenter extends BasePresenter<HealthStudentEditActivity> implements HealthStudentEditContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new StudentModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> models = new HashMap<>();
        // Registered under "student". update fetches the model by this same key and casts it to
        // StudentModel, so the two must match.
        models.put("student", iModels[0]);
        return models;
    }

    @Override
    public void getBloodOptions() {
        List<SingleObject> objects = new ArrayList<>();
        // Ids 0 to 4 map to A, B, AB, O and a localized entry for everything else. These ids are
        // what the activity stores as bloodType.
        for (int i = 0; i < 5; i++) {
            SingleObject object = new SingleObject();
            object.id = i;
            if (i == 0) {
                object.value = "A";
            } else if (1 == i) {
                object.value = "B";
            } else if (2 == i) {
                object.value = "AB";
            } else if (3 == i) {
                object.value = "O";
            } else {
                object.value = getIView().getResources().getString(R.string.me_gender_other);
            }
            objects.add(object);
        }
        // Called directly, so the activity's picker opens before this method returns.
        getIView().onGetBloodOptionsSuccess(objects);
    }

    @Override
    public void update(String studentId, String birthday, String bloodType, String allergy) {
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("bloodType", bloodType);
        params.put("allergy", allergy);
        params.put("birthday", birthday);
        ((StudentModel) mModels.get("student")).updateInfo(params, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The untyped item is cast to Response, so any other type would throw
                // ClassCastException here.
                handleUpdateResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleUpdateResponse(Response<StudentObject> response) {
                super.onNext(response);
                // Only code 0 counts as success. Any other code still goes through the base
                // subscriber's onNext but triggers no success callback.
                if (response.code == 0) {
                    HealthStudentEditPresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }
}
