/*
 * Fetches one page of payment slips through PaymentModel and reports the outcome to
 * PaymentListActivity. A response with code 0 delivers its list and hasNextPage. Any other code
 * and any stream error both end in onGetDataFail.
 */
package com.rallato.hibaby.ui.payment;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.PaymentModel;
import com.rallato.hibaby.ui.payment.object.PaymentObject;

import java.util.HashMap;

public class PaymentListPresenter extends BasePresenter<PaymentListActivity> implements PaymentListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new PaymentModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // The key "payment" is the one getData reads back from mModels, and only the first model
        // passed in is kept.
        map.put("payment", iModels[0]);
        return map;
    }

    @Override
    public void getData(int pageIndex, String type) {
        ((PaymentModel) mModels.get("payment")).getPaymentList(type, pageIndex, new BaseSubscriber<Response<ResponsePageObject<PaymentObject>>>(getIView()) {
            @Override
            public void onNext(Response<ResponsePageObject<PaymentObject>> data) {
                handleResponse(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getIView().onGetDataFail();
            }

            public void handleResponse(Response<ResponsePageObject<PaymentObject>> data) {
                // The base subscriber sees the response before the code check.
                super.onNext(data);
                if (0 == data.code) {
                    getIView().onGetDataSuccess(data.data.list, data.data.hasNextPage);
                } else {
                    getIView().onGetDataFail();
                }
            }
        });
    }
}
