/*
 * Presenter for the add-plan screen: it fetches a week's day plans and the school's time template,
 * saves an edited week and uploads images. Each request goes through a model taken from the map
 * built by loadModelMap under the keys "plan" and "file". Each reply goes to a BaseSubscriber
 * subclass that forwards it to the base onNext and then calls back the activity only when the
 * response code is 0. The map-based updateData turns per-day plans and image URLs into a
 * PlanWeekObject and passes it to the single-argument updateData. uploadFile collects formatted
 * file URLs and reports success only when their count equals the number of images sent.
 */
package com.rallato.hibaby.ui.plan;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PlanDayObject;
import com.rallato.hibaby.bean.PlanObject;
import com.rallato.hibaby.bean.PlanTimeObject;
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
import com.rallato.hibaby.manager.UserManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Subscriber;

public class AddPlanPresenter extends BasePresenter<AddPlanActivity> implements AddPlanContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        // Argument order matters: loadModelMap stores index 0 as "plan" and index 1 as "file", so
        // swapping these would make the casts in the request methods fail.
        return loadModelMap(new PlanModel(getIView()), new FileModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> hashMap = new HashMap<>();
        // These keys must match the mModels lookups below, and fewer than two models would throw
        // ArrayIndexOutOfBoundsException here.
        hashMap.put("plan", iModels[0]);
        hashMap.put("file", iModels[1]);
        return hashMap;
    }

    @Override
    public void getData(String weekPlanDate, String presetId) {
        PlanModel planModel = (PlanModel) mModels.get("plan");
        // The model takes presetId before weekPlanDate, the reverse of this method's parameter
        // order.
        planModel.getWeekPlanList(presetId, weekPlanDate, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // Unchecked cast: the model must emit a Response whose data is a list of
                // PlanDayObject, or the view gets a mistyped list.
                handleWeekPlans((Response<ArrayList<PlanDayObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            protected void handleWeekPlans(Response<ArrayList<PlanDayObject>> response) {
                super.onNext(response);
                // Any non-zero code produces no view callback from this presenter.
                if (response.code == 0) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });

    }

    @Override
    public void getTemplate() {
        PlanModel planModel = (PlanModel) mModels.get("plan");
        // The school id comes from the UserManager singleton, so the template always follows the
        // signed-in user's school.
        planModel.getPlanTimeTemplate(UserManager.getInstance().getSchoolId(), new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleTemplates((Response<ArrayList<PlanTimeObject>>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            protected void handleTemplates(Response<ArrayList<PlanTimeObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    getIView().onGetTemplate(response.data);
                }
            }
        });
    }

    @Override
    public void updateData(final PlanWeekObject planWeekObject) {
        PlanModel planModel = (PlanModel) mModels.get("plan");
        planModel.updateWeekPlanList(planWeekObject, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleUpdateResult((Response<PlanWeekObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            protected void handleUpdateResult(Response<PlanWeekObject> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // The view receives the object that was sent, not response.data.
                    getIView().onUpdateSuccess(planWeekObject);
                }
            }
        });
    }

    /**
     * Builds one PlanDayObject per map entry. The key is the day's weekPlanDate and also the
     * lookup key into images, so a day with no image gets a null picUrl. Each value must be an
     * ArrayList of PlanObject or the cast fails. Day order follows HashMap iteration, which is
     * unordered. An empty map sends a week with an empty plan list.
     */
    public void updateData(HashMap<String, Object> plans, HashMap<String, String> images, PlanWeekObject planWeekObject) {
        // Collects one PlanDayObject per entry, in the order the HashMap iterator yields them.
        ArrayList<PlanDayObject> leftDatas = new ArrayList();
        Iterator iterator = plans.entrySet().iterator();
        while (true) {
            Map.Entry<String, Object> entry;
            String key;
            ArrayList<PlanObject> values;

            // The loop's only exit: once all entries are consumed, the list replaces
            // planWeekObject.plan and the week is saved through the single-argument overload.
            if (!iterator.hasNext()) {
                planWeekObject.plan = leftDatas;
                updateData(planWeekObject);
                return;
            }
            entry = (Map.Entry<String, Object>) iterator.next();
            key = entry.getKey();
            values = (ArrayList<PlanObject>) entry.getValue();
            PlanDayObject rightData = new PlanDayObject();
            rightData.picUrl = images.get(key);
            rightData.weekPlanDate = key;
            rightData.list = values;
            leftDatas.add(rightData);
        }
    }

    @Override
    public void uploadFile(final ArrayList<ImageItem> images) {
        // The dialog is shown here, but this subscriber dismisses it only in onError; after
        // completion, closing it is left to the view callbacks.
        ProgressDialogUtils.show(getIView(), R.string.tips_uploading);
        final ArrayList<String> urls = new ArrayList<>();
        FileModel fileModel = (FileModel) mModels.get("file");
        final ArrayList<ImageItem> finalImages = images;
        fileModel.uploadFile(getIView(), "weekPlan", images, new Subscriber() {
            @Override
            public void onCompleted() {
                // Example: with three images picked and two URLs received, 3 != 2 and
                // onPublishFail is called instead of onUploadFileSuccess.
                if (finalImages.size() == urls.size()) {
                    getIView().onUploadFileSuccess(urls);
                } else {
                    getIView().onPublishFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error dismisses the progress and shows the message as a toast, and neither
                // view result callback runs.
                ProgressDialogUtils.dismiss();
                ToastUtils.show(getIView(), e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                addFileUrl((String) o);
            }

            private void addFileUrl(String url) {
                // Each raw value from the model is expanded through String.format with
                // UrlConstant.FILE_URL, so urls holds full addresses in emission order.
                String realUrl = String.format(UrlConstant.FILE_URL, url);
                urls.add(realUrl);
            }
        });
    }
}
