/*
 * Binds one payment to a list row with four TextViews: name, amount, a paid-count line and a
 * status line. setExcessiveObj stores a listener, and setData reads its getType on every bind to
 * pick the wording. Type 1, or no listener, gives income labels; any other value gives refund
 * labels and a minus sign on the amount. The count and status strings each wrap one part in
 * braces, and ColorPhrase then colours that part apart from the rest; the status colour depends on
 * isExpired.
 */
package com.rallato.hibaby.ui.payment.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.ui.payment.object.PaymentObject;

import java.math.BigDecimal;

@Layout(R.layout.item_payment)
public class PaymentItem extends AbstractItem<PaymentObject> {
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    private OnExcessiveListener excessiveListener;

    public PaymentItem(View view) {
        super(view);
    }

    @Override
    public void setData(PaymentObject item, int position) {
        tvName.setText(item.paymentName);
        CharSequence r_amount, r_count, r_status;
        // The type is read fresh on each bind, so a listener whose type changes switches the
        // labels on the next setData; without a listener the row shows the income form.
        int v_type = excessiveListener != null ? excessiveListener.getType() : 1;
        if (1 == v_type) {
            r_amount = String.format("%s: %s", tvAmount.getContext().getString(R.string.cost_txt_income_amount), PriceUtils.format(new BigDecimal(item.getPayAmount())));
            // Example: payCount 3 and payTotal 10 give "label ({3}/10)", where the braces mark the
            // 3 for the inner colour applied below.
            r_count = String.format("%s ({%s}/%s)", tvAmount.getContext().getString(R.string.cost_txt_income_count), item.payCount, item.payTotal);
            r_status = String.format("%s: {%s}", tvAmount.getContext().getString(R.string.cost_txt_income_status),
                    tvAmount.getContext().getString(item.isExpired ? R.string.cost_record_txt_closed : R.string.cost_record_txt_paymenting));
        } else {
            r_amount = String.format("%s: -%s", tvAmount.getContext().getString(R.string.cost_txt_refund_amount), PriceUtils.format(new BigDecimal(item.getPayAmount())));
            r_count = String.format("%s ({%s}/%s)", tvAmount.getContext().getString(R.string.cost_txt_refund_count), item.payCount, item.payTotal);
            r_status = String.format("%s: {%s}", tvAmount.getContext().getString(R.string.cost_txt_refund_status),
                    tvAmount.getContext().getString(item.isExpired ? R.string.cost_record_txt_closed : R.string.cost_txt_refund_ing));
        }
        // The braced part turns light green and the rest 666666 grey; on the status line the
        // braced word is orange when isExpired is true, else light green, on 333333.
        r_count = ColorPhrase.from(r_count.toString()).withSeparator("{}").innerColor(itemView.getResources().getColor(R.color.color_light_green)).outerColor(itemView.getResources().getColor(R.color.color_666666)).format();
        r_status = ColorPhrase.from(r_status.toString()).withSeparator("{}").innerColor(itemView.getResources().getColor(item.isExpired ? R.color.color_orange : R.color.color_light_green)).outerColor(itemView.getResources().getColor(R.color.color_333333)).format();
        tvAmount.setText(r_amount);
        tvCount.setText(r_count);
        tvStatus.setText(r_status);
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // A null obj leaves the listener null, which restores the income default; any other object
        // must implement OnExcessiveListener or this cast throws ClassCastException.
        excessiveListener = (OnExcessiveListener) obj;
    }

    public interface OnExcessiveListener {
        int getType();
    }
}
