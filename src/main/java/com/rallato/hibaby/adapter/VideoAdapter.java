/*
 * Rebuilds a room row from scratch on each bind: the name, a formatted count, and one freshly
 * inflated text row per monitor inside layoutMonitors. Only the monitor rows get click handlers;
 * the room row itself has none. The position argument the listener receives is therefore a monitor
 * index, not an adapter position.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.VideoClassObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

/**
 * Rooms with their monitors: the room name, its number of monitors and a row per monitor. A tap on
 * a monitor hands on the room and the monitor's index in it, as VideoDetailActivity reads them.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private final List<VideoClassObject> rooms;
    private OnItemClickListener<VideoClassObject> itemClickListener;

    public VideoAdapter(List<VideoClassObject> rooms) {
        this.rooms = rooms;
    }

    public void setOnItemClickListener(OnItemClickListener<VideoClassObject> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VideoClassObject room = rooms.get(position);
        // A null monitor list counts as zero, which gives a count of 0 and no monitor rows instead
        // of an exception.
        int monitorCount = room.monitors == null ? 0 : room.monitors.size();
        holder.tvName.setText(room.roomName);
        // The count is the format argument of the string resource, so a room with 3 monitors fills
        // in 3.
        holder.tvCount.setText(holder.itemView.getResources().getString(R.string.video_txt_monitor_count, monitorCount));
        // Clears the rows left by the room this recycled holder showed before; without this,
        // monitor rows would pile up across binds.
        holder.layoutMonitors.removeAllViews();
        for (int i = 0; i < monitorCount; i++) {
            // Copied into a final local so the anonymous listener can capture it; the second
            // monitor of a room reports index 1.
            final int index = i;
            // The container is passed as parent for layout params, but the row is not attached
            // here; addView below attaches it.
            TextView row = (TextView) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_video_monitor, holder.layoutMonitors, false);
            row.setText(room.monitors.get(i).name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(room, v, index);
                    }
                }
            });
            holder.layoutMonitors.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.layoutMonitors)
        LinearLayout layoutMonitors;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
