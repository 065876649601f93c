/*
 * Loads one page of growth records for a student through the GrowthModel stored under "growth" and
 * reports to GrowthRecordListActivity. getData passes an anonymous BaseSubscriber whose onNext
 * casts the result to a paged Response. On code 0 it hands the page list and hasNextPage to
 * onGetDataSuccess; otherwise it calls onGetDataFail, which an error also triggers.
 */
package com.rallato.hibaby.ui.growth;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.GrowthModel;
import com.rallato.hibaby.ui.growth.object.GrowthRecordObject;

import java.util.HashMap;

public class GrowthRecordListPresenter extends BasePresenter<GrowthRecordListActivity> implements GrowthRecordListContact.Presenter {
    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new GrowthModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelMap = new HashMap();
        // Only index 0 is read, so at least one model must be passed.
        modelMap.put("growth", iModels[0]);
        return modelMap;
    }

    @Override
    public void getData(String studentId, int pageIndex) {
        ((GrowthModel) mModels.get("growth")).getGrowthRecordList(studentId, pageIndex, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleRecordPageResponse((Response<ResponsePageObject<GrowthRecordObject>>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure lets the activity step a later page index back and stop its indicators.
                GrowthRecordListPresenter.this.getIView().onGetDataFail();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            public void handleRecordPageResponse(Response<ResponsePageObject<GrowthRecordObject>> response) {
                super.onNext(response);
                if (response.code == 0) {
                    // The page list may be null; the activity then skips adding but still applies
                    // hasNextPage.
                    GrowthRecordListPresenter.this.getIView().onGetDataSuccess(response.data.list, response.data.hasNextPage);
                } else {
                    GrowthRecordListPresenter.this.getIView().onGetDataFail();
                }
            }
        });
    }
}
