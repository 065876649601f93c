/*
 * Renders one growth-record post: the parent's avatar, name and time, collapsible text, and then
 * either an image grid (type 1) or a video thumbnail (type 2). The adapter's listener arrives
 * through setExcessiveObj. It receives changes in expand state and taps on the video, must be
 * present before a tapped image opens a preview, and supplies the width used to size the
 * thumbnail. Tapping an image opens ImagePreviewActivity with every image of the post. The expand
 * control toggles the grid in place.
 */
package com.rallato.hibaby.ui.growth.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.DynamicImageAdapter;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.MoreTextView;
import com.rallato.hibaby.common.widget.MyRecycleView;
import com.rallato.hibaby.ui.growth.object.GrowthRecordObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 成长档案记录
 */
@Layout(R.layout.item_growth_record)
public class GrowthRecordItem extends AbstractItem<GrowthRecordObject> {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    MoreTextView tvContent;
    @BindView(R.id.rvImages)
    MyRecycleView rvImages;
    @BindView(R.id.layoutVideo)
    ViewGroup layoutVideo;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;

    /**
     * This is filled from listener.getWidth() in setExcessiveObj; until then it stays 0, and so
     * does the thumbnail width derived from it.
     */
    int width = 0;

    private OnExcessiveListener listener;

    public GrowthRecordItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final GrowthRecordObject object, final int position) {
        tvName.setText(object.getParentName());
        tvTime.setText(DateUtils.formatDateTotal(object.createTime));
        // isCollapsed is passed so that a recycled row restores this record's own expand state;
        // toggles are reported to the listener.
        tvContent.setText(object.content, object.isCollapsed);
        tvContent.setListener(new MoreTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean isExpand) {
                if (listener != null)
                    listener.onExpandStateChanged(isExpand, tvContent, position);
            }
        });

        GlideUtils.loadCircleImage(ivLogo.getContext(), R.drawable.morentouxiang_circle, object.parentImgurl, ivLogo);
        // type 1: images
        if (1 == object.type && !TextUtils.isEmpty(object.picUrl)) {
            rvImages.setVisibility(View.VISIBLE);

            // picUrl is split on commas, so "a.jpg,b.jpg" gives two images.
            final List<String> images = Arrays.asList(object.picUrl.split(","));
            final DynamicImageAdapter adapter = new DynamicImageAdapter(images);
            adapter.setIsShowShort(true);
            // A single image gets one column, and two or more get three; for example, 4 images
            // fill two rows of 3 columns.
            GridLayoutManager layoutManager = new GridLayoutManager(rvImages.getContext(), images.size() > 1 ? 3 : 1);

            // rvImages is reused across binds, so the old spacing decoration is removed first;
            // otherwise the spacing would add up on every bind.
            if (rvImages.getItemDecorationCount() > 0 && rvImages.getItemDecorationAt(0) != null)
                rvImages.removeItemDecoration(rvImages.getItemDecorationAt(0));
            rvImages.addItemDecoration(new GridSpacingItemDecoration(itemView.getContext(),
                    images.size() > 1 ? 3 : 1, 10, false));

            rvImages.setLayoutManager(layoutManager); //设置管理器
            rvImages.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String data, View view, int position) {
                    // The expand view toggles adapter.isExpand and redraws the grid; any other
                    // view opens the preview.
                    if (view.getId() == R.id.ivExpand) {
                        adapter.isExpand = !adapter.isExpand;
                        adapter.notifyDataSetChanged();
                    } else {
                        // The preview opens only when a listener has been supplied.
                        if (listener != null) {
                            listener.getImagePicker();

                            // The items keep the order of images, so the tapped index points at
                            // the same picture in the preview.
                            ArrayList<ImageItem> selImageList = new ArrayList<>();
                            for (int i = 0; i < images.size(); i++) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = images.get(i);
                                selImageList.add(imageItem);
                            }

                            Bundle bundle = new Bundle();
                            // This position is the tapped image's index in the grid, which shadows
                            // the row position of setData.
                            bundle.putSerializable("selected_image_position", position);
                            bundle.putBoolean("extra_from_items", true);
                            bundle.putSerializable("extra_image_items", selImageList);
                            bundle.putSerializable("extra_image_status", false);
                            Intent intent = new Intent(rvImages.getContext(), ImagePreviewActivity.class);
                            intent.putExtras(bundle);
                            rvImages.getContext().startActivity(intent);
                        }
                    }
                }
            });
        } else
            rvImages.setVisibility(View.GONE);

        // type 2: video
        if (2 == object.type && !TextUtils.isEmpty(object.videoUrl)) {
            // Each else branch hides its section, so a recycled row never shows a stale grid or
            // video.
            layoutVideo.setVisibility(View.VISIBLE);
            // The thumbnail comes from picUrl, not videoUrl, at 60% of width; a width of 1000
            // gives 600.
            GlideUtils.loadAutoWHImageView(itemView.getContext(), GlideImageLoader.getTrumbImage(object.picUrl), ivVideo, (int) (width * 0.6));

            layoutVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is forwarded with the record and its row position.
                    if (listener != null)
                        listener.onVideoClick(object, view, position);
                }
            });
        } else
            layoutVideo.setVisibility(View.GONE);
    }

    @Override
    public void setExcessiveObj(Object object) {
        super.setExcessiveObj(object);
        listener = (OnExcessiveListener) object;
        // getWidth is called right away, so a null object throws NullPointerException here.
        width = listener.getWidth();
    }

    /**
     * These callbacks are implemented by whoever owns the adapter and are handed to each item
     * through setExcessiveObj.
     */
    public interface OnExcessiveListener {
        void onExpandStateChanged(boolean isExpand, View view, int position);

        void onVideoClick(GrowthRecordObject object, View view, int position);

        int getWidth();

        ImagePicker getImagePicker();
    }
}
