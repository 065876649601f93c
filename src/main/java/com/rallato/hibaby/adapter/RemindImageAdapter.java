/*
 * Shows a list of image paths as full-width thumbnails whose height is a third of the parent's
 * width minus 32dp. The parent width is captured when views are first created and then reused for
 * the height of every bound cell. Thumbnails load with a default drawable, and a tap passes the
 * thumbnail string, not the original path, to the listener with its position.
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

public class RemindImageAdapter extends RecyclerView.Adapter<RemindImageAdapter.ViewHolder> {
    private final List<String> images;
    private OnItemClickListener<String> itemClickListener;
    /**
     * Read from the parent's width, not the screen. If the parent has no width yet, this stays 0
     * and is read again on the next view creation.
     */
    private int screenWidth = 0;

    public RemindImageAdapter(List<String> images) {
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (0 == screenWidth) {
            screenWidth = parent.getWidth();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String thumotImage = GlideImageLoader.getTrumbImage(images.get(position));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.ivImage.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Example: a 1080px parent where dp2px(32) returns 96 gives (1080 - 96) / 3 = 328px tall.
        lp.height = (screenWidth - DensityUtils.dp2px(32)) / 3;
        holder.ivImage.setLayoutParams(lp);
        // The same default drawable is passed for both drawable arguments.
        GlideUtils.loadImageViewLoding(holder.ivImage.getContext(), thumotImage, holder.ivImage,R.drawable.ic_defualt_img,R.drawable.ic_defualt_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // The listener receives the thumbnail string built above, not the raw entry
                    // from the list.
                    itemClickListener.onItemClick(thumotImage, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == images ? 0 : images.size();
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
