/*
 * Presenter for the screen that edits one parent of a student: it builds the two image-source
 * options, loads parent relation types, deletes or updates a parent, switches the emergency and
 * video flags, and uploads an avatar picture. Student calls go through the model stored under
 * "student" and the upload goes through the one under "file", so mModels must hold both keys
 * before any request method runs. Each student callback casts the emitted object to a Response and
 * reports to the view only after checking the response code, where 0 means success.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.TypeObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.net.model.StudentModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.FileManager;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class UpdateParentPresenter extends BasePresenter<UpdateParentActivity> implements UpdateParentContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Argument order matters, because loadModelMap assigns keys by position: first
        // StudentModel, then FileModel.
        return loadModelMap(new StudentModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModel) {
        HashMap<String, IModel> iModelMap = new HashMap<>();
        // Keys are assigned by index, so fewer than two models throws
        // ArrayIndexOutOfBoundsException and any extra models are ignored.
        iModelMap.put("student", iModel[0]);
        iModelMap.put("file", iModel[1]);
        return iModelMap;
    }

    @Override
    public void getImageOptionInfo() {
        List<SingleObject> data = new ArrayList<>();
        SingleObject takePicture = new SingleObject();
        // The ids 0 and 1 are what the view receives to tell "take picture" from "photo album"
        // once a label is chosen.
        takePicture.id = 0;
        takePicture.value = getIView().getResources().getString(R.string.me_image_take_picture);
        SingleObject photoAlbum = new SingleObject();
        photoAlbum.id = 1;
        photoAlbum.value = getIView().getResources().getString(R.string.me_image_photo_album);
        data.add(takePicture);
        data.add(photoAlbum);
        // Built locally from string resources, so the view is called back at once with no network
        // request.
        getIView().onGetImageOptionSuccess(data);
    }

    @Override
    public void getParentTypeList() {
        ((StudentModel)mModels.get("student")).getParentTypeList(new BaseSubscriber(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object obj) {
                // Unchecked cast: if the model emits any other type, a ClassCastException is
                // raised here.
                Response<ArrayList<TypeObject>> response = (Response<ArrayList<TypeObject>>) obj;
                onParentTypeResponse(response);
            }

            public void onParentTypeResponse(Response<ArrayList<TypeObject>> response) {
                // The response goes to BaseSubscriber's own onNext first, before the code check
                // below.
                super.onNext(response);
                // Only code 0 reaches the view; any other code produces no callback here. For
                // example, code 0 with two TypeObjects gives a two-entry list of id/name pairs.
                if (0 == response.code) {
                    ArrayList<SingleObject> data = new ArrayList<>();
                    for (TypeObject typeObject : response.data) {
                        data.add(new SingleObject(typeObject.id, typeObject.name));
                    }
                    // The qualified this reaches the presenter's view rather than any member of
                    // the anonymous subscriber.
                    UpdateParentPresenter.this.getIView().onGetParentTypeSuccess(data);
                }
            }
        });
    }

    @Override
    public void deleteParent(String studentId, String parentId) {
        // The request sends exactly these two keys, studentId and parentId.
        HashMap<String,String> params=new HashMap<>();
        params.put("studentId",studentId);
        params.put("parentId",parentId);
        ((StudentModel)mModels.get("student")).deleteParent(params, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object obj) {
                Response<ParentObject> response = (Response<ParentObject>) obj;
                onDeleteParentResponse(response);
            }

            public void onDeleteParentResponse(Response<ParentObject> response) {
                super.onNext(response);
                // The ParentObject payload is ignored; only the code decides whether deletion is
                // reported.
                if (0 == response.code) {
                    UpdateParentPresenter.this.getIView().onDeleteParentSuccess();
                }
            }
        });
    }

    @Override
    public void updateParent(HashMap<String, String> params) {
        ((StudentModel)mModels.get("student")).updateParent(params, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object obj) {
                Response<ParentObject> response = (Response<ParentObject>) obj;
                onUpdateParentResponse(response);
            }

            public void onUpdateParentResponse(Response<ParentObject> response) {
                super.onNext(response);
                // A nonzero code is silent here, unlike the emergency and video updates, which
                // report a failure.
                if (0 == response.code) {
                    UpdateParentPresenter.this.getIView().onUpdateParentSuccess();
                }
            }
        });
    }

    @Override
    public void updateParentEmergency(String studentId, String parentId, boolean isEmergency) {
        ((StudentModel)mModels.get("student")).updateParentEmergency(studentId, parentId, isEmergency,new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object obj) {
                Response<ParentObject> response = (Response<ParentObject>) obj;
                onUpdateEmergencyResponse(response);
            }

            public void onUpdateEmergencyResponse(Response<ParentObject> response) {
                super.onNext(response);
                if (0 == response.code) {
                    // Success reuses the general update callback, while a nonzero code gets its
                    // own emergency failure callback, so the view can roll back that switch.
                    UpdateParentPresenter.this.getIView().onUpdateParentSuccess();
                }else{
                    UpdateParentPresenter.this.getIView().onUpdateEmergencyFail();
                }
            }
        });
    }

    @Override
    public void updateParentVideo(String studentId, String parentId, boolean isVedio) {
        ((StudentModel)mModels.get("student")).updateParentVideo(studentId, parentId, isVedio,new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object obj) {
                Response<ParentObject> response = (Response<ParentObject>) obj;
                onUpdateVideoResponse(response);
            }

            public void onUpdateVideoResponse(Response<ParentObject> response) {
                super.onNext(response);
                if (0 == response.code) {
                    // Same pattern as the emergency flag, but failure calls the video-specific
                    // callback.
                    UpdateParentPresenter.this.getIView().onUpdateParentSuccess();
                }else{
                    UpdateParentPresenter.this.getIView().onUpdateVedioFail();
                }
            }
        });
    }

    /**
     * Uses a plain rx Subscriber instead of BaseSubscriber, so this method handles the progress
     * dialog and error display itself.
     */
    @Override
    public void uploadFile(String picturePath) {
        // The dialog is shown before the request starts and is dismissed in onCompleted or onError.
        ProgressDialogUtils.show(getIView(), R.string.me_uploading);
        ((FileModel)mModels.get("file")).uploadFile(picturePath, FileManager.getInstance().getUploadKey("avatar",
                UserManager.getInstance().getUserId()), new Subscriber() {
            @Override
            public void onCompleted() {
                // Dismissing here and in onError ensures the dialog closes on either way the
                // stream can end.
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ProgressDialogUtils.dismiss();
                // Errors are shown only as a toast of the exception message; onUploadSuccess is
                // never called in that case.
                ToastUtils.show(getIView(), e.getMessage());
            }

            @Override
            public void onNext(Object obj) {
                // The upload stream is expected to emit the stored file name as a String.
                String fileName = (String) obj;
                onUploadResponse(fileName);
            }

            public void onUploadResponse(String fileName) {
                // FILE_URL is used as a format pattern, and the file name fills its placeholder to
                // form the URL that is passed to the view.
                String imageUrl = String.format(UrlConstant.FILE_URL, fileName);
                getIView().onUploadSuccess(imageUrl);
            }
        });
    }
}
