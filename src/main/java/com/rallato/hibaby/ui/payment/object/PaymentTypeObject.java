/*
 * Pairs a pay type code with an amount and turns them into a labelled price string. getAmount
 * guards the amount so that empty input becomes "0". getPayTypeDesc then parses that value with
 * BigDecimal and formats it through PriceUtils. The result is prefixed with the label chosen for
 * the code.
 */
package com.rallato.hibaby.ui.payment.object;

import android.content.Context;
import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.utils.PriceUtils;

import java.math.BigDecimal;

public class PaymentTypeObject extends BaseObject {
    public String amount;
    public int payType;

    /**
     * Returns "0" for null or empty text, so callers parsing the result never see an empty string.
     */
    public String getAmount() {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        return amount;
    }

    /**
     * Codes 1 to 4 select different label resources and otherwise share the same format. For
     * example, code 2 produces the semester label, a colon and the formatted amount.
     */
    public String getPayTypeDesc(Context context) {
        String message = "";
        switch (payType) {
            case 1:
                message = String.format("%s: %s", context.getResources().getString(R.string.cost_record_txt_cycle_month), PriceUtils.format(new BigDecimal(getAmount())));
                break;
            case 2:
                message = String.format("%s: %s", context.getResources().getString(R.string.cost_record_txt_cycle_semester), PriceUtils.format(new BigDecimal(getAmount())));
                break;
            case 3:
                message = String.format("%s: %s", context.getResources().getString(R.string.cost_record_txt_cycle_schoolyear), PriceUtils.format(new BigDecimal(getAmount())));
                break;
            case 4:
                message = String.format("%s: %s", context.getResources().getString(R.string.cost_record_txt_cycle_single), PriceUtils.format(new BigDecimal(getAmount())));
                break;
            // Unknown codes return an empty string, with no label and no amount.
            default:
                break;
        }
        return message;
    }

}
