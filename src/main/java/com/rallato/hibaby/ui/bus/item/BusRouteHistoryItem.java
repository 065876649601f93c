/*
 * Shows one past bus trip as a single line: the begin time and the end time, each formatted by
 * DateUtils and joined by a full-width tilde.
 */
package com.rallato.hibaby.ui.bus.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.ui.bus.object.BusRouteHistoryObject;

@Layout(R.layout.item_bus_route_history)
public class BusRouteHistoryItem extends AbstractItem<BusRouteHistoryObject> {
    @BindView(R.id.tvName)
    TextView tvName;

    public BusRouteHistoryItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BusRouteHistoryObject busRouteHistoryObject, int position) {
        // Begin and end use different formatters, formatDateHalf and formatDateToHm, so the two
        // halves of the range are rendered in separate styles.
        String time = String.format("%s～%s", DateUtils.formatDateHalf(busRouteHistoryObject.beginTime),
                DateUtils.formatDateToHm(busRouteHistoryObject.endTime));
        tvName.setText(time);
    }
}
