/*
 * Serves MeActivity by registering a single TeacherModel under the key "teacher". Profile fetches
 * and field updates go through that model with a BaseSubscriber whose onNext casts the result to
 * Response and calls the view back only when code is 0. The gender and education choices are built
 * locally from string resources and returned to the view synchronously. Every method reads the
 * view through getIView, so the view must be attached before any call.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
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

public class MePresenter extends BasePresenter<MeActivity> implements MeContact.Presenter {

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Only the first model passed is used; calling with no models throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, IModel> modelMap = new HashMap<>();
        modelMap.put("teacher", iModels[0]);
        return modelMap;
    }

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The model is created with the view's context, so the view has to be attached when the
        // map is loaded.
        return loadModelMap(new TeacherModel(getIView().mContext));
    }

    @Override
    public void getTeacherInfo() {
        ((TeacherModel) mModels.get("teacher")).getInfo(new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                onTeacherInfoResponse((Response) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            // Declared on the subscriber so the raw Object from onNext can be handled as a typed
            // Response; super.onNext still runs for every response.
            public void onTeacherInfoResponse(Response<TeacherObject> entry) {
                super.onNext(entry);
                // Code 0 means success; other codes reach only the base onNext and never call the
                // view back.
                if (entry.code == 0) {
                    getIView().onGetTeacherInfoSuccess(entry.data);
                }
            }
        });
    }

    @Override
    public void getGenderData() {
        List<SingleObject> choices = new ArrayList<>();
        // Builds ids 1, 2 and 3 as male, female and other, which is the 1 to 3 range the activity
        // checks when choosing a default gender.
        for (int i = 1, l = 4; i < l; i++) {
            SingleObject singleObject = new SingleObject();
            singleObject.id = i;
            if (1 == i) {
                singleObject.value = getIView().getResources().getString(R.string.me_gender_male);
            } else if (2 == i) {
                singleObject.value = getIView().getResources().getString(R.string.me_gender_female);
            } else {
                singleObject.value = getIView().getResources().getString(R.string.me_gender_other);
            }
            choices.add(singleObject);
        }
        getIView().onGetGenderSuccess(choices);
    }

    @Override
    public void updateGender(int gender) {
        HashMap<String, String> fieldMap = new HashMap<>();
        // Sends only the gender field; the success callback carries no data, so the view applies
        // the value it picked itself.
        fieldMap.put("gender", String.valueOf(gender));
        ((TeacherModel) mModels.get("teacher")).updateInfo(fieldMap, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                onGenderUpdateResponse((Response) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void onGenderUpdateResponse(Response<UserObject> entry) {
                super.onNext(entry);
                if (entry.code == 0) {
                    getIView().onUpdateGenderSuccess();
                }
            }
        });
    }


    @Override
    public void updateInfo(String key, String value, final int viewId) {
        HashMap<String, String> fieldMap = new HashMap<>();
        // One field per request: the key names the field and value is already a string, e.g.
        // "birthday" with a formatted date.
        fieldMap.put(key, value);
        ((TeacherModel) mModels.get("teacher")).updateInfo(fieldMap, new BaseSubscriber(getIView().mContext) {
            @Override
            public void onNext(Object o) {
                onInfoUpdateResponse((Response) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void onInfoUpdateResponse(Response<UserObject> entry) {
                super.onNext(entry);
                if (entry.code == 0) {
                    getIView().onUpdateSuccess(viewId);
                }
            }
        });
    }

    @Override
    public void getEducationData() {
        // Ids 0 to 7 are added in ascending order; the activity matches them to the stored
        // education by comparing String.valueOf(id), e.g. id 3 matches "3".
        List<SingleObject> choices = new ArrayList<>();
        SingleObject graduated = new SingleObject();
        graduated.id = 0;
        graduated.value = getIView().getResources().getString(R.string.me_education_0);

        SingleObject below = new SingleObject();
        below.id = 1;
        below.value = getIView().getResources().getString(R.string.me_education_1);

        SingleObject college = new SingleObject();
        college.id = 2;
        college.value = getIView().getResources().getString(R.string.me_education_2);

        SingleObject bachelor = new SingleObject();
        bachelor.id = 3;
        bachelor.value = getIView().getResources().getString(R.string.me_education_3);

        SingleObject master = new SingleObject();
        master.id = 4;
        master.value = getIView().getResources().getString(R.string.me_education_4);

        SingleObject doctor = new SingleObject();
        doctor.id = 5;
        doctor.value = getIView().getResources().getString(R.string.me_education_5);

        SingleObject phd = new SingleObject();
        phd.id = 6;
        phd.value = getIView().getResources().getString(R.string.me_education_6);

        SingleObject others = new SingleObject();
        others.id = 7;
        others.value = getIView().getResources().getString(R.string.me_education_7);

        choices.add(graduated);
        choices.add(below);
        choices.add(college);
        choices.add(bachelor);
        choices.add(master);
        choices.add(doctor);
        choices.add(phd);
        choices.add(others);

        getIView().onGetEducationSuccess(choices);
    }
}
