/*
 * Presenter for the avatar screen. uploadFile shows a progress dialog and uploads the picked file
 * under an avatar key. The returned name is turned into a full URL and passed to updateInfo, which
 * saves it as the teacher's imgurl. On response code 0 the activity's onUpdateSuccess runs.
 * getImageOptionInfo builds the two picker options synchronously and hands them straight to the
 * activity.
 */
package com.rallato.hibaby.ui.me;

import com.rallato.hibaby.R;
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

public class UpdateImagePresenter extends BasePresenter<UpdateImageActivity> implements UpdateImageContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Argument order matters: loadModelMap maps index 0 to "teacher" and index 1 to "file".
        return loadModelMap(new TeacherModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        // Expects at least two models; fewer would throw ArrayIndexOutOfBoundsException.
        map.put("teacher", models[0]);
        map.put("file", models[1]);
        return map;
    }

    @Override
    public void updateInfo(final String imageUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("imgurl", imageUrl);
        ((TeacherModel) mModels.get("teacher")).updateInfo(params, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // onNext is routed through handleResponse so the value is cast to
                // Response<UserObject> before success is checked.
                handleResponse((Response<UserObject>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Closes the progress dialog opened in uploadFile, so it stays visible across both
                // the upload and this profile update.
                ProgressDialogUtils.dismiss();
            }

            public void handleResponse(Response<UserObject> response) {
                super.onNext(response);
                // Only code 0 counts as success; any other code leaves the activity open.
                if(response.code == 0){
                    getIView().onUpdateSuccess(imageUrl);
                }
            }
        });
    }

    @Override
    public void uploadFile(String selectedImage) {
        // The dialog shown here is dismissed either in this upload's onError or in updateInfo's
        // onCompleted.
        ProgressDialogUtils.show(getIView(), R.string.me_uploading);
        ((FileModel) mModels.get("file")).uploadFile(selectedImage, FileManager.getInstance().getUploadKey("avatar", UserManager.getInstance().getUserId()),
                new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.show(getIView(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The upload result is cast to String, so the model must emit the uploaded
                        // file's name or key.
                        handleUploadedUrl((String) o);
                    }

                    public void handleUploadedUrl(String url) {
                        // The name is inserted into the UrlConstant.FILE_URL pattern to form the
                        // URL stored on the profile.
                        url = String.format(UrlConstant.FILE_URL, url);
                        updateInfo(url);
                    }
                });
    }

    @Override
    public void getImageOptionInfo() {
        // Ids 0 and 1 must match the branches in the activity's option listener: 0 starts the
        // camera, 1 opens the album.
        List<SingleObject> options = new ArrayList<>();
        SingleObject takePicture = new SingleObject();
        takePicture.id = 0;
        takePicture.value = getIView().getResources().getString(R.string.me_image_take_picture);
        SingleObject photoAlbum = new SingleObject();
        photoAlbum.id = 1;
        photoAlbum.value = getIView().getResources().getString(R.string.me_image_photo_album);
        options.add(takePicture);
        options.add(photoAlbum);
        getIView().onGetImageOptionSuccess(options);
    }
}
