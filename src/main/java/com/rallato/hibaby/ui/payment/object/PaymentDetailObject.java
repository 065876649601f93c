/*
 * Extends a payment with two lists of payment records: one for records marked paid and one for
 * unpaid.
 */
package com.rallato.hibaby.ui.payment.object;

import java.util.ArrayList;

public class PaymentDetailObject extends PaymentObject {
    public ArrayList<PaymentRecordObject> paidList, unpaidList;
}
