/*
 * Contract for the slip list: fetch one page of a type, then deliver its rows and next-page flag,
 * or a failure.
 */
package com.rallato.hibaby.ui.payment;

import com.rallato.hibaby.ui.payment.object.PaymentObject;

import java.util.ArrayList;

public class PaymentListContact {

    public interface View {
        void onGetDataSuccess(ArrayList<PaymentObject> list, boolean hasNextPage);

        void onGetDataFail();
    }

    public interface Presenter {
        void getData(int pageIndex, String type);
    }
}
