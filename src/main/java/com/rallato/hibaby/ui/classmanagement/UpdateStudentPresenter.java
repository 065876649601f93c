/*
 * Drives the update-student screen. It builds the picker option lists locally from string
 * resources, and sends fetch, update, delete and avatar-upload requests through a StudentModel and
 * a FileModel, which are looked up in mModels under the keys set by loadModelMap. Server responses
 * for student requests pass through BaseSubscriber, and a View callback fires only when the
 * response code is 0. The upload path uses a plain Subscriber and shows and dismisses its own
 * progress dialog.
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

public class UpdateStudentPresenter extends BasePresenter<UpdateStudentActivity> implements UpdateStudentContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Order matters: loadModelMap maps the first argument to "student" and the second to
        // "file", and the casts in the request methods rely on those types.
        return loadModelMap(new StudentModel(getIView()),
                new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        // Needs at least two models, since fewer would throw ArrayIndexOutOfBoundsException; any
        // extra models are ignored.
        HashMap<String, IModel> modelMap = new HashMap<>();
        modelMap.put("student", iModels[0]);
        modelMap.put("file", iModels[1]);
        return modelMap;
    }

    @Override
    public void getGenderData() {
        List<SingleObject> list = new ArrayList<>();
        // Ids run from 1 to 3 for male, female and other, so list index and id differ by one:
        // index 0 holds id 1.
        for (int i = 1; i < 4; i++) {
            SingleObject object = new SingleObject();
            object.id = i;
            if (1 == i) {
                object.value = getIView().getResources().getString(R.string.me_gender_male);
            } else if (2 == i) {
                object.value = getIView().getResources().getString(R.string.me_gender_female);
            } else {
                object.value = getIView().getResources().getString(R.string.me_gender_other);
            }
            list.add(object);
        }

        getIView().onGetGenderSuccess(list);
    }

    @Override
    public void getImageOptionInfo() {
        List<SingleObject> list = new ArrayList<>();
        // Id 0 is taking a picture and id 1 is the photo album; here list order matches the ids.
        SingleObject object1 = new SingleObject();
        object1.id = 0;
        object1.value = getIView().getResources().getString(R.string.me_image_take_picture);
        SingleObject object2 = new SingleObject();
        object2.id = 1;
        object2.value = getIView().getResources().getString(R.string.me_image_photo_album);
        list.add(object1);
        list.add(object2);
        getIView().onGetImageOptionSuccess(list);
    }

    @Override
    public void getStudent(String studentId) {
        StudentModel model = (StudentModel) mModels.get("student");

        // The unchecked cast assumes the model emits a Response; its generic type is not checked
        // at runtime.
        model.getStudent(studentId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleStudentResponse((Response<StudentObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleStudentResponse(Response<StudentObject> response) {
                // The base subscriber sees every response, failures included, before the code
                // check; only code 0 reaches the view.
                super.onNext(response);

                if (response.code == 0) {
                    UpdateStudentPresenter.this.getIView().onGetSudentSuccess(response.data);
                }
            }
        });
    }

    @Override
    public void deleteStudent(String studentId) {
        StudentModel model = (StudentModel) mModels.get("student");

        // Same pattern as getStudent, but the payload is ignored and only code 0 triggers
        // onDeleteStudentSuccess.
        model.deleteStudent(studentId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleDeleteResponse((Response<StudentObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleDeleteResponse(Response<StudentObject> response) {
                super.onNext(response);

                if (response.code == 0) {
                    UpdateStudentPresenter.this.getIView().onDeleteStudentSuccess();
                }
            }
        });
    }

    @Override
    public void uploadFile(String fileUri) {
        // This dialog is dismissed in onCompleted or onError.
        ProgressDialogUtils.show(getIView(), R.string.me_uploading);
        FileModel fileModel = (FileModel) mModels.get("file");
        String userId = UserManager.getInstance().getUserId();
        // The storage key is built from the category "avatar" and the logged-in user's id; the
        // student id is not part of it.
        String key = FileManager.getInstance().getUploadKey("avatar", userId);

        // A plain Subscriber is used here instead of BaseSubscriber, so an error appears directly
        // as a toast with the exception message, and the dialog opened above is dismissed on both
        // completion and error.
        fileModel.uploadFile(fileUri, key, new Subscriber() {
            @Override
            public void onCompleted() {
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.show(getIView(), e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleUploadResponse((String) o);
            }

            private void handleUploadResponse(String key) {
                // The emitted key is substituted into UrlConstant.FILE_URL's format string, and
                // the resulting URL is handed to the view.
                String remoteUrl = String.format(UrlConstant.FILE_URL, key);
                getIView().onUploadSuccess(remoteUrl);
            }
        });


    }

    @Override
    public void updateStudent(String studentId, String key, String value) {
        // The request holds studentId plus one caller-named field; HashMap stores a null key or
        // value as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put(key, value);

        StudentModel model = (StudentModel) mModels.get("student");

        model.updateInfo(params, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleUpdateResponse((Response<StudentObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleUpdateResponse(Response<StudentObject> response) {
                super.onNext(response);

                if (response.code == 0) {
                    UpdateStudentPresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }

    @Override
    public void updateStudent(String studentId, int grade, String className) {
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        // Grade is sent as its decimal string, for example 3 becomes "3"; className is sent under
        // "classId" unchanged.
        params.put("gradeId", String.valueOf(grade));
        params.put("classId", className);

        StudentModel model = (StudentModel) mModels.get("student");

        model.updateInfo(params, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleUpdateResponse((Response<StudentObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleUpdateResponse(Response<StudentObject> response) {
                super.onNext(response);

                // Uses the same onUpdateSuccess callback as the single-field update, so the view
                // cannot tell which update finished.
                if (response.code == 0) {
                    UpdateStudentPresenter.this.getIView().onUpdateSuccess();
                }
            }
        });
    }

    @Override
    public void getAddOptions() {
        List<SingleObject> list = new ArrayList<>();
        SingleObject object = new SingleObject();
        object.id = 0;
        object.value = getIView().getResources().getString(R.string.class_btn_delete_student);

        SingleObject qObject = new SingleObject();
        qObject.id = 1;
        qObject.value = getIView().getResources().getString(R.string.class_btn_quit_school);
        // Quit school (id 1) is added before delete (id 0), so index and id are swapped: index 0
        // holds id 1 and index 1 holds id 0.
        list.add(qObject);
        list.add(object);
        getIView().onGetAddOptionsSuccess(list);
    }
}
