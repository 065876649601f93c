/*
 * Carries the filter and paging parameters of a payment-record query, including date bounds, class
 * and student selections and a min/max amount range.
 */
package com.rallato.hibaby.ui.payment.object;

import android.text.TextUtils;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.widget.calendar.CustomDate;

import java.math.BigDecimal;

public class PaymentRecordRequest extends BaseObject {
    public String type, size, min, max, studentIds, studentNames, end, nameKey;
    public String classIds, halfClassIds, begin;
    public CustomDate beginDate, endDate;
    /**
     * includeStudent starts at 1 and filterType at 0 unless the caller changes them.
     */
    public int page, includeStudent = 1, filterType = 0;

    /**
     * Converts the min text to BigDecimal, with empty or null giving zero; text that is not a
     * number makes the constructor throw.
     */
    public BigDecimal getMin() {
        if (TextUtils.isEmpty(min)) {
            return new BigDecimal(0);
        }
        return new BigDecimal(min);
    }

    /**
     * Uses the same rule as getMin: empty gives zero, so an unset range reads as 0 to 0.
     */
    public BigDecimal getMax() {
        if (TextUtils.isEmpty(max)) {
            return new BigDecimal(0);
        }
        return new BigDecimal(max);
    }

}
