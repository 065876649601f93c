/*
 * Drives publishing a dynamic post. It builds the camera, album and video option list, uploads
 * images or a video through the file model, and publishes content with the resulting URLs through
 * the dynamic model. Each outcome goes back to the activity through the View callbacks. A progress
 * dialog is shown while uploading and is dismissed on the failure paths.
 */
package com.rallato.hibaby.ui.dynamic;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.DynamicObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.DynamicModel;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.UserManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class AddDynamicPresenter extends BasePresenter<AddDynamicActivity>
    implements AddDynamicContact.Presenter {
  @Override public HashMap<String, IModel> getiModelMap() {
    return loadModelMap(new DynamicModel(getIView()), new FileModel(getIView()));
  }

  /**
   * The argument order matters: the first model is stored as "dynamic" and the second as "file",
   * and fewer than two arguments throws an ArrayIndexOutOfBoundsException.
   */
  @Override public HashMap<String, IModel> loadModelMap(IModel... iModels) {
    HashMap<String, IModel> iModelMap = new HashMap<>();
    iModelMap.put("dynamic", iModels[0]);
    iModelMap.put("file", iModels[1]);
    return iModelMap;
  }

  @Override public void publish(String content, String classes, String images, String video,
      String mediaType) {
    DynamicModel dynamicModel = (DynamicModel) mModels.get("dynamic");
    // The school id is read from the current user at call time and sent with the post.
    dynamicModel.add(content, classes, images, UserManager.getInstance().getSchoolId(), video,
        mediaType, new BaseSubscriber(getIView()) {
          @Override public void onNext(Object o) {
            handleResponse((Response<DynamicObject>) o);
          }

          @Override public void onCompleted() {
            super.onCompleted();
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            ProgressDialogUtils.dismiss();
          }

          public void handleResponse(Response<DynamicObject> response) {
            super.onNext(response);
            // Only code 0 reports success to the view; any other code just dismisses the dialog
            // and does not call onPublishFail.
            if (response.code == 0) {
              AddDynamicPresenter.this.getIView().onPublishSuccess();
            } else {
              ProgressDialogUtils.dismiss();
            }
          }
        });
  }

  @Override public void uploadFile(ArrayList<ImageItem> imageItems) {
    // The dialog is shown before the empty check, so a null or empty list still raises it while
    // the view receives null instead of a list.
    ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
    if (imageItems == null || imageItems.isEmpty()) {
      getIView().onUploadFileSuccess(null);
      return;
    }
    final int[] count = { 0 };
    final ArrayList<ImageItem> images = imageItems;
    final ArrayList<String> urls = new ArrayList<>();
    FileModel fileModel = (FileModel) mModels.get("file");
    fileModel.uploadFile(getIView(), "moments", images,
        new Subscriber() {
          @Override public void onNext(Object o) {
            appendFileUrl((String) o);
          }

          @Override public void onCompleted() {
            // Success requires one URL per image, so 3 images yielding only 2 URLs report
            // onPublishFail. Neither branch dismisses the dialog.
            if (images.size() == urls.size()) {
              getIView().onUploadFileSuccess(urls);
            } else {
              getIView().onPublishFail();
            }
          }

          @Override public void onError(Throwable e) {
            // An error closes the dialog and reports the failure to the view.
            ProgressDialogUtils.dismiss();
            getIView().onPublishFail();
          }

          private void appendFileUrl(String url) {
            // Each returned path is formatted into the FILE_URL pattern before it is collected.
            String fileUrl = String.format(UrlConstant.FILE_URL, url);
            urls.add(fileUrl);
          }
        });
  }

  @Override public void uploadVideo(String filePath) {
    ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
    FileModel fileModel = (FileModel) mModels.get("file");
    fileModel.uploadVideo(getIView(), filePath, new Subscriber() {
      @Override public void onCompleted() {
        ProgressDialogUtils.dismiss();
        // Unsubscribes after completion unless that has already happened.
        if (!isUnsubscribed()) unsubscribe();
      }

      @Override public void onError(Throwable e) {
        ProgressDialogUtils.dismiss();
        // A failed video upload only shows a toast, and no View callback is made.
        ToastUtils.show(getIView(), R.string.shortvideo_tips_upload_fail);
      }

      @Override public void onNext(Object o) {
        appendFileUrl((String) o);
      }

      // Each emitted path goes to the view immediately, with no count check as image uploads have.
      private void appendFileUrl(String path) {
        String fileUrl = String.format(UrlConstant.FILE_URL, path);
        getIView().onUploadVideoSuccess(fileUrl);
      }
    });
  }

  @Override public void getDynamicOptionInfo() {
    // Ids 0, 1 and 2 mark camera, album and album video, in the list's order.
    List<SingleObject> list = new ArrayList<>();
    SingleObject itemT = new SingleObject();
    itemT.id = 0;
    itemT.value = getIView().getResources().getString(R.string.dynamic_btn_camera);
    SingleObject itemF = new SingleObject();
    itemF.id = 1;
    itemF.value = getIView().getResources().getString(R.string.dynamic_btn_album);
    SingleObject itemV = new SingleObject();
    itemV.id = 2;
    itemV.value = getIView().getResources().getString(R.string.dynamic_btn_album_video);
    list.add(itemT);
    list.add(itemF);
    list.add(itemV);
    getIView().onGetDynamicOptionSuccess(list);
  }
}
