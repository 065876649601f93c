/*
 * Contract between the home screen and its presenter: fetch totals for a date range, then deliver
 * them to the view.
 */
package com.rallato.hibaby.ui.payment;

import com.rallato.hibaby.ui.payment.object.PaymentCountObject;

public class PaymentHomeContact {
    public interface View {
        void onGetDataSuccess(PaymentCountObject data);
    }

    public interface Presenter {
        void getData(String beginDate, String endDate);
    }
}
