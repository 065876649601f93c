/*
 * Fills one row of a post list from a DynamicObject: author, avatar, time, collapsible text, like
 * state and count, an optional image grid, an optional video cover, and a delete button shown only
 * on the current user's posts. Every user action except the image-expand toggle goes, with the
 * object and the row position, to an OnExcessiveListener set through setExcessiveObj. While no
 * listener is set, those actions do nothing. The video cover is sized from viewWidth, which stays
 * 0 until setExcessiveObj has run.
 */
package com.rallato.hibaby.ui.dynamic.item;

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
import com.rallato.hibaby.bean.DynamicObject;
import com.rallato.hibaby.common.OnCustomClickListener;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.MoreTextView;
import com.rallato.hibaby.common.widget.MyRecycleView;
import com.rallato.hibaby.manager.UserManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * Item of the dynamic list: author, text, images or video, like, share and delete.
 */
@Layout(R.layout.item_dynamic)
public class DynamicItem extends AbstractItem<DynamicObject> {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    MoreTextView tvContent;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.rvImages)
    MyRecycleView rvImages;
    @BindView(R.id.layoutVideo)
    ViewGroup layoutVideo;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    /**
     * Width reported by the listener. The video cover is loaded at 60% of it, for example 1080
     * gives 648.
     */
    int viewWidth = 0;

    public DynamicItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final DynamicObject object, final int position) {
        tvName.setText(object.name);
        tvTime.setText(DateUtils.formatDateTotal(object.createTime));
        // The stored collapse state is applied on every bind. Changes are passed to the listener
        // with this row's position so they can be tied to the right item.
        tvContent.setText(object.content, object.isCollapsed);
        tvContent.setListener(new MoreTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean isExpanded) {
                if (excessiveListener != null) {
                    excessiveListener.onExpandStateChanged(isExpanded, tvContent, position);
                }
            }
        });
        // The liked state is shown as the like view's selected state, and its text is the count.
        tvLike.setSelected(object.isLove);
        tvLike.setText(String.valueOf(object.countNum));

        GlideUtils.loadCircleImage(ivLogo.getContext(), R.drawable.morentouxiang_circle, object.avatarurl, ivLogo);

        // imgurl holds a comma-separated list. "a.jpg,b.jpg" gives two urls and a three-column
        // grid, while a single url gets one column.
        if (!TextUtils.isEmpty(object.imgurl)) {
            rvImages.setVisibility(View.VISIBLE);
            // split drops trailing empty entries, so "a.jpg," gives one url. Arrays.asList returns
            // a fixed-size list.
            final List<String> urls = Arrays.asList(object.imgurl.split(","));
            final DynamicImageAdapter adapter = new DynamicImageAdapter(urls);
            adapter.setIsShowShort(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(rvImages.getContext(), urls.size() > 1 ? 3 : 1);
            // Rows are recycled, so the decoration added on an earlier bind is removed first.
            // Without this, spacing would stack up with each rebind.
            if (rvImages.getItemDecorationCount() > 0 && rvImages.getItemDecorationAt(0) != null) {
                rvImages.removeItemDecoration(rvImages.getItemDecorationAt(0));
            }
            // The decoration's column count matches the layout manager's, which keeps the spacing
            // aligned with the grid.
            rvImages.addItemDecoration(new GridSpacingItemDecoration(itemView.getContext(), urls.size() > 1 ? 3 : 1, 10, false));
            rvImages.setLayoutManager(gridLayoutManager);
            rvImages.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String o, View v, int position) {
                    handleItemClick(o, v, position);
                }

                public void handleItemClick(String o, View v, int position) {
                    // The expand control toggles the adapter's isExpand flag and redraws the grid.
                    // It works even when no listener is set.
                    if (v.getId() == R.id.ivExpand) {
                        adapter.isExpand = !adapter.isExpand;
                        adapter.notifyDataSetChanged();
                    } else if (excessiveListener != null) {
                        excessiveListener.getImagePicker();
                        ArrayList<ImageItem> imageList = new ArrayList<>();
                        // Every url becomes an ImageItem, so the preview can page through all of
                        // the post's images, not just the tapped one.
                        for (int i = 0; i < urls.size(); i++) {
                            ImageItem item;

                            item = new ImageItem();
                            item.path = urls.get(i);
                            imageList.add(item);
                        }
                        // The preview opens at the tapped image's position with the full list
                        // attached.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selected_image_position", position);
                        bundle.putBoolean("extra_from_items", true);
                        bundle.putSerializable("extra_image_items", imageList);
                        bundle.putSerializable("extra_image_status", false);
                        Intent intent = new Intent(rvImages.getContext(), ImagePreviewActivity.class);
                        intent.putExtras(bundle);
                        rvImages.getContext().startActivity(intent);
                    }
                }
            });
        } else {
            rvImages.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(object.videourl)) {
            layoutVideo.setVisibility(View.VISIBLE);
            // The cover image comes from the videoCover field, and its width is (int)(viewWidth *
            // 0.6).
            GlideUtils.loadAutoWHImageView(itemView.getContext(), GlideImageLoader.getTrumbImage(object.videoCover), ivVideo, (int) (viewWidth * 0.6));
            layoutVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (excessiveListener != null) {
                        excessiveListener.onVideoClick(object, v, position);
                    }
                }
            });
        } else {
            layoutVideo.setVisibility(View.GONE);
        }
        // authorId must be non-null, because equals is called on it. The delete button shows only
        // when the author id matches the signed-in user's id.
        ivDelete.setVisibility(object.authorId.equals(UserManager.getInstance().getUserId()) ? View.VISIBLE : View.GONE);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (excessiveListener != null) {
                    excessiveListener.onDeleteClick(object, v, position);
                }
            }
        });

        // Like taps pass through a one-second throttleFirst, so only the first tap in each window
        // is forwarded. Taps at 0.0 s, 0.4 s and 1.2 s give two calls, at 0.0 s and 1.2 s.
        Observable.create(new OnCustomClickListener(tvLike)).throttleFirst(1,
                TimeUnit.SECONDS).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                handleLikeClick(view);
            }

            public void handleLikeClick(View view) {
                if (excessiveListener != null) {
                    excessiveListener.onLikeClick(object, view, position);
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (excessiveListener != null) {
                    excessiveListener.onShareClick(object, v, position);
                }
            }
        });
    }

    @Override
    public void setExcessiveObj(Object excessiveObj) {
        super.setExcessiveObj(excessiveObj);
        excessiveListener = (OnExcessiveListener) excessiveObj;
        viewWidth = excessiveListener.getWidth();
    }

    /**
     * Null until setExcessiveObj runs. Each handler checks it before forwarding.
     */
    private OnExcessiveListener excessiveListener;

    /**
     * Callbacks the row's host supplies. getWidth sets the basis for the video cover size, and
     * each on* method receives the clicked object or view and the row position captured at bind
     * time.
     */
    public interface OnExcessiveListener {
        ImagePicker getImagePicker();

        int getWidth();

        void onDeleteClick(DynamicObject object, View v, int position);

        void onExpandStateChanged(boolean isExpanded, View v, int position);

        void onLikeClick(DynamicObject object, View v, int position);

        void onShareClick(DynamicObject object, View v, int position);

        void onVideoClick(DynamicObject object, View v, int position);
    }
}
