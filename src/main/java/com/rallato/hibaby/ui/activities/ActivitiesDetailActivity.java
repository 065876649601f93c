/*
 * Shows one activity whose id comes from the intent extra "id". initData wires the toolbar and
 * binds the adapters to empty lists, shows a progress dialog and asks the presenter for the data.
 * The presenter answers through onGetDataSuccess, which fills the views and adds entries to the
 * shared lists in place. The delete button is shown only when the signed-in user's id equals the
 * activity's authorId. Confirming the delete calls presenter.delete, and onDeleteSuccess closes
 * the screen with RESULT_OK. Share and apply clicks do nothing until the activity has loaded.
 */
package com.rallato.hibaby.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.ClassTagAdapter;
import com.rallato.hibaby.adapter.NoticeImageAdapter;
import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ShareUtils;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;
import com.rallato.hibaby.manager.UserManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 活动详情界面
 */

@Layout(R.layout.activity_activities_detail)
public class ActivitiesDetailActivity extends MVPBaseActivity<ActivitiesDetailPresenter> implements ActivitiesDetailContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;          //标题

    @BindView(R.id.tvAuthor)
    TextView tvAuthor;         //作者

    @BindView(R.id.tvTime)
    TextView tvTime;           //发布时间

    @BindView(R.id.tvViewCount)
    TextView tvViewCount;      //查看次数

    @BindView(R.id.tvActivitiesTime)
    TextView tvActivitiesTime;         //活动时间

    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;         //报名时间

    @BindView(R.id.tvContent)
    TextView tvContent;        //内容


    @BindView(R.id.flClass)
    TagFlowLayout flClass;     //班级列表

    @BindView(R.id.rvImages)
    RecyclerView rvImages;


    @BindView(R.id.tvDelete)
    TextView tvDelete;         //删除

    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;         //全部布局

    /**
     * 宝宝人数
     */
    @BindView(R.id.tvBabyNum)
    TextView tvBabyNum;

    /**
     * 家长人数
     */
    @BindView(R.id.tvParentNum)
    TextView tvParentNum;

    /**
     * 活动状态
     */
    @BindView(R.id.tvStatus)
    TextView tvStatus;


    /**
     * Created on the first delete click and reused on later clicks.
     */
    CustomConfirmDialog deleteDialog;


    /**
     * The adapter keeps this same list instance, so onGetDataSuccess must add to it rather than
     * replace it.
     */
    private ArrayList<ClassObject> classes;
    private ClassTagAdapter classAdapter;

    /**
     * Filled in place from the comma-separated imgurl. It is shared with imageAdapter and with the
     * preview list.
     */
    private ArrayList<String> imageUrls;
    private NoticeImageAdapter imageAdapter;

    private String activityId;
    /**
     * Stays null until onGetDataSuccess runs. The share and apply handlers check it first.
     */
    private ActivitiesObject activity;

    /**
     * Both are created lazily on the first image tap and kept for later taps.
     */
    ImagePicker imagePicker = null;
    ArrayList<ImageItem> imageItems = null;


    @Override
    protected void initData() {
        // May be null if the extra is missing. It is passed unchanged to getData and to delete.
        activityId = getIntent().getStringExtra("id");

        toolbar.setMainTitle(getResources().getString(R.string.activities_detal_title));
        toolbar.setRightTitleDrawable(R.drawable.nav_share);
        bindTitle(toolbar);

        //班级列表
        classes = new ArrayList<>();
        classAdapter = new ClassTagAdapter(classes);
        flClass.setAdapter(classAdapter);
        //图片
        imageUrls = new ArrayList<>();
        imageAdapter = new NoticeImageAdapter(imageUrls);
        rvImages.setAdapter(imageAdapter);
        //获取数据
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        // The progress dialog is shown before the request so the user sees loading while the
        // layout content is still empty.
        mPresenter.getData(activityId);

    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据未加载时无可分享内容
                if (activity == null) {
                    return;
                }
                // The shared text is the title and the activity URL on two lines.
                ShareUtils.share(mContext, activity.title + "\n" + activity.getUrl());
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String s, View view, int position) {
                openPreview(s, view, position);
            }

            public void openPreview(String s, View view, int position) {
                if (imagePicker == null) {
                    // ImagePicker is a singleton. The Glide loader is set on it only once per
                    // screen.
                    imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                }
                // The preview list is built only once, from imageUrls as they stand at the first
                // tap. For example, two loaded URLs give two ImageItems whose path is the URL.
                if (imageItems == null) {
                    imageItems = new ArrayList<>();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        ImageItem image = new ImageItem();
                        image.path = imageUrls.get(i);
                        imageItems.add(image);
                    }
                }
                Bundle bundle = new Bundle();
                // The tapped position selects the first image shown in ImagePreviewActivity. The
                // other keys tell it to show the given items.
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

    @OnClick({R.id.tvDelete, R.id.layoutApply})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                if (deleteDialog == null) {
                    // The confirm callback deletes by activityId, not by the loaded object, so
                    // delete works even before the data arrives.
                    deleteDialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.notice_tips_delete));
                    deleteDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onCallBack() {
                            mPresenter.delete(activityId);
                        }
                    });
                }
                deleteDialog.show(getFragmentManager(), "CustomConfirmDialog");
                break;
            case R.id.layoutApply:
                // Before the data loads there is nothing to pass to the join list, so the click is
                // ignored.
                if (activity == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // JoinListActivity receives both the id and the whole activity object.
                bundle.putString("id", activity.id);
                bundle.putSerializable("object", activity);
                launchActivity(JoinListActivity.class, false, bundle);
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected ActivitiesDetailPresenter loadPresenter() {
        return new ActivitiesDetailPresenter();
    }


    @Override
    public void onGetDataSuccess(ActivitiesObject activity) {
        // The content layout is made visible even when the activity is null. In that case the
        // views stay empty.
        layoutContent.setVisibility(View.VISIBLE);
        this.activity = activity;
        if (this.activity != null) {
            Drawable leftDrawable = getResources().getDrawable(R.drawable.huodongtongzhi);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            tvTitle.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            tvTitle.setText(this.activity.title);
            tvAuthor.setText(String.format(getResources().getString(R.string.notice_txt_author), this.activity.authorName));
            tvTime.setText(DateUtils.formatDateTotal(this.activity.createTime));
            tvViewCount.setText(String.format(getResources().getString(R.string.notice_txt_view_count), this.activity.seeCount));
            //班级名称
            classes.addAll(this.activity.classes);
            // addAll appends to whatever the list already holds, and notifyDataChanged redraws the
            // tag layout.
            classAdapter.notifyDataChanged();
            //内容
            tvContent.setText(this.activity.content);
            //删除按钮
            tvDelete.setVisibility(UserManager.getInstance().getUserId().equals(this.activity.authorId) ? View.VISIBLE : View.GONE);
            //图片
            if (!TextUtils.isEmpty(this.activity.imgurl)) {
                // For example, "a.jpg,b.jpg" gives two URLs and a 3-column grid, while "a.jpg,"
                // gives one URL because split drops trailing empty strings, so the grid has one
                // column.
                List<String> list = Arrays.asList(this.activity.imgurl.split(","));
                imageUrls.addAll(list);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, imageUrls.size() > 1 ? 3 : 1);
                // The column count passed to the spacing decoration matches the layout manager's.
                // A new decoration is added on every call.
                rvImages.addItemDecoration(new GridSpacingItemDecoration(mContext, imageUrls.size() > 1 ? 3 : 1, 10, false));
                rvImages.setLayoutManager(gridLayoutManager);
                imageAdapter.notifyDataSetChanged();
            }
            // Both ranges are filled into format strings as formatted start and end dates.
            tvActivitiesTime.setText(String.format(getResources().getString(R.string.activities_txt_time), DateUtils.formatDate(this.activity.eventStart), DateUtils.formatDate(this.activity.eventEnd)));
            tvApplyTime.setText(String.format(getResources().getString(R.string.activities_txt_apply_time), DateUtils.formatDate(this.activity.beginTime), DateUtils.formatDate(this.activity.endTime)));
            //宝宝人数和家长人数
            tvBabyNum.setText(String.format("* %d", this.activity.studentCount));
            // Counts render as "* n", so a studentCount of 3 shows "* 3". The parent count is
            // hidden unless countParent is true.
            tvParentNum.setText(String.format("* %d", this.activity.parentCount));
            tvParentNum.setVisibility(this.activity.countParent ? View.VISIBLE : View.GONE);
            //活动状态
            CharSequence status = ColorPhrase.from(String.format("%s: {%s}", getResources().getString(R.string.remind_txt_status), this.activity.isExpired ? getResources().getString(R.string.remind_tab_expired) : getResources().getString(R.string.remind_tab_pending)))
                    .withSeparator("{}")
                    .innerColor(getResources().getColor(this.activity.isExpired ? R.color.color_999999 : R.color.color_orange))
                    .outerColor(getResources().getColor(R.color.color_999999))
                    .format();
            // ColorPhrase colours the part inside the braces, the expired or pending label, gray
            // when expired and orange otherwise. The "status:" prefix stays gray.
            tvStatus.setText(status);
        }
    }

    @Override
    public void onDeleteSuccess() {
        // RESULT_OK tells the caller that the activity was deleted.
        setResult(RESULT_OK);
        finish();
    }
}
