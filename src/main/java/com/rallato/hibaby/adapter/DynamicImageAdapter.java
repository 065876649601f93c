/*
 * Binds each URL to a square tile loaded through GlideUtils, with getItemCount and
 * onBindViewHolder sharing the folding rule. Both read isShowShort and isExpand on every call and
 * neither setter notifies, so after changing either the caller must refresh the adapter for the
 * count and the arrow to change.
 */
package com.rallato.hibaby.adapter;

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

import java.util.List;

/**
 * Image grid of a post. In short mode a post with more than SHORT_COUNT images shows only the
 * first SHORT_COUNT until isExpand is set; the last tile shown then carries the expand/collapse
 * control (ivExpand), whose taps the listener gets like image taps.
 */
public class DynamicImageAdapter extends RecyclerView.Adapter<DynamicImageAdapter.ViewHolder> {

    /**
     * Also the number of tiles shown while folded: with 12 urls, folded mode shows positions 0 to
     * 8.
     */
    private static final int SHORT_COUNT = 9;

    private final List<String> urls;
    private OnItemClickListener<String> itemClickListener;
    private boolean isShowShort = false;
    /**
     * Public and read directly by binding and counting; flipping it swaps both the item count and
     * the arrow icon.
     */
    public boolean isExpand = false;

    public DynamicImageAdapter(List<String> urls) {
        this.urls = urls;
    }

    public void setIsShowShort(boolean isShowShort) {
        this.isShowShort = isShowShort;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_image_expand, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Shares the add-image grid's sizing: the parent's inner width split by its grid span,
        // applied only once the parent has a width.
        DynamicAddImageAdapter.squareTile(parent, holder.ivImage);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String url = urls.get(position);
        GlideUtils.loadImageView(holder.ivImage.getContext(), url, holder.ivImage);
        boolean foldable = isShowShort && urls.size() > SHORT_COUNT;
        // With 12 urls in short mode, the arrow sits on position 8 of 9 tiles while folded and on
        // position 11 of 12 when expanded; with 9 or fewer urls no tile gets one.
        holder.ivExpand.setVisibility(foldable && position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // Set even when hidden so a reused holder never keeps an old direction.
        holder.ivExpand.setImageResource(isExpand ? R.drawable.arrow_up : R.drawable.arrow_down);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(url, v, position);
                }
            }
        };
        // Arrow and tile report the same url and position; the listener tells them apart by the
        // view.
        holder.ivExpand.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (urls == null) {
            return 0;
        }
        return isShowShort && !isExpand && urls.size() > SHORT_COUNT ? SHORT_COUNT : urls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.ivExpand)
        ImageView ivExpand;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
