/*
 * Represents one payment record for a student and builds display text from it. getPayTypeDesc
 * picks a string resource by payType and appends the amount formatted by PriceUtils. The amount
 * reaches it through getPayAmount, which supplies "0" when the field is empty. This keeps the
 * BigDecimal conversion from receiving null or "".
 */
package com.rallato.hibaby.ui.payment.object;

import android.content.Context;
import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.BaseStudentObject;
import com.rallato.hibaby.common.utils.PriceUtils;

import java.math.BigDecimal;

public class PaymentRecordObject extends BaseStudentObject {
    public String recordId, paymentName, paymentId, parentName, parentLastName, channelName, payTime, remark;
    public String payAmount;
    public int payType;

    /**
     * Puts the parent's last name first, then a space and the first name; a null part prints as
     * the text "null".
     */
    public String getParentName() {
        return String.format("%s %s", parentLastName, parentName);
    }

    /**
     * Produces "label: price" for payType 1 to 4, reading the label from the context's resources.
     * new BigDecimal throws NumberFormatException if payAmount holds non-numeric text.
     */
    public String getPayTypeDesc(Context context) {
        String message = "";
        switch (payType) {
            case 1:
                message = String.format("%s: %s", context.getResources().getString(R.string.cost_record_txt_cycle_month), PriceUtils.format(new BigDecimal(getPayAmount())));
                break;
            case 2:
                message = String.format("%s: %s", context.getResources().getString(R.string.cost_record_txt_cycle_semester), PriceUtils.format(new BigDecimal(getPayAmount())));
                break;
            case 3:
                message = String.format("%s: %s", context.getResources().getString(R.string.cost_record_txt_cycle_schoolyear), PriceUtils.format(new BigDecimal(getPayAmount())));
                break;
            case 4:
                message = String.format("%s: %s", context.getResources().getString(R.string.cost_record_txt_cycle_single), PriceUtils.format(new BigDecimal(getPayAmount())));
                break;
            // Any other payType leaves the message empty, so callers get "" rather than null.
            default:
                break;
        }
        return message;
    }

    /**
     * An empty or null amount is reported as "0", which new BigDecimal parses as zero.
     */
    public String getPayAmount() {
        if (TextUtils.isEmpty(payAmount)) {
            return "0";
        }
        return payAmount;
    }
}
