/*
 * Loads payment counts for a date range for the payment home screen. getiModelMap builds a
 * PaymentModel on the activity and stores it under payment. getData passes the begin and end dates
 * to that model and forwards the count object to the screen only when the response code is 0.
 */
package com.rallato.hibaby.ui.payment;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.PaymentModel;
import com.rallato.hibaby.ui.payment.object.PaymentCountObject;

import java.util.HashMap;

public class PaymentHomePresenter extends BasePresenter<PaymentHomeActivity> implements PaymentHomeContact.Presenter {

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
    public void getData(String beginDate, String endDate) {
        ((PaymentModel) mModels.get("payment")).getPaymentCount(beginDate, endDate, new BaseSubscriber<Response<PaymentCountObject>>(getIView()) {
            @Override
            public void onNext(Response<PaymentCountObject> response) {
                // The base subscriber handles the response first; a non-zero code produces no
                // success callback here.
                super.onNext(response);
                if (0 == response.code) {
                    getIView().onGetDataSuccess(response.data);
                }
            }
        });
    }
}
