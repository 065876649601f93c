/*
 * Pairs the presenter call that loads a payment by id with the view callback that receives the
 * loaded detail.
 */
package com.rallato.hibaby.ui.payment;

import com.rallato.hibaby.ui.payment.object.PaymentDetailObject;

public class PaymentDetailContact {
    public interface Presenter {
        void getData(String paymentId);
    }

    public interface View {
        void onGetDataSuccess(PaymentDetailObject detailObject);
    }
}
