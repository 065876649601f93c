/*
 * Shows ImageItem thumbnails in square cells sized from the screen width, with an optional add
 * tile at position 0 while editing. When editable and the list is below maxCount, getItemCount
 * adds one cell and onBindViewHolder shifts positions so cell 0 has a null item and shows the add
 * drawable. Real items show a delete icon only in editable mode. Delete and whole-cell taps both
 * go to the one listener, which receives the item (null for the add tile), the tapped view and the
 * position.
 */
package com.rallato.hibaby.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class RecipeImageAdapter extends RecyclerView.Adapter<RecipeImageAdapter.ViewHolder> {
    private final List<ImageItem> items;
    private OnItemClickListener<ImageItem> itemClickListener;
    /**
     * Stays 0 until the first onCreateViewHolder, which fills it before building a ViewHolder
     * whose constructor reads it. The cast there requires the parent's context to be an Activity.
     */
    private int screenWidth = 0;
    private boolean editable = false;
    /**
     * Once the list holds this many images, no add tile is shown and positions map straight to the
     * list.
     */
    private int maxCount = 9;

    public RecipeImageAdapter(List<ImageItem> onlineImages, int maxCount) {
        items = onlineImages;
        this.maxCount = maxCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOnItemClickListener(OnItemClickListener<ImageItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (0 == screenWidth) {
            screenWidth = DensityUtils.getScreenWidth((Activity) parent.getContext());
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageItem item = null;
        // The condition reduces to "editable and size below maxCount". Only then are positions
        // shifted by one to leave room for the add tile.
        if (editable && items.size() < maxCount) {
            // Position 0 never gets an item here, which selects the add-tile branch below.
            // Example: editable, 3 items, maxCount 9 gives 4 cells; position 0 is the tile and
            // position 2 shows items[1].
            if (editable && position > 0 && items.size() > position - 1) {
                item = items.get(position - 1);
            }
        } else {
            item = items.get(position);
        }
        if (item != null) {
            String thumotImage = GlideImageLoader.getTrumbImage(item.path);
            GlideUtils.loadImageView(holder.ivImage.getContext(), thumotImage, holder.ivImage);
            holder.ivDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            GlideUtils.loadImageView(holder.ivImage.getContext(),R.drawable.fankui_tianjia,holder.ivImage);
            holder.ivDelete.setVisibility(View.GONE);
        }
        // Only the first cell gets a 16dp left inset; every other cell is reset to zero because
        // holders are recycled.
        if (0 == position) {
            holder.itemView.setPadding(DensityUtils.dp2px(16), 0, 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        // Null for the add tile, so the listener must handle a null item.
        final ImageItem finalItem = item;
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // The same callback as a whole-cell tap; the listener tells the two apart by
                    // the view it receives.
                    itemClickListener.onItemClick(finalItem, v, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(finalItem, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list, editing still shows one cell, the add tile; without editing there is
        // nothing.
        if (null == items && !editable) {
            return 0;
        } else if (null == items && editable) {
            return 1;
        } else if (items.size() >= maxCount) {
            return items.size();
        }
        return editable ? items.size() + 1 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            // Four columns after 18dp is taken off the width. Example: a 1080px screen where
            // dp2px(18) returns 54 gives (1080 - 54) / 4 = 256px per side, with integer division
            // dropping any remainder.
            lp.width = (screenWidth - DensityUtils.dp2px(18)) / 4;
            lp.height = lp.width;
            lp.setMargins(0, 0, 0, DensityUtils.dp2px(10));
            ivImage.setLayoutParams(lp);
            // Insets the picture by 10dp at the top and right inside its square.
            ivImage.setPadding(0, DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
        }
    }
}
