/*
 * Shows one homework item passed in through the launching intent: an author header, text and an
 * image grid above two tabs for submitted and unsubmitted lists, whose titles carry counts.
 * initData reads the item, builds the tabs, fragments and grid, then asks HomeworkDetailPresenter
 * for the counts. The presenter answers through onGetDataSuccess or onGetDataFail, and both
 * rewrite the tab titles. The item's teacher gets a toolbar delete icon whose confirm dialog calls
 * the presenter's delete, and onDeleteSuccess returns RESULT_OK so the list screen reloads.
 * initEvent uses imageAdapter, which initData creates, so initData must run first.
 */
package com.rallato.hibaby.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.BasePagerAdapter;
import com.rallato.hibaby.adapter.HomeworkImageAdapter;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.bean.HomeworkStatisticsObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.NoScrollViewPager;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.UserManager;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作业详情页面
 */
@Layout(R.layout.activity_homework_detail)
public class HomeworkDetailActivity extends MVPBaseActivity<HomeworkDetailPresenter>
        implements HomeworkDetailContact.View, XRecyclerView.LoadingListener {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.vp_pager)
    NoScrollViewPager vp_pager;
    private BasePagerAdapter pagerAdapter;
    /**
     * Two slots: index 0 is submitted and index 1 is unsubmitted. The pager adapter is built with
     * this array, and the titles are rewritten in place when counts arrive.
     */
    private String[] tabTitles = new String[2];
    private ArrayList<MVPBaseFragment> fragments;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    /**
     * Image URLs split from the comma-separated homeworkImg field, or an empty list when there are
     * none. The grid adapter and the preview list both use it.
     */
    private List<String> imageUrls;
    private HomeworkImageAdapter imageAdapter;

    private String homeworkId;
    private HomeworkObject homework;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Created on the first image tap and kept for later taps.
     */
    ImagePicker imagePicker = null;
    /**
     * Built once from imageUrls on the first tap, then reused for every later preview.
     */
    ArrayList<ImageItem> imageItems = null;


    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        // The item arrives as the Serializable extra under "object", the key HomeworkListActivity
        // uses. Its id drives the fragments and every presenter request.
        homework = (HomeworkObject) getIntent().getSerializableExtra("object");
        homeworkId = homework.homeworkId;

        toolbar.setMainTitle(getResources().getString(R.string.notice_title_system_detail));
        bindTitle(toolbar);

        tl_tab.setTabMode(TabLayout.MODE_FIXED);
        tl_tab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333), ContextCompat.getColor(this, R.color.color_light_green));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_light_green));
        // Both titles show a count of 0 until the statistics call answers.
        tabTitles[0] = String.format(getResources().getString(R.string.homework_txt_submitted), 0);
        tabTitles[1] = String.format(getResources().getString(R.string.homework_txt_unSubmitted), 0);
        fragments = new ArrayList<>();
        // Both fragments share one arguments bundle that carries the homework id under "id".
        Bundle bundle = new Bundle();
        bundle.putString("id", homeworkId);

        SubmittedHomeworkFragment submitted = new SubmittedHomeworkFragment();
        submitted.setArguments(bundle);
        // The activity is the loading listener of both fragments, so when either fragment triggers
        // onRefresh, the counts are requested again.
        submitted.setLoadingListener(this);

        UnSubmittedHomeworkFragment unSubmitted = new UnSubmittedHomeworkFragment();
        unSubmitted.setArguments(bundle);
        unSubmitted.setLoadingListener(this);
        fragments.add(submitted);
        fragments.add(unSubmitted);

        // Only the item's teacher, matched by user id, sees the delete icon. The click listener in
        // initEvent is attached either way.
        if (homework.teacherId.equals(UserManager.getInstance().getUserId())) {
            toolbar.setRightTitleDrawable(R.drawable.ic_album_remove);
        }

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        vp_pager.setAdapter(pagerAdapter);
        tl_tab.setupWithViewPager(vp_pager);

        // A string such as "a.jpg,b.jpg,c.jpg" gives three URLs. Arrays.asList returns a
        // fixed-size list, so imageUrls cannot grow later.
        imageUrls = (null == homework || TextUtils.isEmpty(homework.homeworkImg)) ? new ArrayList<>() : Arrays.asList(homework.homeworkImg.split(","));
        // Two or more images get three columns and a single image gets one. For example, three
        // URLs give a 3-column grid, while one URL takes the full width.
        GridLayoutManager manager = new GridLayoutManager(rvImages.getContext(), imageUrls.size() > 1 ? 3 : 1);
        rvImages.setLayoutManager(manager);
        rvImages.addItemDecoration(new GridSpacingItemDecoration(mContext, imageUrls.size() > 1 ? 3 : 1, 10, false));
        imageAdapter = new HomeworkImageAdapter(imageUrls);
        rvImages.setAdapter(imageAdapter);

        // Counts are requested before the header is bound, because the header only needs the item
        // already in hand.
        mPresenter.getData(homeworkId);
        bindHeader();
    }

    /**
     * Answers canDrag with true, so the app bar can be dragged by touch in every case.
     */
    public void initAppbar() {
        // Posted so the behavior is read from the layout params after the layout pass, once
        // CoordinatorLayout has attached it. The cast expects an AppBarLayout.Behavior.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior())
                        .setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return true;
                            }
                        });
            }
        });

    }

    /**
     * Loads the author avatar as a circle with a placeholder drawable, then sets the name as last
     * name followed by first name, the formatted creation time, the title and the content. The
     * title and the image grid are hidden when their fields are empty.
     */
    private void bindHeader() {

        GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, homework.imgurl, ivImage);
        tvName.setText(String.format("%s %s", homework.teacherLastName, homework.teacherName));
        tvTime.setText(DateUtils.formatDateTotal(homework.createTime));
        tvTitle.setText(homework.title);
        tvTitle.setVisibility(TextUtils.isEmpty(homework.title) ? View.GONE : View.VISIBLE);
        tvContent.setText(homework.content);
        if (TextUtils.isEmpty(homework.homeworkImg)) {
            rvImages.setVisibility(View.GONE);
        } else {
            rvImages.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        initAppbar();
        // Delete goes through a confirm dialog. Only confirming calls the presenter, and the
        // screen closes later in onDeleteSuccess.
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.homework_tips_delete));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        mPresenter.delete(homework.homeworkId);
                    }
                });
                dialog.show(getFragmentManager(), "dialogFragment");
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object clickedItem, View parentView, int position) {
                // The clicked item is an entry of imageUrls, so it is a String. Its position in
                // that list chooses the first image the preview shows.
                previewImage((String) clickedItem,parentView,position);
            }

            public void previewImage(String clickedItem, View parentView, int position){
                if (null == imagePicker) {
                    imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                }

                if (null == imageItems) {
                    imageItems = new ArrayList<>();
                    // Creates one ImageItem per URL with only path set, in grid order, so a grid
                    // position matches the same preview position. For example, tapping the second
                    // image opens the preview at index 1.
                    for (int index = 0; index < imageUrls.size(); index++) {
                        ImageItem item = new ImageItem();
                        item.path = imageUrls.get(index);
                        imageItems.add(item);
                    }
                }

                // The preview activity reads these keys: the starting position, a flag to take
                // images from the passed items, the item list, and a status flag set to false.
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_image_position", position);
                bundle.putBoolean("extra_from_items", true);
                bundle.putSerializable("extra_image_items", imageItems);
                bundle.putSerializable("extra_image_status", false);
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected HomeworkDetailPresenter loadPresenter() {
        return new HomeworkDetailPresenter();
    }

    /**
     * A failed fetch falls back to a new HomeworkStatisticsObject, so the tabs show its default
     * counts instead of stale ones.
     */
    @Override
    public void onGetDataFail() {
        onGetDataSuccess(null);
    }

    @Override
    public void onGetDataSuccess(HomeworkStatisticsObject data) {
        // For example, submit 12 and noSubmit 3 are formatted into the two tab strings. The
        // adapter is then notified so the tabs can pick up the new titles.
        if (data == null) data = new HomeworkStatisticsObject();

        tabTitles[0] = String.format(getResources().getString(R.string.homework_txt_submitted), data.submit);
        tabTitles[1] = String.format(getResources().getString(R.string.homework_txt_unSubmitted), data.noSubmit);

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.show(mContext, R.string.tips_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(homeworkId);
    }

    /**
     * Counts have no pages, so load-more does nothing.
     */
    @Override
    public void onLoadMore() {

    }
}
