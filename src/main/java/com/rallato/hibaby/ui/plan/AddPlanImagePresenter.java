/*
 * Carries out the image-plan screen's two network steps: uploadFile sends the images through the
 * file model and turns each returned file name into a URL, and addPlan saves the dates,
 * comma-joined URLs and class id through the plan model. The activity chains them, calling addPlan
 * from onUploadFileSuccess.
 */
package com.rallato.hibaby.ui.plan;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PlanWeekObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.common.net.model.PlanModel;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class AddPlanImagePresenter extends BasePresenter<AddPlanImageActivity> implements AddPlanImageContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new PlanModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... models) {
        HashMap<String, IModel> map = new HashMap<>();
        map.put("plan", models[0]);
        map.put("file", models[1]);
        return map;
    }

    @Override
    public void addPlan(String startTime, String endTime, String picUrl, String classId) {
        ((PlanModel) mModels.get("plan")).updateWeekPlanImage(startTime, endTime, picUrl, classId, new BaseSubscriber<Response<PlanWeekObject>>(getIView()) {
            @Override
            public void onNext(Response<PlanWeekObject> response) {
                super.onNext(response);
                // Only code 0 reports success; other codes get no handling here beyond
                // super.onNext.
                if (response.code == 0){
                    getIView().onAddPlanSuccess();
                }
            }
        });
    }

    @Override
    public void uploadFile(final ArrayList<ImageItem> images) {
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        // Collects one URL per onNext, filling the UrlConstant.FILE_URL format string with the
        // file name.
        final ArrayList<String> urls = new ArrayList<>();
        ((FileModel) mModels.get("file")).uploadFile(getIView(), "weekPlan", images, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // Success needs one URL per image, e.g. three images but only two names received
                // calls onPublishFail.
                if (images.size() == urls.size()) {
                    getIView().onUploadFileSuccess(urls);
                } else {
                    getIView().onPublishFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.show(getIView(), e.getMessage());
            }

            @Override
            public void onNext(String fileName) {
                addFileUrl(fileName);
            }

            private void addFileUrl(String fileName) {
                String url = String.format(UrlConstant.FILE_URL, fileName);
                urls.add(url);
            }
        });
    }
}
