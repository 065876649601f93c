/*
 * Shows a list of image URLs in a RecyclerView as thumbnails sized from the screen width, and
 * passes taps to an optional listener. onCreateViewHolder computes contentWidth once from the
 * first parent's Activity, and onBindViewHolder reuses it to pick each image's height. When there
 * is more than one URL, the height is a third of the width less 32dp; when there is just one, the
 * image becomes a 150:250 banner. Each bound row loads its thumbnail through GlideUtils with a
 * default drawable, and a tap reports the thumbnail URL and the row position.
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

import java.util.List;

public class HomeworkImageAdapter extends RecyclerView.Adapter<HomeworkImageAdapter.ViewHolder> {

    private final List<String> imageUrls;
    private OnItemClickListener<String> onItemClickListener;
    /**
     * Screen width minus 64dp in pixels, cached at the first view creation; 0 means it has not
     * been computed yet.
     */
    private int contentWidth = 0;

    public HomeworkImageAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (contentWidth == 0) {
            // The cast requires the RecyclerView's context to be an Activity; any other context
            // throws ClassCastException here.
            contentWidth = DensityUtils.getScreenWidth((Activity) parent.getContext()) - DensityUtils.dp2px(64);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The URL passed to the listener is the form returned by getTrumbImage, not the raw list
        // entry.
        final String imageUrl = GlideImageLoader.getTrumbImage(imageUrls.get(position));
        if (imageUrls.size() > 1) {
            android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivImage.getLayoutParams();
            // Example: with contentWidth 1000px and 32dp equal to 96px, the height is (1000 - 96)
            // / 3 = 301px. The width stays MATCH_PARENT, so the cell the layout manager gives
            // decides the row width.
            int width = contentWidth - DensityUtils.dp2px(32);
            width = width / 3;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = width;
            holder.ivImage.setLayoutParams(layoutParams);
        } else {
            android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivImage.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Integer arithmetic: a contentWidth of 1000px gives 1000 * 150 / 250 = 600px of
            // height.
            layoutParams.height = contentWidth * 150 / 250;
            holder.ivImage.setLayoutParams(layoutParams);
            holder.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        GlideUtils.loadImageViewLoding(holder.ivImage.getContext(), imageUrl, holder.ivImage, R.drawable.ic_defualt_img, R.drawable.ic_defualt_img);
        // position is captured at bind time, so the listener gets the index the row had when it
        // was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(imageUrl, view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
