/*
 * Binds one DriverObject to a row built from item_bus_driver, showing the driver's full name and
 * setting the check view's selected state from the object's isSelected flag.
 */
package com.rallato.hibaby.ui.bus.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.ui.bus.object.DriverObject;

@Layout(R.layout.item_bus_driver)
public class DriverItem extends AbstractItem<DriverObject> {

    @BindView(R.id.ivChecked)
    ImageView ivChecked;
    @BindView(R.id.tvName)
    TextView tvName;

    public DriverItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(DriverObject o, int p) {
        // Surname comes first: "Li" and "Wei" become "Li Wei". A null field prints as "null".
        tvName.setText(String.format("%s %s", o.driverLastName, o.driverName));
        ivChecked.setSelected(o.isSelected);
    }

}
