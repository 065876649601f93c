/*
 * Binds a per-student record row with the student name, the pay time from
 * DateUtils.formatDateTotal and a signed amount, but no payment name. The sign comes from the
 * listener set through setExcessiveObj. Type 1, or no listener, shows the plain price, and any
 * other type adds a leading minus. The type is read on each setData, so the listener must be set
 * before binding.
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

@Layout(R.layout.item_payment_student_record)
public class PaymentStudentRecordItem extends AbstractItem<PaymentRecordObject> {
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvStudentName)
    TextView tvStudentName;

    @BindView(R.id.tvTime)
    TextView tvTime;

    private OnExcessiveListener excessiveListener;

    public PaymentStudentRecordItem(View view) {
        super(view);
    }

    @Override
    public void setData(PaymentRecordObject item, int position) {
        tvStudentName.setText(item.getStudentName());
        tvTime.setText(DateUtils.formatDateTotal(item.payTime));
        // Type 0 and type 2 both take the negative branch; only exactly 1 gives a positive amount.
        int v_type = excessiveListener != null ? excessiveListener.getType() : 1;
        CharSequence r_amount;
        if (1 == v_type) {
            r_amount = PriceUtils.format(new BigDecimal(item.getPayAmount()));
        } else {
            r_amount = String.format("-%s", PriceUtils.format(new BigDecimal(item.getPayAmount())));
        }
        tvAmount.setText(r_amount);
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // Null resets the row to the positive default; an object that lacks the interface throws
        // ClassCastException here.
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
