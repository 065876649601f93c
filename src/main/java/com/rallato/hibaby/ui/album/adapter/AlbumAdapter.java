/*
 * Shows album media as a grid. Each row is either a date title (childIndex -1) or a square media
 * cell, and through OnBaseAlbumSectionListener it tells a grid layout each row's index and group
 * size. Cell height comes from the parent width taken when the first holder is built. setEdit
 * shows or hides the selection marks on every cell, and taps on a cell go to one
 * OnItemClickListener with the item and its position.
 */
package com.rallato.hibaby.ui.album.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * Album grid of pictures or videos under date titles; in edit mode each cell shows its selection.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnBaseAlbumSectionListener {
    /**
     * The caller owns this list. Titles and cells must already be mixed in display order, with
     * childIndex and childCount filled in.
     */
    private final List<AlbumDayObject> items;
    private OnItemClickListener<AlbumDayObject> itemClickListener;
    private boolean isEdit = false;
    /**
     * Stays 0 until a parent with a measured width has created a holder.
     */
    private int itemWidth = 0;

    public AlbumAdapter(List<AlbumDayObject> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<AlbumDayObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getChildIndex(int position) {
        // A position past the end answers -1 here, the same value a title row gives, and 0 for the
        // count below.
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
        // -1 is a date title, any other index a cell
        return items.get(position).childIndex == -1 ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If the parent has not been measured yet, this reads 0 and is tried again on the next
        // holder creation.
        if (itemWidth == 0) {
            itemWidth = parent.getMeasuredWidth();
        }
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_date, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_media, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AlbumDayObject item = items.get(position);
        // The view type is recomputed rather than taken from the holder, so it must agree with
        // what onCreateViewHolder built.
        if (getItemViewType(position) == -1) {
            ((HeaderViewHolder) holder).tvTitle.setText(item.picDate);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Four square cells to a row.
            if (itemWidth > 0) {
                // Example: a parent 1080 px wide gives cells 270 px high. With itemWidth 0 the
                // layout height is left unchanged.
                viewHolder.ivImage.getLayoutParams().height = itemWidth / 4;
            }
            GlideUtils.loadImageViewLoding(viewHolder.itemView.getContext(), GlideImageLoader.getTrumbImage(item.picUrl), viewHolder.ivImage, R.drawable.img_default_album, R.drawable.img_default_album);
            // The play icon is shown only when the item has a non-empty videoUrl.
            viewHolder.ivPlay.setVisibility(TextUtils.isEmpty(item.videoUrl) ? View.GONE : View.VISIBLE);
            // The mark is shown only in edit mode, and its selected state mirrors item.isSelected,
            // so toggling isSelected needs a rebind to show.
            viewHolder.ivSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            viewHolder.ivSelect.setSelected(item.isSelected);
            // position is fixed at bind time and reported as it stood when the row was last bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(item, view, position);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.ivSelect)
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
