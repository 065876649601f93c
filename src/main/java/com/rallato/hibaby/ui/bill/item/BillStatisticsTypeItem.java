/*
 * Shows one bill type's name and its total in the statistics list, with a sign for positive
 * totals.
 */
package com.rallato.hibaby.ui.bill.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;

/**
 * 记账统计[种类]
 */
@Layout(R.layout.item_bill_statistics_type)
public class BillStatisticsTypeItem extends AbstractItem<BillTypeObject> {

    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.tvTypeAccount)
    TextView tvTypeAccount;

    public BillStatisticsTypeItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BillTypeObject data, int pos) {
        tvTypeName.setText(data.billTypeName);
        // Only amounts above zero are signed and formatted: "12" with inOrOut 1 shows "+" plus the
        // formatted 12. Zero or negative amounts, e.g. "0", are shown exactly as stored. A
        // non-numeric amount throws NumberFormatException.
        if(Double.parseDouble(data.amount) > 0){
            tvTypeAccount.setText(String.format("%s%s", (data.inOrOut == 1 ? "+" : "-"), PriceUtils.format(Double.parseDouble(data.amount))));
        } else {
            tvTypeAccount.setText(data.amount);
        }
    }
}
