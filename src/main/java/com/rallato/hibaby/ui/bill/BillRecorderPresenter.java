/*
 * Loads the bill record list for BillRecorderActivity through a BillModel and hands the rows to
 * the activity. getiModelMap builds the model around the view, loadModelMap stores it under
 * "bill", and getData fetches it by that key.
 */
package com.rallato.hibaby.ui.bill;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.BillModel;
import com.rallato.hibaby.ui.bill.object.BillRecorderObject;

import java.util.ArrayList;
import java.util.HashMap;

public class BillRecorderPresenter extends BasePresenter<BillRecorderActivity> implements BillRecorderContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new BillModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only iModels[0] is kept, and a call with no models throws. getData reads this same key.
        map.put("bill", iModels[0]);
        return map;
    }

    @Override
    public void getData() {
        ((BillModel) mModels.get("bill")).getBillRecorderList(new BaseSubscriber<Response<ArrayList<BillRecorderObject>>>(getIView()) {
            @Override
            public void onNext(Response<ArrayList<BillRecorderObject>> response) {
                super.onNext(response);
                // The view hears from this subscriber only when the code is 0; any other code
                // passes nothing to it.
                if (0 == response.code) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }
}
