/*
 * Shows a list of image URLs as square thumbnails in a RecyclerView and reports taps on them to an
 * optional listener, along with the thumbnail URL and the position. Each square is half of the
 * parent's width minus 20dp. The parent width is captured in onCreateViewHolder and reused by
 * every later bind.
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
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;

import java.util.List;

public class AttendImageAdapter extends RecyclerView.Adapter<AttendImageAdapter.ViewHolder>{

    private final List<String> images;
    private OnItemClickListener<String> itemClickListener;
    /**
     * Parent width in pixels, measured when a holder is first created; it stays 0 until then and
     * is not updated afterwards, so a resized parent keeps the old value.
     */
    private int itemWidth = 0;

    public AttendImageAdapter(List<String> images){
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener){
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FLog.e("====","parent.getMeasuredWidth():"+parent.getMeasuredWidth());
        // Only the first non-zero measured width is kept; if the parent has not been measured yet
        // (width 0), the next holder creation tries again.
        if(itemWidth==0){
            itemWidth = parent.getMeasuredWidth();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attend_image,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String originalUrl = images.get(position);
        final String imageUrl = GlideImageLoader.getTrumbImage(originalUrl);
        FLog.e("====","widht:"+holder.ivImage.getWidth()+"/"+holder.ivImage.getMeasuredWidth());
        // Two columns with 20dp taken out: a 1080px parent with 20dp = 60px at density 3 gives
        // (1080 - 60) / 2 = 510px for both width and height.
        int width = (this.itemWidth-DensityUtils.dp2px(20.0F))/2;
        holder.itemView.getLayoutParams().width = width;
        holder.itemView.getLayoutParams().height = width;
        GlideUtils.loadImageViewLoding(holder.ivImage.getContext(),imageUrl,holder.ivImage, R.drawable.ic_default_attend_image, R.drawable.ic_default_attend_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    // The listener gets the thumbnail URL computed above, not the original string
                    // from the list.
                    itemClickListener.onItemClick(imageUrl,v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return images==null?0:images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivImage) ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
