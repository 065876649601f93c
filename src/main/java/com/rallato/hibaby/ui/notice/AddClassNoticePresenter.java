/*
 * Drives the class-notice flow for AddClassNoticeActivity. uploadFile sends the picked images
 * through the file model and reports the collected URLs back to the view, and the view then calls
 * publish, which posts the notice through the notice model. Models are read from mModels under the
 * keys "notice" and "file" that loadModelMap assigns.
 */
package com.rallato.hibaby.ui.notice;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.net.model.NoticeModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.manager.UserManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class AddClassNoticePresenter extends BasePresenter<AddClassNoticeActivity> implements AddClassNoticeContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        // The argument order matters: loadModelMap maps the first argument to "notice" and the
        // second to "file", and the casts in publish and uploadFile expect exactly these classes.
        return loadModelMap(new NoticeModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // With fewer than two models this throws ArrayIndexOutOfBoundsException, and any extra
        // models are ignored.
        map.put("notice", iModels[0]);
        map.put("file", iModels[1]);
        return map;
    }

    @Override
    public void publish(String title, String content,String classIds,String imageIds) {
        HashMap<String, String> param = new HashMap<>();
        param.put("schoolId",UserManager.getInstance().getSchoolId());
        param.put("title",title);
        param.put("content",content);
        param.put("imgurl",imageIds);
        param.put("classIds",classIds);
        ((NoticeModel)mModels.get("notice")).addClassNotice(param, new BaseSubscriber(getIView()){

            @Override
            public void onNext(Object o) {
                handlePublishResponse((Response<NoticeObject>)o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            /***
             * 处理发布通知的返回数据
             */
            public void handlePublishResponse(Response<NoticeObject> response) {
                // BaseSubscriber's own onNext runs first, and then code 0 counts as success.
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onPublishSuccess();
                } else {
                    // On any other code only the progress dialog is closed; the view gets no
                    // failure callback, so the screen stays open with its input.
                    ProgressDialogUtils.dismiss();
                }
            }
        });
    }

    @Override
    public void uploadFile(final ArrayList<ImageItem> images) {
        // The dialog is shown before the empty check, so even without images it stays up until the
        // publish result closes it.
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        //没有图片信息就不用上传了
        if (null == images || images.isEmpty()) {
            getIView().onUploadFileSuccess(null);
            return;
        }
        final int[] count = {0};
        final ArrayList<String> locationList = new ArrayList<>();
        ((FileModel) mModels.get("file")).uploadFile(getIView(), "notice", images, new Subscriber() {
            @Override
            public void onCompleted() {
                // Each emitted value adds one URL, so a shortfall means at least one image
                // produced none. For example, three images with two URLs goes to onPublishFail.
                if (images.size() == locationList.size()) {
                    getIView().onUploadFileSuccess(locationList);
                } else {
                    //上传存在失败的
                    getIView().onPublishFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the dialog is closed and the view is told the upload failed.
                ProgressDialogUtils.dismiss();
                getIView().onPublishFail();
            }

            @Override
            public void onNext(Object o) {
                fillLocation((String) o);
            }

            public void fillLocation(String value) {
                // Each emitted string is substituted into UrlConstant.FILE_URL to form the image
                // address that is later sent with the notice.
                String imgUrl=String.format(UrlConstant.FILE_URL, value);
                locationList.add(imgUrl);
            }
        });
    }
}
