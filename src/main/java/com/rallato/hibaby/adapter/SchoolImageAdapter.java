/*
 * Shows a grid of picked images, plus one trailing add tile when the adapter is editable and below
 * maxCount. getItemCount decides whether that extra slot exists, and onBindViewHolder treats any
 * position past the image list as the add tile, loading a fixed drawable there. Cell size comes
 * from the parent's width, measured once in onCreateViewHolder and then used by each ViewHolder
 * constructor to size ivImage.
 */
package com.rallato.hibaby.adapter;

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
import com.rallato.hibaby.common.utils.GlideUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class SchoolImageAdapter extends RecyclerView.Adapter<SchoolImageAdapter.ViewHolder> {

    /**
     * A value of 0 means not yet measured. The first onCreateViewHolder stores the parent's
     * measured width, and later holders reuse it.
     */
    private int itemWidth = 0;
    private boolean                       editable = false;
    private OnItemClickListener<ImageItem> itemClickListener;
    private final List<ImageItem>         images;
    private int maxCount = 9;

    public SchoolImageAdapter(List<ImageItem> images, int maxCount) {
        this.images = images;
        this.maxCount = maxCount;
    }

    /**
     * This flag changes both the item count and the delete icon's visibility, but the method only
     * stores it, so the caller must refresh the adapter.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOnItemClickListener(OnItemClickListener<ImageItem> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This has to run before the new ViewHolder below is built, because the holder constructor
        // sizes ivImage from itemWidth.
        if (itemWidth == 0) {
            itemWidth = parent.getMeasuredWidth();
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions at or past images.size() are the add tile. With 4 images, editable set and
        // maxCount 9, the count is 5 and position 4 binds null.
        final ImageItem item = images.size() > position ? images.get(position) : null;
        if (item != null) {
            // remote images get a 300x300 thumbnail suffix
            String imgUrl = item.path.contains("demoschool")
                            ? item.path + "?imageView2/1/w/300/h/300"
                            : item.path;
            GlideUtils.loadImageView(holder.ivImage.getContext(), imgUrl, holder.ivImage);
            holder.ivDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            GlideUtils.loadImageView(holder.ivImage.getContext(), R.drawable.fankui_tianjia, holder.ivImage);
            holder.ivDelete.setVisibility(View.GONE);
        }

        // Both listeners pass the same item and position. The receiver tells a delete tap from a
        // tile tap by the view argument, and on the add tile the item is null.
        final ImageItem clickItem = item;
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(clickItem, v, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(clickItem, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (images == null && editable == false)
            return 0;
        if (images == null && editable)
            return 1;
        // Once maxCount is reached, no add tile is offered even when editable. For example, 9
        // images with maxCount 9 give 9 rows.
        if (images.size() >= maxCount)
            return images.size();
        return editable ? images.size() + 1 : images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            // If itemWidth is 1080 and dp2px(18.0F) returns 54, the side is (1080 - 54) / 4 = 256
            // after integer division. The height is then set to the same value so the cell stays
            // square.
            layout.width = (itemWidth - DensityUtils.dp2px(18.0F)) / 4;
            layout.height = layout.width;
            layout.setMargins(0, 0, 0, DensityUtils.dp2px(10.0F));
            ivImage.setLayoutParams(layout);
            ivImage.setPadding(0, DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), 0);
        }
    }
}
