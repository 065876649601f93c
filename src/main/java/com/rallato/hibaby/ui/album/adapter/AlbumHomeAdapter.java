package com.rallato.hibaby.ui.album.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.album.OnBaseAlbumSectionListener;
import com.rallato.hibaby.ui.album.object.AlbumClassObject;

import java.util.List;

public class AlbumHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnBaseAlbumSectionListener {
    private final List<AlbumClassObject> albums;
    private OnItemClickListener<AlbumClassObject> itemClickListener;
    private int itemWidth = 0;

    public AlbumHomeAdapter(List<AlbumClassObject> albums) {
        this.albums = albums;
    }

    public void setOnItemClickListener(OnItemClickListener<AlbumClassObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public int getChildIndex(int position) {
        if (albums != null && albums.size() > position) {
            AlbumClassObject classObject = albums.get(position);
            return classObject.childIndex;
        }
        return -1;
    }

    @Override
    public int getChildCount(int position) {
        if (albums != null && albums.size() > position) {
            AlbumClassObject classObject = albums.get(position);
            return classObject.childCount;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // a child index of -1 marks a grade header
        if (getItemViewType(position) == -1) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.tvTitle.setText(albums.get(position).gradeName);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            final AlbumClassObject classObject = albums.get(position);
            viewHolder.tvTitle.setText(classObject.className);
            viewHolder.tvTitle.requestLayout();
            viewHolder.tvNumber.setText(String.valueOf(classObject.picNumber));
            viewHolder.ivImage.getLayoutParams().height = (itemWidth - DensityUtils.dp2px(16.0F) * 3) / 2;
            GlideUtils.loadImageViewLoding(viewHolder.itemView.getContext(), GlideImageLoader.getTrumbImage(classObject.picUrl), viewHolder.ivImage, R.drawable.img_default_album, R.drawable.img_default_album);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(classObject, view, position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (itemWidth == 0) {
            itemWidth = parent.getMeasuredWidth();
        }
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_grade, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_class, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return albums.get(position).childIndex;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvNumber)
        TextView tvNumber;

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
