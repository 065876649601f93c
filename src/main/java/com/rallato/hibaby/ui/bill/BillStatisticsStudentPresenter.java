/*
 * Fetches per-student bill statistics for a count request and passes them to the student
 * statistics screen. getiModelMap wraps one BillModel, built from the view, in the map that
 * loadModelMap keys as "bill". getList reads that same key back from mModels and casts it, so the
 * key and the model type must stay in step. Only a response with code 0 reaches onGetListSuccess.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BillModel;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByStudentObject;

import java.util.HashMap;

public class BillStatisticsStudentPresenter extends BasePresenter<BillStatisticsStudentActivity> implements BillStatisticsStudentContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BillModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only iModels[0] is stored; further models are ignored, and an empty call throws
        // ArrayIndexOutOfBoundsException.
        map.put("bill", iModels[0]);
        return map;
    }

    @Override
    public void getList(BillCountRequest countRequest) {
        ((BillModel) mModels.get("bill")).getStatisticsStudent(countRequest, new BaseSubscriber<Response<BillStatisticsByStudentObject>>(getIView()) {
            @Override
            public void onNext(Response<BillStatisticsByStudentObject> response) {
                super.onNext(response);
                if (0 == response.code) {
                    getIView().onGetListSuccess(response.data);
                }
            }
        });
    }
}
