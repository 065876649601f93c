/*
 * Defines the calls between the feedback screen and its presenter: the view receives upload and
 * submit outcomes, and the presenter uploads images and submits feedback.
 */
package com.rallato.hibaby.ui.setting;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class FeedbackContact {

    public interface View {
        void onFeedbackSuccess();

        void onFeedbackFail();

        void onUploadFileSuccess(ArrayList<String> urls);
    }

    public interface Presenter {
        void addFeedback(String title, String content, String urls);

        void uploadFile(ArrayList<ImageItem> paths);
    }
}
