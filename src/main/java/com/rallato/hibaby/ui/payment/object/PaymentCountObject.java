/*
 * Holds a refund total and an income total as strings; each getter substitutes "0" when its field
 * is null or empty, so callers always receive a value.
 */
package com.rallato.hibaby.ui.payment.object;

import android.text.TextUtils;

import com.rallato.hibaby.common.bean.BaseObject;

public class PaymentCountObject extends BaseObject {
    public String refund, income;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either case yields "0" rather than
     * null.
     */
    public String getIncome() {
        if (TextUtils.isEmpty(income)) {
            return "0";
        }
        return income;
    }

    public String getRefund() {
        if (TextUtils.isEmpty(refund)) {
            return "0";
        }
        return refund;
    }
}
