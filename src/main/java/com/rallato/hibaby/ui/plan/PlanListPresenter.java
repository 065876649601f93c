/*
 * Fetches one day's plan for a class through PlanModel and passes successful responses to the
 * activity. Both models are built with the activity as their view and stored under the keys "plan"
 * and "class". getData looks up the "plan" entry, so the argument order in getiModelMap matters.
 */
package com.rallato.hibaby.ui.plan;

import com.rallato.hibaby.bean.PlanDayObject;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.ClassModel;
import com.rallato.hibaby.common.net.model.PlanModel;

import java.util.HashMap;

public class PlanListPresenter extends BasePresenter<PlanListActivity> implements PlanListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(
                new PlanModel(getIView()),
                new ClassModel(getIView())
        );
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Index 0 must be the plan model, because getData casts the "plan" entry to PlanModel;
        // with fewer than two arguments, the second put throws ArrayIndexOutOfBoundsException.
        map.put("plan", iModels[0]);
        map.put("class", iModels[1]);
        return map;
    }

    /**
     * 获取某一天的课程表
     */
    @Override
    public void getData(String classId, String date) {
        ((PlanModel) mModels.get("plan")).getDayPlanList(date, classId, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The cast is unchecked; the payload type is taken on trust from getDayPlanList.
                handleResponse((Response<PlanDayObject>) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            private void handleResponse(Response<PlanDayObject> resp) {
                // Base handling runs for every response before the code is checked.
                super.onNext(resp);
                // Only code 0 counts as success; for any other code the view is not called, so the
                // previously shown rows stay on screen.
                if (resp.code == 0) {
                    getIView().onGetDataSuccess(resp.data);
                }
            }
        });
    }
}
