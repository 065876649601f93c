// Stand-in for the ImagePicker library fork's preview pager adapter (com.lzy.imagepicker.adapter.ImagePageAdapter).
package com.lzy.imagepicker.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.OnItemLongClickListener;
import com.lzy.imagepicker.ui.ImagePreviewBaseActivity;

import java.util.ArrayList;

public class ImagePageAdapter extends PagerAdapter {

    private final ImagePreviewBaseActivity activity;
    private final ArrayList<ImageItem> images;
    private OnItemLongClickListener onItemLongClickListener;

    public ImagePageAdapter(ImagePreviewBaseActivity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageItem item = images.get(position);
        // A plain ImageView without pinch zoom, while the library's pager shows each image in a
        // zoomable view.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        ImagePicker.getInstance().getImageLoader().displayImagePreview(activity, item.path, imageView, dm.widthPixels, dm.heightPixels);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onImageSingleTap();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(item, v, position);
                }
                return true;
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt after the list changes. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
