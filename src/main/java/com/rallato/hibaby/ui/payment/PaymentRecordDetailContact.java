/*
 * Contract for the record detail: fetch by payment and student id, then deliver the detail object
 * to the view.
 */
package com.rallato.hibaby.ui.payment;

import com.rallato.hibaby.ui.payment.object.PaymentRecordDetailObject;

public class PaymentRecordDetailContact {

    public interface View {
        void onGetDataSuccess(PaymentRecordDetailObject object);
    }

    public interface Presenter {
        void getData(String paymentId, String studentId);
    }
}
