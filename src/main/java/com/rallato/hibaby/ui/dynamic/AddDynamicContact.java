/*
 * Defines the contract between the add-dynamic screen and its presenter. Presenter methods ask for
 * options, uploads and publishing, and View callbacks receive each result.
 */
package com.rallato.hibaby.ui.dynamic;

import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AddDynamicContact {

  public interface View {

    void onGetDynamicOptionSuccess(List<SingleObject> options);

    /**
     * The list may be null, which the presenter passes when there were no images to upload.
     */
    void onUploadFileSuccess(ArrayList<String> fileUrlList);

    void onUploadVideoSuccess(String fileUrl);

    void onPublishSuccess();

    void onPublishFail();
  }

  public interface Presenter {

    /**
     * 发布动态
     */
    void publish(String content, String classes, String images, String video, String mediaType);

    /**
     * 上传动态所关联的文件（图片）
     */
    void uploadFile(ArrayList<ImageItem> imageItems);

    /**
     * 上传视频
     */
    void uploadVideo(String filePath);

    /**
     * 获取动态选项列表
     */
    void getDynamicOptionInfo();
  }
}
