/*
 * Fills one row of submitted homework with the student's name, the creation time, collapsible
 * content, a round avatar and an optional image grid. setData restores the content's expand state
 * from isCollapsed and reports each change to the listener set by setExcessiveObj, together with
 * the row position. The comma-separated homeworkImg string serves two purposes: it is the data of
 * the grid's adapter, and it is the list handed to ImagePreviewActivity when an image is tapped.
 * SubmittedHomeworkItem_ViewBinding fills the view fields before setData runs.
 */
package com.rallato.hibaby.ui.homework.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.HomeworkImageAdapter;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.MoreTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Layout(R.layout.item_homework_submitted)
public class SubmittedHomeworkItem extends AbstractItem<HomeworkObject> {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    MoreTextView tvContent;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    /**
     * Null until setExcessiveObj runs; each callback below checks for null first, so a row without
     * a host still binds but ignores expand changes and image taps.
     */
    private OnExcessiveListener excessiveListener;

    public SubmittedHomeworkItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(HomeworkObject item, final int position) {
        tvName.setText(String.format("%s %s", item.studentLastName, item.studentName));
        tvTime.setText(DateUtils.formatDateTotal(item.createTime));
        // The item's isCollapsed sets the starting state, so a recycled row shows the state its
        // current item carries.
        tvContent.setText(item.content, item.isCollapsed);
        // Each bind installs a new listener that captures this bind's final position, so the
        // callback reports the row now shown.
        tvContent.setListener(new MoreTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean isExpanded) {
                if (null != excessiveListener) {
                    excessiveListener.onExpandStateChanged(isExpanded, tvContent,position);
                }
            }
        });
        GlideUtils.loadCircleImage(ivLogo.getContext(), R.drawable.morentouxiang_circle, item.imgurl, ivLogo);

        if (!TextUtils.isEmpty(item.homeworkImg)) {
            rvImages.setVisibility(View.VISIBLE);
            // For example "a.jpg,b.jpg,c.jpg" gives three paths; Arrays.asList returns a
            // fixed-size list backed by the split array.
            final List<String> imagePaths = Arrays.asList(item.homeworkImg.split(","));
            final HomeworkImageAdapter imageAdapter = new HomeworkImageAdapter(imagePaths);
            // More than one image gives three columns and a single image one column; the
            // decoration below uses the same rule.
            final GridLayoutManager manager = new GridLayoutManager(rvImages.getContext(), imagePaths.size() > 1 ? 3 : 1);
            // Replace any decoration left over from a previous binding of this recycled view
            if (rvImages.getItemDecorationCount() > 0 && null != rvImages.getItemDecorationAt(0)) {
                rvImages.removeItemDecoration(rvImages.getItemDecorationAt(0));
            }
            // The span count passed here must match the layout manager's, or spacing would be
            // computed for the wrong number of columns.
            rvImages.addItemDecoration(new GridSpacingItemDecoration(itemView.getContext(), imagePaths.size() > 1 ? 3 : 1, 10, false));
            rvImages.setLayoutManager(manager);
            rvImages.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object obj, View itemView, int position) {
                    // Here position is the tapped image's index in imagePaths, which hides the row
                    // position of setData.
                    openImagePreview((String) obj, itemView, position);
                }

                public void openImagePreview(String path, View itemView, int position) {
                    if (null != excessiveListener) {
                        excessiveListener.getImagePicker();
                        // Every image of the entry is wrapped, not just the tapped one, so the
                        // preview holds the whole set and opens at position.
                        ArrayList<ImageItem> imageItems = new ArrayList<>();
                        for (int i = 0; i < imagePaths.size(); i++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = imagePaths.get(i);
                            imageItems.add(imageItem);
                        }
                        Bundle bundle = new Bundle();
                        // For example, tapping the second of three images opens the preview at
                        // index 1.
                        bundle.putSerializable("selected_image_position", position);
                        bundle.putBoolean("extra_from_items", true);
                        bundle.putSerializable("extra_image_items", imageItems);
                        bundle.putSerializable("extra_image_status", false);
                        Intent intent = new Intent(rvImages.getContext(), ImagePreviewActivity.class);
                        intent.putExtras(bundle);
                        rvImages.getContext().startActivity(intent);

                    }
                }
            });
        } else {
            // Used when homeworkImg is null or empty.
            rvImages.setVisibility(View.GONE);
        }
    }

    @Override
    public void setExcessiveObj(Object excessiveObj) {
        super.setExcessiveObj(excessiveObj);
        // excessiveObj must implement OnExcessiveListener or the cast throws ClassCastException;
        // null passes the cast.
        this.excessiveListener = (OnExcessiveListener) excessiveObj;
    }

    public interface OnExcessiveListener {
        void onExpandStateChanged(boolean isExpanded, View itemView, int position);

        ImagePicker getImagePicker();
    }
}
