/*
 * Contract for the image-plan screen: the presenter uploads images and saves a plan from dates,
 * image URLs and a class id, and the view receives each outcome.
 */
package com.rallato.hibaby.ui.plan;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class AddPlanImageContact {


    public interface View {

        void onAddPlanSuccess();
        void onPublishFail();

        void onUploadFileSuccess(ArrayList<String> picUrls);
    }


    public interface Presenter {
        void addPlan(String startTime, String endTime, String picUrl, String classId);

        void uploadFile(ArrayList<ImageItem> selectedImages);
    }
}
