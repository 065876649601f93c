/*
 * Binds one route summary row. The name, plate number and student count appear as "label: value"
 * lines, and two status icons are shown or removed based on flags on the route object.
 */
package com.rallato.hibaby.ui.bus.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;

@Layout(R.layout.item_bus_route)
public class BusRouteItem extends AbstractItem<BusRouteObject> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPlateNumber)
    TextView tvPlateNumber;
    @BindView(R.id.tvStudentNumber)
    TextView tvStudentNumber;
    @BindView(R.id.ivTeacherStatus)
    ImageView ivTeacherStatus;
    @BindView(R.id.ivRouteStatus)
    ImageView ivRouteStatus;

    public BusRouteItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BusRouteObject busRouteObject, int position) {
        tvName.setText(String.format("%s: %s", itemView.getResources().getString(R.string.bus_txt_route_name), busRouteObject.routeName));
        tvPlateNumber.setText(String.format("%s: %s", itemView.getResources().getString(R.string.bus_txt_plate_number), busRouteObject.busNumber));
        // %d requires an integral studentCount; a non-integral value throws
        // IllegalFormatConversionException.
        tvStudentNumber.setText(String.format("%s: %d", itemView.getResources().getString(R.string.bus_txt_student), busRouteObject.studentCount));
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        ivTeacherStatus.setVisibility(busRouteObject.canStop ? View.VISIBLE : View.GONE);
        // Only a busStatus of exactly 1 shows the route icon; every other value hides it.
        ivRouteStatus.setVisibility(1 == busRouteObject.busStatus ? View.VISIBLE : View.GONE);
    }
}
