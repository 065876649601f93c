/*
 * Binds a payment record row showing student name, payment name, pay time formatted by
 * DateUtils.formatDateTotal, and amount. The sign of the amount comes from the listener stored by
 * setExcessiveObj. Type 1, or no listener, shows the plain price, and any other value adds a minus
 * in front. The type is read only while binding, so setExcessiveObj must come before setData for
 * the sign to apply.
 */
package com.rallato.hibaby.ui.payment.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.ui.payment.object.PaymentRecordObject;

import java.math.BigDecimal;

@Layout(R.layout.item_payment_record)
public class PaymentRecordItem extends AbstractItem<PaymentRecordObject> {
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvStudentName)
    TextView tvStudentName;

    @BindView(R.id.tvTime)
    TextView tvTime;

    private OnExcessiveListener excessiveListener;

    public PaymentRecordItem(View view) {
        super(view);
    }

    @Override
    public void setData(PaymentRecordObject item, int position) {
        tvStudentName.setText(item.getStudentName());
        tvName.setText(item.paymentName);
        tvTime.setText(DateUtils.formatDateTotal(item.payTime));
        int v_type = excessiveListener != null ? excessiveListener.getType() : 1;
        CharSequence r_amount;
        if (1 == v_type) {
            r_amount = PriceUtils.format(new BigDecimal(item.getPayAmount()));
        } else {
            // Example: if PriceUtils.format returns "20.00", type 2 shows "-20.00"; only the
            // displayed text changes, not the value.
            r_amount = String.format("-%s", PriceUtils.format(new BigDecimal(item.getPayAmount())));
        }
        tvAmount.setText(r_amount);
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // Null is accepted and restores the positive default; an object that does not implement
        // the interface makes this cast throw.
        excessiveListener = (OnExcessiveListener) obj;
    }

    public interface OnExcessiveListener {
        /**
         * 获取类型
         *
         * @return 1 时金额为正，其他为负
         */
        int getType();
    }
}
