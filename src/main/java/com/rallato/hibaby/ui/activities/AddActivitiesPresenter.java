/*
 * Publishes a new activity and uploads its images for the add-activity screen, reporting each
 * outcome back to AddActivitiesActivity. getiModelMap builds the two models, and loadModelMap
 * stores them under the keys "activity" and "file". publish and uploadFile later read them from
 * mModels by those keys, so the order in which the models are passed in matters. uploadFile
 * collects the returned file links and hands them to the view. publish stamps the current user's
 * school id on the object before sending it.
 */
package com.rallato.hibaby.ui.activities;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ActivitiesModel;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.manager.UserManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class AddActivitiesPresenter extends BasePresenter<AddActivitiesActivity> implements AddActivitiesContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new ActivitiesModel(getIView()), new FileModel(getIView()));
    }

    /**
     * Keys are assigned by position: models[0] becomes "activity" and models[1] becomes "file".
     * Passing fewer than two models throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("activity", models[0]);
        map.put("file", models[1]);
        return map;
    }

    @Override
    public void publish(ActivitiesObject object) {
        // The school id is overwritten from UserManager on every call, so any value the caller set
        // is replaced.
        object.schoolId = UserManager.getInstance().getSchoolId();
        ((ActivitiesModel) mModels.get("activity")).addActivities(object, new BaseSubscriber<Response<ActivitiesObject>>(getIView()) {
            @Override
            public void onNext(Response<ActivitiesObject> activitiesObjectResponse) {
                handlePublishResult(activitiesObjectResponse);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Runs BaseSubscriber's onNext first, then branches on the response code. Code 0 tells
            // the view the publish succeeded; any other code only closes the progress dialog, with
            // no call back to the view.
            public void handlePublishResult(Response<ActivitiesObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    AddActivitiesPresenter.this.getIView().onPublishSuccess();
                } else {
                    ProgressDialogUtils.dismiss();
                }
            }
        });
    }

    @Override
    public void uploadFile(ArrayList<ImageItem> items) {
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        // With no images there is nothing to upload, so success is reported at once with a null
        // list rather than an empty one, and the view's onUploadFileSuccess must accept null.
        if (items == null || items.isEmpty()) {
            getIView().onUploadFileSuccess(null);
        } else {
            int[] uploadFinish = {0};

            // 添加已上传的文件链接列表
            ArrayList<String> fileUrls = new ArrayList<>();
            ((FileModel) mModels.get("file")).uploadFile(getIView(), "activity", items, new Subscriber() {

                @Override
                public void onNext(Object o) {
                    // Each emitted item is cast to String and taken as the file path returned for
                    // one uploaded image.
                    String url = (String) o;
                    addFileUrl(url);
                }

                @Override
                public void onCompleted() {
                    // Success needs one link per image. With three images and three links the list
                    // goes to the view; with three images and only two links the view gets
                    // onPublishFail instead.
                    if (items.size() == fileUrls.size()) {
                        getIView().onUploadFileSuccess(fileUrls);
                    } else {
                        getIView().onPublishFail();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // After onError, onCompleted is not called, so the dialog is closed and the
                    // view is told of the failure here.
                    ProgressDialogUtils.dismiss();
                    getIView().onPublishFail();
                }

                public void addFileUrl(String url) {
                    // The returned path is placed into the UrlConstant.FILE_URL format template to
                    // build the full link kept in the list.
                    url = String.format(UrlConstant.FILE_URL, url);
                    fileUrls.add(url);
                }
            });
        }
    }
}
