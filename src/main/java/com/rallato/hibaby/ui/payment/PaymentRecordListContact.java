/*
 * Defines the contract between the payment record list screen and its presenter. The presenter
 * loads a page of records and a total for a request, and reports back through the three view
 * callbacks.
 */
package com.rallato.hibaby.ui.payment;

import com.rallato.hibaby.ui.payment.object.PaymentCountObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordRequest;

import java.util.ArrayList;

public class PaymentRecordListContact {

    public interface View {
        void onGetDataSuccess(ArrayList<PaymentRecordObject> list , boolean hasNext);
        void onGetDataFail();
        void onGetCountSuccess(PaymentCountObject object);
    }

    public interface Presenter {
        void getData(PaymentRecordRequest request);
        void getCount(PaymentRecordRequest request);
    }
}
