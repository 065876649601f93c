/*
 * Lays out the download queue as a grid whose rows are either group titles (childIndex -1) or
 * media cells. Titles show the group text and a pause-all or resume-all control chosen by
 * item.type. Cells show a thumbnail, a status line and retry and delete buttons. Every clickable
 * view in a row reports to the one OnItemClickListener with the row's item, the tapped view and
 * the position, so the listener tells the actions apart by the view.
 */
package com.rallato.hibaby.ui.album.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.album.OnBaseAlbumSectionListener;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;

import java.util.List;

/**
 * Download queue grid: a downloading group and a failed group, each under a title with a control
 * that pauses (type 0) or resumes (type 1) them all.
 */
public class AlbumDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnBaseAlbumSectionListener {
    /**
     * The caller owns this list and keeps titles and cells in display order with childIndex and
     * childCount set.
     */
    private final List<AlbumDayObject> items;
    private OnItemClickListener<AlbumDayObject> itemClickListener;
    private int itemWidth = 0;

    public AlbumDownloadAdapter(List<AlbumDayObject> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<AlbumDayObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getChildIndex(int position) {
        // Past the end, this answers -1, as a title row does, and the count below answers 0.
        if (items != null && items.size() > position) {
            return items.get(position).childIndex;
        }
        return -1;
    }

    @Override
    public int getChildCount(int position) {
        if (items != null && items.size() > position) {
            return items.get(position).childCount;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).childIndex == -1 ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The width is taken once from the first measured parent. A 0 reading is retried when the
        // next holder is created.
        if (itemWidth == 0) {
            itemWidth = parent.getMeasuredWidth();
        }
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_download_title, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_download, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AlbumDayObject item = items.get(position);
        // One listener is shared by the title control and by both cell buttons, so the receiver
        // has to check which view was tapped.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(item, view, position);
            }
        };
        if (getItemViewType(position) == -1) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.tvTitle.setText(item.picDate);
            // Type 0 labels the control pause-all; any other type labels it resume-all.
            viewHolder.ivControl.setText(0 == item.type ? R.string.album_txt_pause_all : R.string.album_txt_resume_all);
            viewHolder.ivControl.setOnClickListener(clickListener);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (itemWidth > 0) {
                // Example: a 1080 px parent gives 270 px cells, four to a row.
                viewHolder.ivImage.getLayoutParams().height = itemWidth / 4;
            }
            GlideUtils.loadImageViewLoding(viewHolder.itemView.getContext(), GlideImageLoader.getTrumbImage(item.picUrl), viewHolder.ivImage, R.drawable.img_default_album, R.drawable.img_default_album);
            // Status 2 is a failed or paused download, which can be started again.
            viewHolder.ivDownload.setVisibility(2 == item.status ? View.VISIBLE : View.GONE);
            // Status 1 reads as downloading, 2 as failed, and any other value, including 0, as
            // waiting.
            viewHolder.tvStatus.setText(2 == item.status ? R.string.album_txt_download_fail
                    : (1 == item.status ? R.string.album_txt_downloading : R.string.album_txt_download_wait));
            viewHolder.ivDownload.setOnClickListener(clickListener);
            viewHolder.ivDelete.setOnClickListener(clickListener);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.ivDownload)
        ImageView ivDownload;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivControl)
        TextView ivControl;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
