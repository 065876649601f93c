/*
 * Collects a feedback title, free text and up to nine images, then submits them in two stages
 * through the presenter. Submitting first asks the presenter to upload the attached images. The
 * presenter calls back onUploadFileSuccess with their URLs, which this screen joins and passes to
 * addFeedback. onFeedbackSuccess and onFeedbackFail both close the progress dialog; success also
 * finishes the screen, while failure shows a toast. selectedImages and images hold the same items
 * in the same order: selectedImages is what the picker screens receive and return, and images is
 * what the grid adapter displays. The submit button's enabled state is recomputed after every text
 * change, deletion and picker result.
 */
package com.rallato.hibaby.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.FeedbackImageAdapter;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;

@Layout(R.layout.activity_setting_feedback)
public class FeedbackActivity extends MVPBaseActivity<FeedbackPresenter> implements FeedbackContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etFeedbackTitle)
    EditText etFeedbackTitle;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    FeedbackImageAdapter imageAdapter;

    /**
     * Request code used for both the picker grid and the preview screen. All their results arrive
     * in the REQUEST_IMAGE branch of onActivityResult and are told apart by result code.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;

    /**
     * Current selection, handed to and replaced by the picker screens. It is kept
     * element-for-element equal to images, so one position indexes both lists.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Backing list for the grid adapter. It is cleared and refilled rather than replaced, because
     * the adapter was given this list instance.
     */
    ArrayList<ImageItem> images = new ArrayList<>();
    ImagePicker imagePicker = null;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.setting_btn_feedback));
        bindTitle(toolbar);

        // Puts the cursor after any existing text and shows the initial count, e.g. "(0/2000)" for
        // an empty field.
        etContent.setSelection(etContent.getText().length());
        tvWordCount.setText(String.format("(%d/2000)", etContent.getText().toString().length()));

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvImages.setLayoutManager(layoutManager);
        imageAdapter = new FeedbackImageAdapter(images);
        rvImages.setAdapter(imageAdapter);

        // Configures the picker instance before any picker screen is opened: camera tile shown, no
        // cropping, multi-select capped at nine.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setMultiMode(true);   //多选
        imagePicker.setSelectLimit(9);    //选中数量限制

        // Submit starts disabled. It turns on once the title holds non-blank text and either the
        // content holds non-blank text or an image is attached.
        tvSubmit.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the raw character count including spaces, so 12 typed characters
                // show as "(12/2000)".
                tvWordCount.setText(String.format("(%d/2000)", s.length()));
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(ImageItem item, View v, int position) {
                // The delete icon removes the same index from both lists, keeping them aligned. It
                // then rechecks whether submit is still allowed, since the last image may have
                // gone.
                if (R.id.ivDelete == v.getId()) {
                    selectedImages.remove(position);
                    images.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    updateSubmitEnabled();
                } else {
                    // Positions at or past the number of selected images belong to the add tile;
                    // e.g. with two images, the tile at position 2 opens the picker.
                    if (position >= selectedImages.size()) {
                        //点击添加图片按钮
                        openImageGrid();
                    } else {
                        //点击图片预览
                        Bundle bundle = new Bundle();
                        // The preview screen receives the whole selection and the tapped index;
                        // its result comes back under REQUEST_IMAGE.
                        bundle.putSerializable("selected_image_position", position);
                        bundle.putBoolean("extra_from_items", true);
                        bundle.putSerializable("extra_image_items", selectedImages);
                        launchActivityForResult(ImagePreviewDelActivity.class, bundle, REQUEST_IMAGE);
                    }
                }
            }
        });

        etFeedbackTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Called from both text watchers, the delete handler and onActivityResult. It mirrors the
     * checks in onClick, so the button state and the click-time validation agree.
     */
    private void updateSubmitEnabled() {
        // Whitespace-only input counts as empty, so the trimmed title must be non-empty, and so
        // must the trimmed content unless an image is attached.
        tvSubmit.setEnabled(!TextUtils.isEmpty(etFeedbackTitle.getText().toString().trim()) && (!TextUtils.isEmpty(etContent.getText().toString().trim()) || !images.isEmpty()));
    }

    @Override
    protected FeedbackPresenter loadPresenter() {
        return new FeedbackPresenter();
    }

    @OnClick({R.id.tvSubmit})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            // The checks are repeated at click time. Each failure shows a toast for the missing
            // field and returns without submitting.
            if (TextUtils.isEmpty(etFeedbackTitle.getText().toString().trim())) {
                ToastUtils.show(mContext, R.string.setting_hint_feedback_title);
                return;
            }
            if (TextUtils.isEmpty(etContent.getText().toString().trim()) && images.isEmpty()) {
                ToastUtils.show(mContext, R.string.setting_hint_feedback_content);
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            for (ImageItem image : images) {
                paths.add(image.path);
            }
            // Only the upload starts here, and the presenter shows the progress dialog.
            // addFeedback runs later, from onUploadFileSuccess, once the URLs are known.
            mPresenter.uploadFile(images);

        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean outOfSize = false;
        switch (requestCode) {
            case REQUEST_IMAGE:
                // Result code 1004 replaces the whole selection with the returned items. Any item
                // larger than 20 MiB (1024 × 1024 × 20 = 20,971,520 bytes) is dropped and flagged
                // for the warning toast.
                if (resultCode == 1004 && data != null) {
                    if (selectedImages != null) {
                        ArrayList<ImageItem> temp = new ArrayList<>();
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                        for (ImageItem item : selectedImages) {
                            if (item.size > (1024 * 1024 * 20)) {
                                outOfSize = true;
                                continue;
                            }
                            temp.add(item);
                        }
                        images.clear();
                        images.addAll(temp);
                        selectedImages = temp;
                        imageAdapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 1005 && data != null) {
                    if (selectedImages != null) {
                        ArrayList<ImageItem> temp = new ArrayList<>();
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

                        for (ImageItem item : selectedImages) {
                            if (item.size > (1024 * 1024 * 20)) {
                                outOfSize = true;
                                continue;
                            }
                            temp.add(item);
                        }
                        images.clear();
                        images.addAll(temp);
                        selectedImages = temp;
                        imageAdapter.notifyDataSetChanged();
                    }

                } else if (resultCode == 1001 && data != null) {
                    if (selectedImages != null) {
                        ArrayList<ImageItem> tmp = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        for (ImageItem item : tmp) {
                            if (item.size > (1024 * 1024 * 20)) {
                                outOfSize = true;
                                continue;
                            }
                            selectedImages.add(item);
                        }
                        images.clear();
                        images.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                }

                break;
            // For REQUEST_CODE_SELECT, result code 1004 replaces the selection, filtered by size
            // like the other branches.
            case REQUEST_CODE_SELECT:
                if (resultCode == 1004 && data != null) {
                    if (selectedImages != null && selectedImages != null) {
                        ArrayList<ImageItem> temp = new ArrayList<>();
                        ArrayList<ImageItem> tmp = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        for (ImageItem item : tmp) {
                            if (item.size > (1024 * 1024 * 20)) {
                                outOfSize = true;
                                continue;
                            }
                            temp.add(item);
                        }
                        images.clear();
                        images.addAll(temp);
                        selectedImages = temp;
                        imageAdapter.notifyDataSetChanged();
                    }

                }
                break;
            default:
                break;
        }
        // Runs after every result, so images added or removed through the picker update the submit
        // button. The oversize toast appears once, even if several images were dropped.
        updateSubmitEnabled();
        if (outOfSize) {
            ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
        }
    }

    @Override
    public void onFeedbackSuccess() {
        ProgressDialogUtils.dismiss();
        CenterToastUtils.show(mContext, R.string.tips_success);
        finish();
    }

    @Override
    public void onFeedbackFail() {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext, R.string.tips_fail);
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> urlList) {
        String url = "";
        // Multiple URLs are joined with commas, e.g. ["u1","u2"] becomes "u1,u2". With no images
        // the presenter passes null and the URL stays an empty string.
        if (urlList != null && urlList.size() > 0) {
            url = StringUtils.join(urlList.toArray(new String[urlList.size()]), ",");
        }
        // Only the title is trimmed; the content is sent as typed.
        mPresenter.addFeedback(etFeedbackTitle.getText().toString().trim(), etContent.getText().toString(), url);
    }

    private void openImageGrid() {
        Bundle bundle = new Bundle();
        // Passes the current selection under "IMAGES"; the grid's result comes back under
        // REQUEST_IMAGE.
        bundle.putSerializable("IMAGES", selectedImages);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }
}
