/*
 * Shows a plan's images as square cells in a grid, optionally in edit mode, where each image gets
 * a delete icon and an add slot may follow them. setEdit must be called before holders are
 * created, because both getItemCount and the cell sizing in the ViewHolder constructor read the
 * flag. Every tap on an image, the add slot or a delete icon goes to one listener with the image
 * item, the tapped view and the position.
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

public class PlanImageAdapter extends RecyclerView.Adapter<PlanImageAdapter.ViewHolder> {

    private final List<ImageItem> images;
    private OnItemClickListener<ImageItem> itemClickListener;
    private int itemWidth = 0;
    private boolean editable = false;

    public PlanImageAdapter(List<ImageItem> items) {
        this.images = items;
    }

    public void setEdit(boolean isEdit) {
        this.editable = isEdit;
    }

    public void setOnItemClickListener(OnItemClickListener<ImageItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's measured width is taken when the first holder is made, and the ViewHolder
        // constructor divides it into cells; if the parent is not yet measured it reads 0 and the
        // next creation tries again.
        if (0 == itemWidth) {
            itemWidth = parent.getMeasuredWidth();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions past the list are the add slot: it shows the add drawable with no delete icon,
        // and its taps pass null as the item.
        final ImageItem item = (images.size() <= position) ? null : images.get(position);
        if (null != item) {
            GlideUtils.loadImageViewLoding(holder.ivImage.getContext(), item.path, holder.ivImage, R.drawable.ic_defualt_img, R.drawable.ic_default_image);
            holder.ivDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        } else {
            GlideUtils.loadImageView(holder.ivImage.getContext(), R.drawable.fankui_tianjia, holder.ivImage);
            holder.ivDelete.setVisibility(View.GONE);
        }

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(item, view, position);
                }
            }
        });
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(item, view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null == images) {
            return 0;
        }
        if (editable) {
            // In edit mode one add slot follows the images until there are nine: 4 images give 5
            // cells, 9 give 9.
            return (images.size() >= 9) ? images.size() : images.size() + 1;
        } else {
            return images.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.ivDeleteImage)
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
            // Default cell is a third of the width less 12dp of gaps, e.g. 1080px at 3px per dp
            // gives (1080 − 36) / 3 = 348px. In read-only mode one image takes the full width and
            // two split it after 6dp; the list size is read when the holder is made.
            params.width = (itemWidth - DensityUtils.dp2px(12.0F)) / 3;
            if (!PlanImageAdapter.this.editable) {
                if (1 == images.size()) {
                    params.width = itemWidth;
                } else if (2 == images.size()) {
                    params.width = (itemWidth - DensityUtils.dp2px(6.0F)) / 2;
                }
            }
            // Height copies the width so every cell is square.
            params.height = params.width;
            ivImage.setLayoutParams(params);
            ivImage.setPadding(0, DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), 0);
        }
    }
}
