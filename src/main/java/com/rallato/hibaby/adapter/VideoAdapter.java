package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.VideoClassObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.GlideUtils;

import java.util.List;

/**
 * Rooms with monitors: the room name, its number of monitors and the first monitor's picture.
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
        int monitorCount = room.monitors == null ? 0 : room.monitors.size();
        holder.tvName.setText(room.roomName);
        holder.tvCount.setText(holder.itemView.getResources().getString(R.string.video_txt_monitor_count, monitorCount));
        if (monitorCount > 0) {
            GlideUtils.loadImageViewError(holder.ivImage.getContext(), room.monitors.get(0).imgurl, holder.ivImage, R.drawable.ic_default_image);
        } else {
            GlideUtils.loadImageView(holder.ivImage.getContext(), R.drawable.ic_default_image, holder.ivImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(room, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCount)
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
