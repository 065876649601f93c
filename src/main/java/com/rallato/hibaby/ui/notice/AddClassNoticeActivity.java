/*
 * Screen for writing a class notice with a title, content, up to nine picked images and one or
 * more target classes. initData builds the class tag list and a three-column image grid, and
 * initEvent wires the text watchers and image taps. onActivityResult folds picker, preview and
 * class-chooser results back into the shared lists. Submitting asks the presenter to upload the
 * images, and its onUploadFileSuccess callback then triggers publish with the joined URLs;
 * onPublishSuccess or onPublishFail closes the progress dialog. Back and the toolbar's left title
 * both go through confirmExit.
 */
package com.rallato.hibaby.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.ClassTagAdapter;
import com.rallato.hibaby.adapter.FeedbackImageAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;

/**
 * 发布班级通知
 */
@Layout(R.layout.activity_notice_add_class)
public class AddClassNoticeActivity extends MVPBaseActivity<AddClassNoticePresenter> implements AddClassNoticeContact.View{

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.flClass)
    TagFlowLayout flClass;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvLabelClass)
    TextView tvLabelClass;

    /**
     * Shared with classTagAdapter, so it is cleared and refilled in place rather than replaced,
     * keeping the adapter's view of it current.
     */
    ArrayList<ClassObject> classObjects;
    /**
     * Id string returned by the class chooser and handed back to it on the next open; empty until
     * a class is picked.
     */
    private String classIds="";
    ClassTagAdapter classTagAdapter;
    FeedbackImageAdapter imageAdapter;
    /**
     * selectedImages and imageItems are kept as equal copies. Every result handler rebuilds
     * imageItems from selectedImages, and a delete removes the same index from both, so a grid
     * position addresses both lists.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * REQUEST_IMAGE serves both the picker and the preview screen, so onActivityResult tells them
     * apart by result code.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;
    public static final int REQUEST_CLASS = 4;
    ImagePicker imagePicker = null;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.notice_release_title));
        bindTitle(toolbar);
        // Puts the cursor after any text already in the content field.
        etContent.setSelection(etContent.getText().length());
        classObjects=new ArrayList<>();
        classTagAdapter=new ClassTagAdapter(classObjects);
        classTagAdapter.setEditable(false);
        flClass.setAdapter(classTagAdapter);
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,3);
        rvImages.setLayoutManager(layoutManager);
        imageAdapter=new FeedbackImageAdapter(imageItems);
        rvImages.setAdapter(imageAdapter);
        // Stays disabled until updateSubmitState finds a title, content and at least one class.
        tvSubmit.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        etTitle.addTextChangedListener(textWatcher);
        etContent.addTextChangedListener(textWatcher);
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddClassNoticeActivity.this.confirmExit();
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, View view, int extra) {
                onImageAction((ImageItem) data, view, extra);
            }

            // A tap on the delete icon removes that index from both lists. A tap past the last
            // selected image opens the picker, and a tap on an image opens the preview with the
            // whole selection and that position.
            public void onImageAction(ImageItem item, View view, int position) {
                if (R.id.ivDelete == view.getId()) {
                    selectedImages.remove(position);
                    imageItems.remove(position);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    if (position >= selectedImages.size()) {
                        openImagePicker();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selected_image_position", position);
                        bundle.putBoolean("extra_from_items", true);
                        bundle.putSerializable("extra_image_items", selectedImages);
                        launchActivityForResult(ImagePreviewDelActivity.class, bundle, REQUEST_IMAGE);
                    }
                }
            }
        });
    }
    /**
     * 编辑时的非空验证
     */
    private void updateSubmitState() {
        // Whitespace-only text counts as empty. This runs on every keystroke in either field and
        // after each class result, so the button and the class hint always follow the current
        // input.
        tvSubmit.setEnabled(!TextUtils.isEmpty(etTitle.getText().toString().trim())
                && !TextUtils.isEmpty(etContent.getText().toString().trim())&&classObjects.size()>0);
        tvLabelClass.setVisibility(classObjects.size()>0? View.GONE :View.VISIBLE);
    }

    @Override
    protected AddClassNoticePresenter loadPresenter() {
        return new AddClassNoticePresenter();
    }

    @OnClick({R.id.tvClass, R.id.tvLabelClass, R.id.tvSubmit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClass:
            case R.id.tvLabelClass:
                // Both the class row and its hint label open the chooser, whose result returns
                // under REQUEST_CLASS.
                Bundle bundle = new Bundle();
                bundle.putSerializable("id",classIds);
                launchActivityForResult(ChooseClassActivity.class,bundle,REQUEST_CLASS);
                break;
            case R.id.tvSubmit:
                // These checks repeat updateSubmitState's rules and show a hint for the first one
                // that fails.
                if(TextUtils.isEmpty(etTitle.getText().toString().trim())){
                    ToastUtils.show(mContext,R.string.notice_release_hint_title);
                    return;
                }
                if(TextUtils.isEmpty(etContent.getText().toString().trim())){
                    ToastUtils.show(mContext,R.string.notice_release_hint_content);
                    return;
                }
                if(classObjects.size()<=0){
                    ToastUtils.show(mContext,R.string.notice_release_hint_class);
                    return;
                }
                // Publishing does not start here: the presenter uploads the images first and calls
                // onUploadFileSuccess, which then sends the notice.
                mPresenter.uploadFile(imageItems);
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set when any returned image exceeds 20 * 1024 * 1024 = 20,971,520 bytes. Such images are
        // dropped, and one toast is shown after the switch however many were too large.
        boolean sizeBeyond = false;
        switch (requestCode) {
            case REQUEST_IMAGE:
                // Result codes 1004 and 1005 replace the whole selection with the returned list,
                // read under "extra_result_items" and "extra_image_items" respectively.
                if (resultCode == 1004&&null!=data) {
                    if (selectedImages != null) {
                        selectedImages.clear();
                        ArrayList<ImageItem> currentSelectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        for (ImageItem item : currentSelectedImages) {
                            if (item.size > 20 * 1024 * 1024) {
                                sizeBeyond = true;
                            } else {
                                selectedImages.add(item);
                            }
                        }
                        imageItems.clear();
                        imageItems.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 1005&&null!=data) {
                    if (selectedImages != null) {
                        //添加图片到列表
                        selectedImages.clear();
                        ArrayList<ImageItem> currentSelectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        for (ImageItem item : currentSelectedImages) {
                            if (item.size > 20 * 1024 * 1024) {
                                sizeBeyond = true;
                            } else {
                                selectedImages.add(item);
                            }
                        }
                        imageItems.clear();
                        imageItems.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 1001&&null!=data) {
                    if (selectedImages != null) {
                        //添加图片到列表
                        ArrayList<ImageItem> currentSelectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        for (ImageItem item : currentSelectedImages) {
                            if (item.size > 20 * 1024 * 1024) {
                                sizeBeyond = true;
                            } else {
                                selectedImages.add(item);
                            }
                        }
                        imageItems.clear();
                        imageItems.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Filters the same way and, for result code 1004, replaces the selection with the list
            // under "extra_image_items".
            case REQUEST_CODE_SELECT:
                if (resultCode == 1004&&null!=data) {
                    if (selectedImages != null) {
                        //添加图片到列表
                        selectedImages.clear();
                        ArrayList<ImageItem> currentSelectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        for (ImageItem item : currentSelectedImages) {
                            if (item.size > 20 * 1024 * 1024) {
                                sizeBeyond = true;
                            } else {
                                selectedImages.add(item);
                            }
                        }
                        imageItems.clear();
                        imageItems.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Any non-null intent replaces the chosen classes and the id string whatever the
            // result code, then refreshes the tags and the submit state.
            case REQUEST_CLASS:
                if (data != null) {
                    classObjects.clear();
                    classObjects.addAll((ArrayList<ClassObject>) data.getSerializableExtra("object"));
                    classIds=data.getStringExtra("id");
                    classTagAdapter.notifyDataChanged();
                    updateSubmitState();
                }
                break;
        }
        if (sizeBeyond) {
            ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
        }
    }

    /***
     * 启动ImagePicker
     */
    private void openImagePicker() {
        // The picker is configured only on the first call for this activity: multi-select, camera
        // shown, no crop and at most nine images.
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());
            imagePicker.setMultiMode(true);
            imagePicker.setSelectLimit(9);
            imagePicker.setShowCamera(true);
            imagePicker.setCrop(false);
        }
        Bundle bundle = new Bundle();
        // The current selection is passed under "IMAGES", and the result returns under
        // REQUEST_IMAGE.
        bundle.putSerializable("IMAGES", selectedImages);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }

    private void confirmExit() {
        // Only the content and images are checked, so blank content with no images closes the
        // screen at once even if a title or class was entered. Otherwise a confirm dialog closes
        // it only on confirm.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && imageItems.size() <= 0) {
            finish();
            return;
        }
        CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(
                getResources().getString(R.string.tips_give_up_edit));
        dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                finish();
            }
        });
        dialog.show(getFragmentManager(), "confirmDialog");
    }

    @Override
    public void onPublishSuccess() {
        ProgressDialogUtils.dismiss();
        CenterToastUtils.show(mContext,R.string.tips_success);
        // RESULT_OK tells the launching screen that a notice was published.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPublishFail() {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext,R.string.tips_fail);
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> values) {
        // With no images values is null and imgUrl stays empty; two URLs a and b are joined as
        // "a,b".
        String imgUrl = "";
        if (null != values && values.size() > 0) {
            imgUrl = StringUtils.join(values.toArray(new String[values.size()]), ",");
        }
        // The title is trimmed but the content is sent as typed. replaceFirst removes only the
        // first comma of classIds, so ",12,34" becomes "12,34".
        mPresenter.publish(etTitle.getText().toString().trim(),
                etContent.getText().toString(),classIds.replaceFirst(",",""), imgUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that confirmExit's unsaved-input check runs instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
