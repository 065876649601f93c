package com.rallato.hibaby.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Grid of picked images, each with a delete icon, followed by an add tile while fewer than
 * limitSize are picked. Image i sits at position i, so the add tile's position equals the count.
 */
public class DynamicAddImageAdapter extends RecyclerView.Adapter<DynamicAddImageAdapter.ViewHolder> {

    private final List<ImageItem> images;
    private OnItemClickListener<ImageItem> itemClickListener;
    private int limitSize = 9;

    public DynamicAddImageAdapter(List<ImageItem> images) {
        this.images = images;
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    public void setOnItemClickListener(OnItemClickListener<ImageItem> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        squareTile(parent, holder.ivImage);
        return holder;
    }

    /** Square tiles that share the row: the parent's width split by the grid's span count. */
    static void squareTile(ViewGroup parent, View image) {
        RecyclerView.LayoutManager manager = ((RecyclerView) parent).getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int width = (parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
        if (width > 0) {
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = width;
            params.height = width;
            image.setLayoutParams(params);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The add tile's position is past the end of the list, which gives a null item.
        final ImageItem item = position < images.size() ? images.get(position) : null;
        if (item != null) {
            GlideUtils.loadImageView(holder.ivImage.getContext(), item.path, holder.ivImage);
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loadImageView(holder.ivImage.getContext(), R.drawable.fankui_tianjia, holder.ivImage);
            holder.ivDelete.setVisibility(View.GONE);
        }
        // Both report the same item and position; the listener tells delete from open by the view.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, v, position);
                }
            }
        };
        holder.ivDelete.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (images == null) {
            return 0;
        }
        return images.size() < limitSize ? images.size() + 1 : images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
