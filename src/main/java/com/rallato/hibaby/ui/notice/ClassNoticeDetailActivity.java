/*
 * Shows one class notice, fetched by the id in the launching intent, and lets its author delete
 * it. initData binds empty class and image lists to their adapters, shows a loading dialog and
 * asks the presenter for the notice. The presenter answers through onGetDataSuccess, which fills
 * the views and appends to those same lists so the adapters pick up the new items. The toolbar's
 * right button shares the loaded notice, an image tap opens a full-screen preview, and delete asks
 * for confirmation before the presenter call whose success ends the screen with RESULT_OK.
 */
package com.rallato.hibaby.ui.notice;

import android.app.Activity;
import android.content.Intent;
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
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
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
 * 班级通知详情
 */
@Layout(R.layout.activity_notice_class_detail)
public class ClassNoticeDetailActivity extends MVPBaseActivity<ClassNoticeDetailPresenter>
        implements ClassNoticeDetailContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvViewCount)
    TextView tvViewCount;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.flClass)
    TagFlowLayout flClass;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;

    private ClassTagAdapter classTagAdapter;
    private NoticeImageAdapter imageAdapter;
    /**
     * Stays null until onGetDataSuccess stores a loaded notice; the share button checks it before
     * use.
     */
    private NoticeObject notice;
    /**
     * classes and imageUrls are the backing lists given to the adapters in initData, so they are
     * filled in place rather than replaced.
     */
    private ArrayList<ClassObject> classes;
    private ArrayList<String> imageUrls;
    private String noticeId;


    /**
     * Built on the first delete tap and reused afterwards, together with its confirm listener.
     */
    CustomConfirmDialog confirmDialog;
    /**
     * imagePicker and imageItems are created on the first image tap; imageItems copies imageUrls
     * as they are at that moment.
     */
    ImagePicker imagePicker = null;
    ArrayList<ImageItem> imageItems = null;

    @Override
    protected void initData() {
        // The same id is used for both the fetch and the delete; NoticeActivity passes it under
        // the "id" key.
        noticeId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.notice_title_class_detail));
        toolbar.setRightTitleDrawable(R.drawable.nav_share);
        bindTitle(toolbar);

        classes = new ArrayList<>();
        classTagAdapter = new ClassTagAdapter(classes);
        flClass.setAdapter(classTagAdapter);

        imageUrls = new ArrayList<>();
        imageAdapter = new NoticeImageAdapter(imageUrls);
        rvImages.setAdapter(imageAdapter);
        // The loading dialog is shown before the request starts.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(noticeId);
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the notice has loaded, a share tap does nothing.
                if (notice == null) {
                    return;
                }
                // The shared text is the title, a newline, then the notice URL.
                ShareUtils.share(mContext,notice.title + "\n"+notice.getUrl());
            }
        });

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                // The cast to String holds because the adapter is backed by imageUrls.
                openImagePreview((String) item, view, position);
            }

            private void openImagePreview(Object item, View view, int position) {
                if (imagePicker == null) {
                    imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                }
                if (imageItems == null) {
                    imageItems = new ArrayList<ImageItem>();
                    int size = imageUrls.size();
                    for (int i = 0; i < size; i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = imageUrls.get(i);
                        imageItems.add(imageItem);
                    }
                }
                Bundle bundle = new Bundle();
                // The position is the tapped index, and it lines up with imageItems because both
                // follow the order of imageUrls.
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
    protected ClassNoticeDetailPresenter loadPresenter() {
        return new ClassNoticeDetailPresenter();
    }

    @Override
    public void onGetDataSuccess(NoticeObject notice) {
        // The content layout is made visible even when the notice is null; in that case the fields
        // simply stay empty.
        layoutContent.setVisibility(View.VISIBLE);
        this.notice = notice;
        if (this.notice != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.banjitongzhi);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvTitle.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));


            tvTitle.setText(this.notice.title);
            tvAuthor.setText(String.format(getResources().getString(R.string.notice_txt_author), this.notice.authorName));
            tvTime.setText(DateUtils.formatDateTotal(this.notice.createTime));
            tvViewCount.setText(String.format(getResources().getString(R.string.notice_txt_view_count), this.notice.seeCount));

            // The tags are appended to the list the adapter already holds, and notifyDataChanged
            // redraws the flow layout.
            classes.addAll(this.notice.classes);
            classTagAdapter.notifyDataChanged();
            tvContent.setText(this.notice.content);
            // Delete is shown only when the current user's id string equals the notice's authorId.
            tvDelete.setVisibility(UserManager.getInstance().getUserId().equals(this.notice.authorId) ? View.VISIBLE : View.GONE);

            // imgurl holds comma-separated URLs. For example, "a.jpg,b.jpg" yields two entries and
            // a 3-column grid, while a single URL gives 1 column. An empty or null value skips all
            // grid setup.
            if (!TextUtils.isEmpty(this.notice.imgurl)) {
                String[] split = this.notice.imgurl.split(",");
                List<String> images = Arrays.asList(split);
                imageUrls.addAll(images);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, imageUrls.size() > 1 ? 3 : 1);
                rvImages.addItemDecoration(new GridSpacingItemDecoration(mContext, imageUrls.size() > 1 ? 3 : 1, 10, false));
                rvImages.setLayoutManager(layoutManager);
                imageAdapter.notifyDataSetChanged();
            }

        }
    }



    @Override
    public void onDeleteSuccess() {
        // RESULT_OK lets NoticeActivity, which started this screen with REQUEST_DETAIL_NOTICE,
        // reload its first page.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick({R.id.tvDelete})
    public void OnClick(View v) {

        switch (v.getId()) {

            case R.id.tvDelete:

                if (confirmDialog == null) {
                    confirmDialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.notice_tips_delete));
                    confirmDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onCallBack() {
                            // Deletes by the id taken from the intent, not by notice.id.
                            mPresenter.delete(noticeId);
                        }
                    });
                }
                confirmDialog.show(getFragmentManager(), "CustomConfirmDialog");
                break;

        }

    }

}
