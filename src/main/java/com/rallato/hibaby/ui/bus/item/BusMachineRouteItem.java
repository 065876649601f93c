/*
 * Binds one bus route row: a coloured "label: route name" line, the route's stations joined by
 * hyphens, a check mark for the selected route, and a bottom bar with a start button on the last
 * row only. An OnExcessiveListener, handed in through setExcessiveObj before setData, supplies the
 * selected id and the row count, and it receives detail, row and start clicks. Without a listener,
 * no clicks are wired and the bottom bar stays hidden.
 */
package com.rallato.hibaby.ui.bus.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;
import com.rallato.hibaby.ui.bus.object.BusStationObject;

@Layout(R.layout.item_bus_machine_route)
public class BusMachineRouteItem extends AbstractItem<BusRouteObject> {
    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStation)
    TextView tvStation;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;

    @BindView(R.id.layoutBottom)
    ViewGroup layoutBottom;
    @BindView(R.id.tvStart)
    TextView tvStart;

    private OnExcessiveListener listener;

    public BusMachineRouteItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final BusRouteObject busRouteObject, int position) {
        // The label is wrapped in braces and "{}" is passed as the separator, together with
        // distinct inner and outer colours for the formatted text.
        CharSequence routeText = ColorPhrase
                .from(String.format("{%s}: %s", itemView.getContext().getResources().getString(R.string.bus_txt_route_name),
                        busRouteObject.routeName))
                .withSeparator("{}")
                .innerColor(itemView.getResources().getColor(R.color.color_333333))
                .outerColor(itemView.getResources().getColor(R.color.color_666666)).format();
        tvName.setText(routeText);

        StringBuffer stationName = new StringBuffer();
        // For stations A, B and C the loop yields "-A-B-C", and replaceFirst below strips the
        // leading hyphen to give "A-B-C"; an empty station list leaves the text empty.
        for (BusStationObject station : busRouteObject.stationList) {
            stationName.append("-").append(station.stationName);
        }
        CharSequence stationText = ColorPhrase
                .from(String.format("{%s}: %s", itemView.getContext().getResources().getString(R.string.bus_route_txt_stations),
                        stationName.toString().replaceFirst("-", "")))
                .withSeparator("{}")
                .innerColor(itemView.getResources().getColor(R.color.color_333333))
                .outerColor(itemView.getResources().getColor(R.color.color_666666)).format();
        tvStation.setText(stationText);
        String routeId = "";
        // Reset on every bind, so the bar appears only on the row that matches the last index,
        // even when this view showed it before.
        layoutBottom.setVisibility(View.GONE);
        if (listener != null) {
            routeId = listener.getSelectId();
            // Each listener captures the route object of this bind, so clicks report the route
            // currently shown.
            ivDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDetailClick(busRouteObject);
                }
            });
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(busRouteObject);
                }
            });

            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBottomClick();
                }
            });
            // With getCount() returning 4, only position 3 shows the bar.
            if ((position == listener.getCount() - 1)) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
        }

        // String.equals is called on routeId, so a null routeId on the route object simply yields
        // false.
        ivCheck.setSelected(routeId.equals(busRouteObject.routeId));
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // The cast throws ClassCastException for an object that does not implement
        // OnExcessiveListener; null leaves the listener unset.
        listener = (OnExcessiveListener) obj;
    }

    public interface OnExcessiveListener {
        String getSelectId();

        void onDetailClick(BusRouteObject busRouteObject);

        void onItemClick(BusRouteObject busRouteObject);

        void onBottomClick();

        int getCount();
    }
}
