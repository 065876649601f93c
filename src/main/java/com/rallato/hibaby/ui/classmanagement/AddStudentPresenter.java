/*
 * Backs the add-student screen. It builds the gender and image-source option lists from string
 * resources and hands them to the view. It sends a new student through the student model, and it
 * uploads a picture through the file model, turning the returned key into a URL for the view.
 * getiModelMap registers the two models under "student" and "file". addStudent and uploadFile
 * later look them up in mModels by those keys and cast them, so the keys and the argument order
 * must stay in step.
 */
package com.rallato.hibaby.ui.classmanagement;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.StudentObject;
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

public class AddStudentPresenter extends BasePresenter<AddStudentActivity> implements AddStudentContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The argument order matters: loadModelMap reads index 0 as the student model and index 1
        // as the file model.
        return loadModelMap(new StudentModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        // The map is filled by position. Swapping the arguments in getiModelMap would make the
        // casts in addStudent and uploadFile throw ClassCastException.
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        modelHashMap.put("student", models[0]);
        modelHashMap.put("file", models[1]);
        return modelHashMap;
    }

    @Override
    public void getGenderData() {
        List<SingleObject> list = new ArrayList<>();
        // The loop runs for i = 1, 2 and 3, giving ids 1 for male, 2 for female and 3 for other,
        // in that order in the list.
        for (int i = 1; i < 4; i++) {
            SingleObject singleObject = new SingleObject();
            singleObject.id = i;
            if (1 == i) {
                singleObject.value = getIView().getResources().getString(R.string.me_gender_male);
            } else if (2 == i) {
                singleObject.value = getIView().getResources().getString(R.string.me_gender_female);
            } else {
                singleObject.value = getIView().getResources().getString(R.string.me_gender_other);
            }
            list.add(singleObject);
        }
        getIView().onGetGenderSuccess(list);
    }

    @Override
    public void getImageOptionInfo() {
        List<SingleObject> list = new ArrayList<>();
        SingleObject object = new SingleObject();
        // There are two options, id 0 for taking a picture and id 1 for the photo album, added in
        // that order.
        object.id = 0;
        object.value = getIView().getResources().getString(R.string.me_image_take_picture);
        SingleObject object2 = new SingleObject();
        object2.id = 1;
        object2.value = getIView().getResources().getString(R.string.me_image_photo_album);
        list.add(object);
        list.add(object2);
        getIView().onGetImageOptionSuccess(list);
    }

    @Override
    public void addStudent(StudentObject object) {
        ((StudentModel) mModels.get("student")).addStudent(object, new BaseSubscriber<Response<StudentObject>>(getIView()) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<StudentObject> result) {
                super.onNext(result);
                // Only code 0 reaches onAddStudentSuccess. Any other code gets no success callback
                // here beyond what super.onNext does.
                if (result.code == 0) {
                    getIView().onAddStudentSuccess();
                }
            }
        });
    }

    @Override
    public void uploadFile(String path) {
        // The dialog shown here is dismissed only in onCompleted or onError, so it stays up while
        // onNext delivers the URL. The upload key is built from "avatar" and the current user's
        // id.
        ProgressDialogUtils.show(getIView(), R.string.me_uploading);
        ((FileModel) mModels.get("file")).uploadFile(path, FileManager.getInstance().getUploadKey("avatar", UserManager.getInstance().getUserId()), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is dismissed before the toast so a failed upload does not leave it on
                // screen. The toast shows the exception message.
                ProgressDialogUtils.dismiss();
                ToastUtils.show(getIView(), e.getMessage());
            }

            @Override
            public void onNext(String key) {
                // The returned storage key is substituted into the FILE_URL format to give the
                // address that is passed to the view.
                String url = String.format(UrlConstant.FILE_URL, key);
                getIView().onUploadSuccess(url);
            }
        });
    }
}
