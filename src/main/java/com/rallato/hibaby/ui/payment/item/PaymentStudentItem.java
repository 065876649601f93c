/*
 * Shows only the student's name from a PaymentRecordObject in a row with a single TextView.
 * setExcessiveObj keeps the passed object as the listener only when it implements this class's own
 * OnExcessiveListener, and otherwise stores null. Because of that check, any object can be passed
 * without a cast failure.
 */
package com.rallato.hibaby.ui.payment.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.ui.payment.object.PaymentRecordObject;

@Layout(R.layout.item_payment_student)
public class PaymentStudentItem extends AbstractItem<PaymentRecordObject> {
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;

    private OnExcessiveListener excessiveListener;

    public PaymentStudentItem(View view) {
        super(view);
    }

    /**
     * Uses only getStudentName; the payment name, amount and time carried by the same object are
     * not shown in this row.
     */
    @Override
    public void setData(PaymentRecordObject item, int position) {
        tvStudentName.setText(item.getStudentName());
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // The student list hands every row the paid rows' listener; this row takes only its own.
        excessiveListener = obj instanceof OnExcessiveListener ? (OnExcessiveListener) obj : null;
    }

    public interface OnExcessiveListener {
        /**
         * 获取类型
         */
        int getType();
    }
}
