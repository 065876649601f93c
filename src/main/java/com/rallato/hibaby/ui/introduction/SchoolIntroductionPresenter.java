/*
 * Presenter for the school introduction screen. It fetches the school record for the user's school
 * id, offers two image-source choices, uploads picked images and saves single-field edits,
 * reporting each result to the activity through the Contact callbacks. Models are registered under
 * the keys "school" and "file", and each request method looks them up in mModels by those keys.
 * The progress dialog shown by uploadFile is dismissed on upload error, but not on upload success.
 * It stays up until something else dismisses it, such as updateSchool's response or error.
 */
package com.rallato.hibaby.ui.introduction;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.net.model.SchoolModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.UserManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 学校介绍-SchoolIntroductionPresenter
 */

public class SchoolIntroductionPresenter extends BasePresenter<SchoolIntroductionActivity> implements
    SchoolIntroductionContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Order matters: SchoolModel must come first and FileModel second, because loadModelMap
        // assigns keys by position.
        return loadModelMap(new SchoolModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> maps = new HashMap<>();
        // Index 0 becomes "school" and index 1 becomes "file". Passing fewer than two models
        // throws ArrayIndexOutOfBoundsException.
        maps.put("school", iModels[0]);
        maps.put("file", iModels[1]);
        return maps;
    }

    @Override
    public void getImageOptionInfo() {
        // Builds a two-entry list with id 0 for taking a picture and id 1 for the album. The view
        // receives this list and can tell the choices apart by id.
        List<SingleObject> list = new ArrayList<>();

        SingleObject takePhotoObject = new SingleObject();
        takePhotoObject.id = 0;
        takePhotoObject.value = getIView().getResources().getString(R.string.me_image_take_picture);

        SingleObject selectPhotoObject = new SingleObject();
        selectPhotoObject.id = 1;
        selectPhotoObject.value = getIView().getResources().getString(R.string.me_image_photo_album);

        list.add(takePhotoObject);
        list.add(selectPhotoObject);
        getIView().onGetImageOptionSuccess(list);
    }

    @Override
    public void getSchoolData() {
        ((SchoolModel) mModels.get("school"))
            .getSchoolIntroduction(UserManager.getInstance().getSchoolId(), new BaseSubscriber(
                getIView()) {
                @Override
                public void onNext(Object o) {
                    // onNext delivers a raw Object. handleResponse is a local helper, not an
                    // override, so the cast routes it to the typed handling.
                    handleResponse((Response) o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                protected void handleResponse(Response<SchoolObject> response) {
                    // Runs BaseSubscriber's own onNext handling before the success check.
                    super.onNext(response);
                    // Only code 0 reaches the view. Any other code produces no onGetSchoolSuccess
                    // call here.
                    if(response.code == 0){
                        SchoolIntroductionPresenter.this.getIView().onGetSchoolSuccess(response.data);
                    }
                }
            });
    }

    @Override
    public void uploadFile(final ArrayList<ImageItem> images, final int type) {
        // The dialog is shown before the empty check, so the null or empty path below also leaves
        // it showing.
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        if (images == null || images.isEmpty()) {
            // With nothing to upload, the view gets a null URL list and the same type immediately.
            getIView().onUploadFileSuccess(null, type);
            return;
        }
        final int[] index = {0};
        final ArrayList<String> urls = new ArrayList<>();
        ((FileModel)mModels.get("file")).uploadFile(getIView(), type == 2 ? "banner":"schoolinfo", images, new Subscriber() {
            @Override
            public void onCompleted() {
                // Reports only if every image produced a URL. For example, three images with two
                // URLs received gives no callback.
                if(images.size() == urls.size()){
                    SchoolIntroductionPresenter.this.getIView().onUploadFileSuccess(urls, type);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The only place here that dismisses the upload dialog; the view is not notified
                // of the failure.
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onNext(Object o) {
                addImageUrl((String) o);
            }

            private void addImageUrl(String url) {
                // Turns the returned path into a full URL through the FILE_URL format, then
                // collects it in arrival order.
                url = String.format(UrlConstant.FILE_URL, url);
                urls.add(url);
            }
        });
    }

    @Override
    public void updateSchool(String key, final String value, final int type) {
        // Sends a single key/value pair plus the user's schoolId, so each call updates one field.
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        params.put("schoolId", UserManager.getInstance().getSchoolId());
        ((SchoolModel)mModels.get("school")).updateSchoolIntroduction(params, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dismissed after the base error handling, so a failed save does not leave the
                // dialog up.
                ProgressDialogUtils.dismiss();
            }

            protected void handleResponse(Response<SchoolObject> response) {
                super.onNext(response);
                // Dismissed before the code check, so a response with a non-zero code also closes
                // the dialog.
                ProgressDialogUtils.dismiss();
                if(response.code == 0){
                    // Echoes the value that was sent, not anything from response.data, together
                    // with the caller's type.
                    SchoolIntroductionPresenter.this.getIView().onUpdateSuccess(type, value);
                }
            }
        });
    }
}
