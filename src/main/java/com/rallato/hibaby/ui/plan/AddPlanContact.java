/*
 * Pairs the plan-editing screen's view callbacks with its presenter requests: the presenter
 * fetches plan days for a start and end range, a time template, uploads images and saves a week
 * plan, and View receives each result or a publish failure.
 */
package com.rallato.hibaby.ui.plan;

import com.rallato.hibaby.bean.PlanDayObject;
import com.rallato.hibaby.bean.PlanTimeObject;
import com.rallato.hibaby.bean.PlanWeekObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class AddPlanContact {


    public interface View {
        void onGetTemplate(ArrayList<PlanTimeObject> list);

        void onUpdateSuccess(PlanWeekObject object);

        void onGetDataSuccess(ArrayList<PlanDayObject> list);

        void onPublishFail();

        void onUploadFileSuccess(ArrayList<String> picUrls);
    }


    public interface Presenter {
        void updateData(PlanWeekObject weekPlan);

        void getData(String start, String end);

        void getTemplate();

        void uploadFile(ArrayList<ImageItem> selectedImages);
    }
}
