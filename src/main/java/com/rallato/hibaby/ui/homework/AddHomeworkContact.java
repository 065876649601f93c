/*
 * Pairs the view and presenter interfaces for releasing homework: the presenter uploads images and
 * publishes, and the view receives the uploaded file URLs and the publish outcome.
 */
package com.rallato.hibaby.ui.homework;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class AddHomeworkContact {

    public interface View {

        /**
         * 成功
         */
        void onPublishSuccess();

        /**
         * 失败
         */
        void onPublishFail();

        /**
         * 图片、文件上传成功后通知
         */
        void onUploadFileSuccess(ArrayList<String> fileUrls);

    }

    public interface Presenter {

        /**
         * 发布
         */
        void publish(String title, String content, String classIds, String images);

        /**
         * 上传文件
         */
        void uploadFile(ArrayList<ImageItem> images);

    }

}
