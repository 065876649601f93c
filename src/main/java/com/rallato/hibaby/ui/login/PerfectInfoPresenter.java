/*
 * Drives the info completion screen. It builds fixed picker lists for gender, education and image
 * source from string resources and hands them straight to the activity. It sends profile edits,
 * avatar uploads and activation through a teacher model and a file model. Both models are taken
 * from mModels by the keys that loadModelMap assigns, so the order in which getiModelMap passes
 * them matters. A successful edit triggers getTeacherInfo again, so the screen is redrawn from the
 * server's data rather than from the edited value.
 */
package com.rallato.hibaby.ui.login;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.net.model.TeacherModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.FileManager;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class PerfectInfoPresenter extends BasePresenter<PerfectInfoActivity> implements PerfectInfoContact.Presenter{



    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The order matters: loadModelMap stores the first argument as "teacher" and the second as
        // "file".
        return loadModelMap(new TeacherModel(getIView()),new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String,IModel> map = new HashMap<>();
        // Models are keyed by position, so a call with fewer than two models throws
        // ArrayIndexOutOfBoundsException.
        map.put("teacher",models[0]);
        map.put("file",models[1]);
        return map;
    }

    @Override
    public void getGenderData() {
        List<SingleObject> objects = new ArrayList<>();
        // Builds ids 1, 2 and 3 with the male, female and other labels, in that order.
        for(int i = 1 ; i < 4;i++){
            SingleObject singleObject = new SingleObject();
            singleObject.id = i;
            if(1 == i) {
                singleObject.value = getIView().getResources().getString(R.string.me_gender_male);
            }else if(2==i){
                singleObject.value = getIView().getResources().getString(R.string.me_gender_female);

            }else{
                singleObject.value = getIView().getResources().getString(R.string.me_gender_other);

            }
            objects.add(singleObject);

        }
        getIView().onGetGenderSuccess(objects);
    }

    @Override
    public void updateGender(int gender) {
        HashMap map = new HashMap<String,String>();
        // The gender id is sent as text, so gender 2 is sent as "2".
        map.put("gender",String.valueOf(gender));
        ((TeacherModel) mModels.get("teacher")).updateInfo(map, new BaseSubscriber<Response<UserObject>>(getIView()){
            @Override
            public void onNext(Response<UserObject> registerResponse) {
                super.onNext(registerResponse);
                // A code of 0 means success and leads to a fresh teacher fetch; any other code
                // shows the server's msg as a toast.
                if (registerResponse.code == 0) {
                    getTeacherInfo();
                }else{
                    ToastUtils.show(getIView(),registerResponse.msg);
                }

            }
        });
    }

    @Override
    public void getImageOptionInfo() {
        List<SingleObject> objects = new ArrayList<>();
        SingleObject takePictureO = new SingleObject();
        // Id 0 is the camera option and id 1 the album option; the view tells the two choices
        // apart by these ids.
        takePictureO.id = 0;
        takePictureO.value = getIView().getResources().getString(R.string.me_image_take_picture);
        SingleObject photoAlbum = new SingleObject();
        photoAlbum.id =1;
        photoAlbum.value = getIView().getResources().getString(R.string.me_image_photo_album);
        objects.add(takePictureO);
        objects.add(photoAlbum);

        getIView().onGetImageOptionSuccess(objects);
    }

    @Override
    public void getTeacherInfo() {
        ((TeacherModel) mModels.get("teacher")).getInfo(new BaseSubscriber<Response<TeacherObject>>(getIView()) {

            @Override
            public void onNext(Response<TeacherObject> userObjectResponse) {
                super.onNext(userObjectResponse);

                // With a non-zero code the view is not called here, so the screen keeps whatever
                // it showed before.
                if (userObjectResponse.code == 0) {
                    getIView().onGetTeacherInfoSuccess(userObjectResponse.data);
                }
            }
        });
    }

    @Override
    public void getEducationData() {
        List<SingleObject> objects = new ArrayList<>();

        SingleObject rvp = new SingleObject();
        // Ids 0 to 7 are added in order, so each entry's id equals its index in the list.
        rvp.id = 0;
        rvp.value = getIView().getResources().getString(R.string.me_education_0);

        SingleObject primary = new SingleObject();
        primary.id = 1;
        primary.value = getIView().getResources().getString(R.string.me_education_1);

        SingleObject junior = new SingleObject();
        junior.id =2;
        junior.value =  getIView().getResources().getString(R.string.me_education_2);

        SingleObject senior = new SingleObject();
        senior.id = 3;
        senior.value = getIView().getResources().getString(R.string.me_education_3);

        SingleObject daZhuan = new SingleObject();
        daZhuan.id =4;
        daZhuan.value = getIView().getResources().getString(R.string.me_education_4);

        SingleObject bachelor = new SingleObject();
        bachelor.id = 5;
        bachelor.value = getIView().getResources().getString(R.string.me_education_5);

        SingleObject master = new SingleObject();
        master.id = 6;
        master.value = getIView().getResources().getString(R.string.me_education_6);

        SingleObject docter = new SingleObject();
        docter.id =7;
        docter.value =getIView().getResources().getString(R.string.me_education_7);

        objects.add(rvp);
        objects.add(primary);
        objects.add(junior);
        objects.add(senior);
        objects.add(daZhuan);
        objects.add(bachelor);
        objects.add(master);
        objects.add(docter);

        getIView().onGetEducationSuccess(objects);
    }



    @Override
    public void uploadFile(String path) {
        // The progress dialog opens before the upload starts; the error path below dismisses it
        // and shows the error message.
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        // The upload key is built from the "avatar" label and the current user's id.
        String key = FileManager.getInstance().getUploadKey("avatar", UserManager.getInstance().getUserId());

        ((FileModel) mModels.get("file")).uploadFile(path, key, new Subscriber() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.show(getIView(), e.getMessage());
            }

            @Override
            public void onNext(Object value) {
                // The model's emitted value is cast to String; any other type would throw
                // ClassCastException here.
                onFileUploaded((String) value);
            }

            private void onFileUploaded(final String response) {
                // The upload response is put into the FILE_URL format, and the resulting URL is
                // what the view receives.
                String fileUrl = String.format(UrlConstant.FILE_URL, response);
                getIView().onUploadSuccess(fileUrl);
            }
        });
    }

    @Override
    public void updateInfo(String key, String value, int type) {
        HashMap map = new HashMap<String, String>();
        // Only one field is sent per call, keyed by the caller's key.
        map.put(key, value);
        ((TeacherModel) mModels.get("teacher")).updateInfo(map, new BaseSubscriber<Response<UserObject>>(getIView()) {
            @Override
            public void onNext(Response<UserObject> registerResponse) {
                super.onNext(registerResponse);
                if (registerResponse.code == 0) {
                    getTeacherInfo();
                }
            }
        });
    }

    @Override
    public void active() {
        ((TeacherModel) mModels.get("teacher")).activeTeacher(new BaseSubscriber<Response<TeacherObject>>(getIView()) {
            @Override
            public void onNext(Response<TeacherObject> teacherObjectResponse) {
                super.onNext(teacherObjectResponse);
                // Only code 0 notifies the view; other codes end here without a callback.
                if(teacherObjectResponse.code == 0){
                    getIView().onActiveSuccess();
                }
            }
        });
    }


}
