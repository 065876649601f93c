/*
 * Shows one PhoneAreaCode row of a list by writing data.getShowName() into item_country_name each
 * time the adapter binds data. The row layout comes from the Layout annotation.
 */
package com.rallato.hibaby.ui.login.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;

@Layout(R.layout.item_country)
public class CountryItem extends AbstractItem<PhoneAreaCode> {
    @BindView(R.id.item_country_name)
    TextView item_country_name;

    public CountryItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(PhoneAreaCode data, int pos) {
        item_country_name.setText(data.getShowName());
    }

}
