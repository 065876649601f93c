/*
 * Backs AddParentActivity. It builds the photo source choices locally, and fetches parent roles,
 * adds parents and uploads photos through a student model and a file model, reporting each success
 * back to the screen. The models are stored in a map under "student" and "file". Role and add
 * responses reach the screen only when their code is 0, and otherwise are left to BaseSubscriber's
 * own handling. An upload shows a progress dialog and turns the returned value into a URL before
 * handing it on.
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

public class AddParentPresenter extends BasePresenter<AddParentActivity> implements AddParentContact.Presenter {
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // The map keys depend on argument order. getiModelMap passes the student model first and
        // the file model second.
        modelHashMap.put("student", models[0]);
        modelHashMap.put("file", models[1]);
        return modelHashMap;
    }

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new StudentModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public void getImageOptionInfo() {
        // The ids 0 and 1 must match the branches in the activity's chooser listener, which opens
        // the camera flow for 0 and the album flow for 1.
        List<SingleObject> typeList = new ArrayList<>();

        SingleObject object0 = new SingleObject();
        object0.id = 0;
        object0.value = getIView().getResources().getString(R.string.me_image_take_picture);

        SingleObject object1 = new SingleObject();
        object1.id = 1;
        object1.value = getIView().getResources().getString(R.string.me_image_photo_album);

        typeList.add(object0);
        typeList.add(object1);

        getIView().onGetImageOptionSuccess(typeList);
    }

    @Override
    public void getParentTypeList() {
        BaseSubscriber<Response<ArrayList<TypeObject>>> subscriber = new BaseSubscriber<Response<ArrayList<TypeObject>>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<ArrayList<TypeObject>> response) {
                super.onNext(response);

                // Only code 0 is turned into a list. Each TypeObject becomes a SingleObject with
                // the same id and name, and that id later becomes parentRoleId.
                if (response.code == 0) {

                    ArrayList<SingleObject> list = new ArrayList<>();
                    for (TypeObject object : response.data) {
                        list.add(new SingleObject(object.id, object.name));
                    }
                    getIView().onGetParentTypeSuccess(list);
                }
            }
        };
        ((StudentModel) mModels.get("student")).getParentTypeList(subscriber);

    }

    @Override
    public void addParent(ParentObject parent) {

        BaseSubscriber subscriber = new BaseSubscriber<Response<ParentObject>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<ParentObject> response) {
                super.onNext(response);
                // Any code other than 0 leaves the screen open and makes no callback.
                if (response.code == 0) {
                    getIView().onAddParentSuccess();
                }
            }
        };

        ((StudentModel) mModels.get("student")).addParent(parent, subscriber);

    }

    @Override
    public void uploadFile(String fileName) {
        // The progress dialog is dismissed in onCompleted and in onError, which also shows the message.
        ProgressDialogUtils.show(getIView(), R.string.me_uploading);
        // The storage key is built from the "avatar" category and the current user's id.
        String uploadKey = FileManager.getInstance().getUploadKey("avatar", UserManager.getInstance().getUserId());

        ((FileModel) mModels.get("file")).uploadFile(fileName, uploadKey, new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                handleUploadedUrl(s);
            }

            @Override
            public void onCompleted() {
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.show(getIView(), e.getMessage());
            }

            private void handleUploadedUrl(String s) {
                // The raw value is inserted into the FILE_URL template, so the activity stores a
                // URL containing the file value instead of a local path.
                s = String.format(UrlConstant.FILE_URL, s);
                getIView().onUploadSuccess(s);
            }
        });
    }

}
