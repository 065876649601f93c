/*
 * Shows a notice's image URLs in a RecyclerView, sized from the RecyclerView's own measured width
 * instead of the screen width. When there is more than one image, each cell is a square a third of
 * that width less 20dp. A single image fills the width at a 1.875:1 ratio. Taps pass the thumbnail
 * URL and the row position to an optional listener.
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
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;

import java.util.List;

public class NoticeImageAdapter extends RecyclerView.Adapter<NoticeImageAdapter.ViewHolder> {

    private final List<String> imageUrls;
    private OnItemClickListener<String> onItemClickListener;
    private int contentWidth = 0;

    public NoticeImageAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (contentWidth == 0) {
            // If the parent has not been measured yet this is 0, and the check runs again at the
            // next view creation.
            contentWidth = parent.getMeasuredWidth();
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String imageUrl = GlideImageLoader.getTrumbImage(imageUrls.get(position));
        // getItemCount is used here, so the grid or banner choice depends on the current list size
        // at bind time.
        if (getItemCount() > 1) {
            android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivImage.getLayoutParams();
            // Example: a width of 1000px with 20dp equal to 60px gives (1000 - 60) / 3 = 313px
            // squares.
            layoutParams.width = (contentWidth - DensityUtils.dp2px(20)) / 3;
            layoutParams.height = layoutParams.width;
            holder.ivImage.setLayoutParams(layoutParams);
        } else {
            android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivImage.getLayoutParams();
            layoutParams.width = contentWidth;
            // 1.875 is the ratio 15:8, so a 1000px width gives 533px of height after the cast
            // truncates 533.3.
            layoutParams.height = (int) (contentWidth / 1.875f);
            holder.ivImage.setLayoutParams(layoutParams);
        }
        // Two different drawables are passed here, whereas HomeworkImageAdapter passes the same
        // one for both.
        GlideUtils.loadImageViewLoding(holder.ivImage.getContext(), imageUrl, holder.ivImage, R.drawable.ic_defualt_img, R.drawable.ic_default_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The listener gets the thumbnail URL from getTrumbImage and the position
                    // captured at bind time.
                    onItemClickListener.onItemClick(imageUrl, view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which also sends a bind into the single-image branch
        // only when exactly one URL exists.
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
