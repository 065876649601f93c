/*
 * Shows media items in a RecyclerView as square thumbnails a third of the screen wide, each with a
 * formatted duration and a check box. At most one item can be checked at a time. selPostion holds
 * the checked position. A tap on the row or on its check area toggles that position, tells the
 * optional listener, and rebinds every row so the old and new check boxes both update. screenWidth
 * is read once in onCreateViewHolder and reused by each bind.
 */
package com.rallato.hibaby.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.MediaObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.lzy.imagepicker.view.SuperCheckBox;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    /**
     * Index of the checked item, or -1 when nothing is checked; it is public, so outside code can
     * read or set it.
     */
    public int selPostion = -1;
    private final List<MediaObject> mediaObjects;
    private OnItemClickListener<MediaObject> listener;
    /**
     * Screen width in pixels, cached at the first view creation; 0 means it has not been read yet.
     */
    private int screenWidth = 0;

    public MediaAdapter(List<MediaObject> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    public void setOnItemClickListener(OnItemClickListener<MediaObject> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (screenWidth == 0) {
            // The cast requires the RecyclerView's context to be an Activity, otherwise
            // ClassCastException is thrown.
            screenWidth = DensityUtils.getScreenWidth((Activity) parent.getContext());
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_media, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MediaObject mediaObject = mediaObjects.get(position);
        // A null entry skips sizing, text and image loading, but its click handlers are still set
        // below.
        if (mediaObject != null) {
            // Example: a 1080px-wide screen gives 360px squares, so three fit across.
            int width = screenWidth / 3;
            holder.ivImage.getLayoutParams().width = width;
            holder.ivImage.getLayoutParams().height = width;
            holder.viewTransparent.getLayoutParams().width = width;
            holder.viewTransparent.getLayoutParams().height = width;
            holder.viewTransparent.setBackgroundResource(R.color.half_4c_transparent);
            holder.tvDuration.setText(DateUtils.formatMediaDuration(mediaObject.duration));
            GlideUtils.loadImageView(holder.itemView.getContext(), mediaObject.path, holder.ivImage);
            // Every bind sets the check state explicitly, so a recycled holder cannot keep a stale
            // check; only the row at selPostion shows checked.
            holder.cbCheck.setChecked(selPostion == position);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the checked item again clears the selection to -1; tapping another item
                // moves it, for example from 2 to 5.
                if (selPostion == position) {
                    selPostion = -1;
                } else {
                    selPostion = position;
                }
                if (listener != null) {
                    // The listener runs after selPostion has changed, so it sees the new value,
                    // which is -1 when this tap unchecked the item.
                    listener.onItemClick(mediaObject, view, position);
                }
                // A full refresh is used because both the previously checked row and this one must
                // be rebound.
                notifyDataSetChanged();
            }
        });
        // The check area repeats the row's toggle logic, so tapping either one has the same
        // effect.
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selPostion == position) {
                    selPostion = -1;
                } else {
                    selPostion = position;
                }
                if (listener != null) {
                    listener.onItemClick(mediaObject, view, position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaObjects == null ? 0 : mediaObjects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.viewTransparent)
        View viewTransparent;
        @BindView(R.id.checkView)
        View checkView;
        @BindView(R.id.cb_check)
        SuperCheckBox cbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
