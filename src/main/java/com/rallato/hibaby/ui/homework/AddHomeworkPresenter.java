/*
 * Drives the homework release for AddHomeworkActivity using two models stored under the keys
 * "homework" and "file". uploadFile shows a progress dialog, uploads the images, builds one URL
 * per uploaded file name, and hands the list back through onUploadFileSuccess. The activity then
 * calls publish, which sends the homework for the user's school. The dialog stays up across both
 * steps until a success, a failure or a non-zero response code closes it.
 */
package com.rallato.hibaby.ui.homework;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.net.model.HomeworkModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.manager.UserManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class AddHomeworkPresenter extends BasePresenter<AddHomeworkActivity> implements AddHomeworkContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new HomeworkModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelMap = new HashMap<>();
        // Relies on argument order: getiModelMap passes the homework model first and the file
        // model second.
        modelMap.put("homework", iModels[0]);
        modelMap.put("file", iModels[1]);
        return modelMap;
    }

    @Override
    public void publish(String title, String content, String classIds, String images) {
        ((HomeworkModel) mModels.get("homework")).add(
                UserManager.getInstance().getSchoolId(),
                classIds, title, content, images,
                new BaseSubscriber<Response<HomeworkObject>>(getIView()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Response<HomeworkObject> response) {
                        super.onNext(response);
                        // Code 0 triggers onPublishSuccess; any other code only dismisses the
                        // dialog, without calling onPublishFail.
                        if (response.code == 0) {
                            getIView().onPublishSuccess();
                        } else {
                            ProgressDialogUtils.dismiss();
                        }
                    }
                }
        );
    }

    @Override
    public void uploadFile(final ArrayList<ImageItem> images) {
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);

        // With no images the upload is skipped and the view gets null, which it turns into an
        // empty image id string.
        if (images == null || images.isEmpty()) {
            getIView().onUploadFileSuccess(null);
        } else {
            final int[] totalByAll = {0};
            final ArrayList<String> urls = new ArrayList<>();
            ((FileModel) mModels.get("file")).uploadFile(getIView(), "homework", images, new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    // Goes on to publish only if every image produced a URL; for example, three
                    // images with two URLs ends in onPublishFail.
                    if (images.size() == urls.size()) {
                        getIView().onUploadFileSuccess(urls);
                    } else {
                        getIView().onPublishFail();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // An upload error dismisses the dialog and reports the failure to the view.
                    ProgressDialogUtils.dismiss();
                    getIView().onPublishFail();
                }

                @Override
                public void onNext(String response) {
                    handleFileUrl(response);
                }

                private void handleFileUrl(String fileName) {
                    // Each returned file name is formatted into UrlConstant.FILE_URL to form its
                    // URL.
                    String url = String.format(UrlConstant.FILE_URL, fileName);
                    urls.add(url);
                }
            });

        }
    }

}
