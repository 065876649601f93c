/*
 * Binds one stop in a route timeline: the stop name, with its arrival time when known, and an
 * arrived or not-arrived icon. The top and bottom connector views show only at the ends of the
 * list, and the bottom one is judged by the count from an optional listener.
 */
package com.rallato.hibaby.ui.bus.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.ui.bus.object.BusStationObject;

@Layout(R.layout.item_bus_route_station)
public class BusStationItem extends AbstractItem<BusStationObject> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.vTop)
    View vTop;
    @BindView(R.id.vBottom)
    View vBottom;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    private OnExcessiveListener listener;

    public BusStationItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BusStationObject busStationObject, int position) {
        // TextUtils.isEmpty treats both null and an empty arrival time as not yet arrived.
        if (TextUtils.isEmpty(busStationObject.arrivalTime)) {
            tvName.setText(busStationObject.stationName);
            ivIcon.setImageResource(R.drawable.ic_bus_not_arrived);
        } else {
            tvName.setText(String.format("%s(%s)", busStationObject.stationName, DateUtils.formatDateToHm(busStationObject.arrivalTime)));
            ivIcon.setImageResource(R.drawable.ic_bus_arrived);
        }
        // INVISIBLE keeps the connector's space. With getCount() returning 5, position 0 shows
        // vTop and position 4 shows vBottom, and a single stop shows both.
        vTop.setVisibility(0 == position ? View.VISIBLE : View.INVISIBLE);
        if (listener != null) {
            // Without a listener, vBottom keeps its previous visibility.
            vBottom.setVisibility(position == listener.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        listener = (OnExcessiveListener) obj;
    }

    public interface OnExcessiveListener {
        int getCount();
    }
}
