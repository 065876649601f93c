/*
 * Fetches payment records and their totals through a PaymentModel stored under the key "payment",
 * and reports results to PaymentRecordListActivity. Each fetch passes a BaseSubscriber whose
 * onNext casts the raw object to the expected Response type and treats code 0 as success. A failed
 * list fetch, whether from an error or a non-zero code, calls onGetDataFail so the activity can
 * restore its page. A failed count fetch reports nothing to the view.
 */
package com.rallato.hibaby.ui.payment;

import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.ResponsePageObject;
import com.rallato.hibaby.common.net.model.PaymentModel;
import com.rallato.hibaby.ui.payment.object.PaymentCountObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordRequest;

import java.util.HashMap;

public class PaymentRecordListPresenter extends BasePresenter<PaymentRecordListActivity> implements PaymentRecordListContact.Presenter {

    @Override
    public HashMap<String, IModel> getiModelMap( ) {
        // The model is built with the current view and stored by loadModelMap. Its key must match
        // the lookups in getData and getCount.
        return loadModelMap(new PaymentModel(getIView()));
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> modelHashMap = new HashMap<>();
        // Only the first model passed is kept. Extra arguments are ignored, and a call with no
        // arguments throws.
        modelHashMap.put("payment", iModels[0]);
        return modelHashMap;
    }

    @Override
    public void getData(PaymentRecordRequest request) {
        ((PaymentModel) mModels.get("payment")).getPaymentRecordList(request, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                // The unchecked cast assumes the model emits a paged Response of
                // PaymentRecordObject. Any other type throws ClassCastException.
                handleDataResponse((Response<ResponsePageObject<PaymentRecordObject>>) o);
            }

            @Override
            public void onCompleted( ) {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base handling, the view is notified so it can undo a load-more page
                // increment and stop its spinners.
                PaymentRecordListPresenter.this.getIView().onGetDataFail();
            }

            public void handleDataResponse(Response<ResponsePageObject<PaymentRecordObject>> response) {
                // The base onNext runs first. A code of 0 then passes on the page's list and
                // hasNextPage, and any other code is treated as a failure.
                super.onNext(response);
                if (0 == response.code) {
                    PaymentRecordListPresenter.this.getIView().onGetDataSuccess(response.data.list,response.data.hasNextPage);
                } else {
                    PaymentRecordListPresenter.this.getIView().onGetDataFail();
                }
            }
        });
    }

    @Override
    public void getCount(PaymentRecordRequest request) {
        ((PaymentModel) mModels.get("payment")).getPaymentRecordCount(request, new BaseSubscriber(getIView()) {
            @Override
            public void onNext(Object o) {
                handleCountResponse((Response<PaymentCountObject>) o);
            }

            @Override
            public void onCompleted( ) {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void handleCountResponse(Response<PaymentCountObject> response) {
                super.onNext(response);
                // Non-zero codes are dropped without notice, so the shown total stays unchanged.
                if (0 == response.code) {
                    PaymentRecordListPresenter.this.getIView().onGetCountSuccess(response.data);
                }
            }
        });
    }
}
