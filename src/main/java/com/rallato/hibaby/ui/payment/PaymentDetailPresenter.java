/*
 * Loads one payment's details for the detail screen. getiModelMap builds a PaymentModel on the
 * activity and stores it under payment. getData passes the payment id to that model and forwards
 * the detail object to the screen only when the response code is 0.
 */
package com.rallato.hibaby.ui.payment;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.PaymentModel;
import com.rallato.hibaby.ui.payment.object.PaymentDetailObject;

import java.util.HashMap;

public class PaymentDetailPresenter extends BasePresenter<PaymentDetailActivity> implements PaymentDetailContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap() {
        return loadModelMap(new PaymentModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> map = new HashMap<>();
        // Only the first model is kept. Its key must match the one getData reads, and an empty
        // argument list would throw ArrayIndexOutOfBoundsException.
        map.put("payment", iModels[0]);
        return map;
    }

    @Override
    public void getData(String paymentId) {
        ((PaymentModel) mModels.get("payment")).getPaymentDetail(paymentId, new BaseSubscriber<Response<PaymentDetailObject>>(getIView()) {
            @Override
            public void onNext(Response<PaymentDetailObject> response) {
                // The base subscriber handles the response first; a non-zero code produces no
                // success callback.
                super.onNext(response);
                if (0 == response.code) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }
}
