/*
 * Describes one payment item, holding its id, name, content, amount, times, pay counts and end
 * flags; subclasses add per-record or per-student detail.
 */
package com.rallato.hibaby.ui.payment.object;

import android.text.TextUtils;

import com.rallato.hibaby.bean.BaseTeacherObject;

public class PaymentObject extends BaseTeacherObject {
    public String paymentId, paymentName, paymentContent;
    public String payAmount;
    public String publishTime, deadline;
    public int payCount, payTotal;
    public boolean isExpired, manualEnd;

    /**
     * A null or empty amount becomes "0", so the result can go straight into new BigDecimal
     * without a null check.
     */
    public String getPayAmount() {
        if (TextUtils.isEmpty(payAmount)) {
            return "0";
        }
        return payAmount;
    }
}
