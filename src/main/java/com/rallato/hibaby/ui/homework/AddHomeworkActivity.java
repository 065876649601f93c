/*
 * Screen for composing and releasing a homework item: the user enters a title and content, picks
 * images and one or more classes, then submits. Submitting calls the presenter's uploadFile with
 * the image list. The presenter answers through onUploadFileSuccess, which joins the returned URLs
 * and calls publish, and publish ends in onPublishSuccess or onPublishFail. Image and class
 * choices come back through onActivityResult, which refills the lists shared with the grid and tag
 * adapters. The back key and the toolbar's left title both go through confirmExit, so entered
 * input prompts before the screen closes.
 */
package com.rallato.hibaby.ui.homework;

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

@Layout(R.layout.activity_homework_add)
public class AddHomeworkActivity extends MVPBaseActivity<AddHomeworkPresenter> implements AddHomeworkContact.View {

    /**
     * Request codes for the image preview and picker, a second image result path, and the class
     * chooser; onActivityResult branches on them.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;
    public static final int REQUEST_CLASS = 4;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.flClass)
    TagFlowLayout flClass;
    @BindView(R.id.tvLabelClass)
    TextView tvLabelClass;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Classes returned by ChooseClassActivity. The same list instance backs classTagAdapter, so it
     * is cleared and refilled in place rather than replaced.
     */
    ArrayList<ClassObject> selectedClasses;
    ClassTagAdapter classTagAdapter;

    FeedbackImageAdapter imageAdapter;
    /**
     * selectedImages is what the picker and preview receive. adapterImages backs imageAdapter and
     * is refilled from selectedImages after each result, so both hold the same items in the same
     * order, which the delete handler relies on.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    ArrayList<ImageItem> adapterImages = new ArrayList<>();
    /**
     * Created and configured lazily on the first openImagePicker call.
     */
    ImagePicker imagePicker = null;

    /**
     * Class id string taken from the chooser's "id" extra; it is sent back to the chooser and,
     * with its first comma removed, to publish.
     */
    private String classIds = "";

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.homework_release_title));
        // Places the cursor after any existing content text.
        etContent.setSelection(etContent.getText().length());

        selectedClasses = new ArrayList<>();
        classTagAdapter = new ClassTagAdapter(selectedClasses);
        // Tags are display-only here; classes change only through ChooseClassActivity.
        classTagAdapter.setEditable(false);
        flClass.setAdapter(classTagAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvImages.setLayoutManager(layoutManager);
        imageAdapter = new FeedbackImageAdapter(adapterImages);
        rvImages.setAdapter(imageAdapter);

        // It becomes enabled only through updateSubmitState.
        tvSubmit.setEnabled(false);//默认提交按钮不可用
    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        // Grid clicks: the delete icon removes that image, and any other cell either previews the
        // images or opens the picker.
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                ImageItem item = (ImageItem) object;
                if (R.id.ivDelete == view.getId()) {//删除
                    // Removes the same index from both lists to keep them aligned.
                    selectedImages.remove(position);
                    adapterImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    // A position past the last selected image, for example position 2 with two
                    // images, opens the picker instead of the preview.
                    if (position >= selectedImages.size()) {
                        openImagePicker();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_image_position", position);//选中的preview位置
                    bundle.putBoolean("extra_from_items", true);
                    bundle.putSerializable("extra_image_items", selectedImages);
                    // The preview shares REQUEST_IMAGE with the picker, so both results land in
                    // the same branch of onActivityResult.
                    launchActivityForResult(ImagePreviewDelActivity.class, bundle, REQUEST_IMAGE);
                }
            }
        });

        // Both text watchers re-evaluate the submit button on every edit.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected AddHomeworkPresenter loadPresenter() {
        return new AddHomeworkPresenter();
    }

    @OnClick({R.id.tvLabelClass, R.id.tvSubmit, R.id.tvClass})
    @Override
    public void onClick(View v) {
        // The class label and tvClass open the chooser; submit validates the input and starts the
        // upload.
        switch (v.getId()) {
            case R.id.tvClass:
            case R.id.tvLabelClass:
                Bundle bundleClass = new Bundle();
                // The current classIds go to the chooser under "id".
                bundleClass.putSerializable("id", classIds);
                launchActivityForResult(ChooseClassActivity.class, bundleClass, REQUEST_CLASS);
                break;
            case R.id.tvSubmit:
                // Content must be non-blank and at least one class chosen. The title is not
                // checked here, only through the button's enabled state.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.show(mContext, R.string.homework_release_hint_content);
                    return;
                }
                if (selectedClasses.size() <= 0) {
                    ToastUtils.show(mContext, R.string.notice_release_hint_class);
                    return;
                }

                ArrayList<String> uploadFileArray = new ArrayList<>();
                for (ImageItem item : adapterImages) {
                    uploadFileArray.add(item.path);
                }
                // Only starts the upload; publishing happens later, in onUploadFileSuccess, once
                // the presenter reports URLs.
                mPresenter.uploadFile(adapterImages);
                break;
        }
    }

    /**
     * Enables submit only when the trimmed title and content are both non-empty and a class is
     * chosen; images play no part. For example, title "Math", content "  " and one class leave it
     * disabled. It also swaps the class prompt label for the tag layout once classes exist.
     */
    private void updateSubmitState() {
        tvSubmit.setEnabled(!(TextUtils.isEmpty(etTitle.getText().toString().trim())
                || TextUtils.isEmpty(etContent.getText().toString().trim()))
                && selectedClasses.size() > 0);
        tvLabelClass.setVisibility(selectedClasses.size() > 0 ? View.GONE : View.VISIBLE);
        flClass.setVisibility(selectedClasses.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Set when any returned image is skipped for size; a single toast is shown after the
        // switch, whichever branch skipped it.
        boolean imageTooLarge = false;
        switch (requestCode) {
            case REQUEST_IMAGE:
                // Result 1004 replaces the selection with the "extra_result_items" list, skipping
                // any item whose size exceeds 20971520.
                if (resultCode == 1004) {
                    if (data != null) {
                        if (selectedImages != null) {
                            selectedImages.clear();
                            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                            for (ImageItem item : items) {
                                if (item.size > 20971520L) {
                                    imageTooLarge = true;
                                    continue;
                                }
                                selectedImages.add(item);
                            }
                            adapterImages.clear();
                            adapterImages.addAll(selectedImages);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (resultCode == 1005) {
                    // Result 1005 also replaces the selection, but reads "extra_image_items".
                    if (data != null) {
                        if (selectedImages != null) {
                            selectedImages.clear();
                            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                            for (ImageItem item : images) {
                                if (item.size > 20971520L) {
                                    imageTooLarge = true;
                                    continue;
                                }
                                selectedImages.add(item);
                            }
                            adapterImages.clear();
                            adapterImages.addAll(selectedImages);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (resultCode == 1001) {
                    // Result 1001 appends the returned items to the existing selection instead of
                    // clearing it first; for example, two kept images plus three returned gives
                    // five.
                    if (data != null) {
                        if (selectedImages != null) {
                            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                            for (ImageItem item : images) {
                                if (item.size > 20971520L) {
                                    imageTooLarge = true;
                                    continue;
                                }
                                selectedImages.add(item);
                            }
                            adapterImages.clear();
                            adapterImages.addAll(selectedImages);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                }
                break;
            case REQUEST_CODE_SELECT:
                // For REQUEST_CODE_SELECT only result 1004 is handled, replacing the selection
                // from "extra_image_items".
                if (resultCode == 1004) {
                    if (data != null) {
                        if (selectedImages != null) {
                            selectedImages.clear();
                            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                            for (ImageItem item : images) {
                                if (item.size > 20971520L) {
                                    imageTooLarge = true;
                                    continue;
                                }
                                selectedImages.add(item);
                            }
                            adapterImages.clear();
                            adapterImages.addAll(selectedImages);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case REQUEST_CLASS:
                // The chooser's "object" list replaces the selected classes in place and its "id"
                // string replaces classIds, then the tags and the submit state refresh.
                selectedClasses.clear();
                selectedClasses.addAll((ArrayList<ClassObject>) data.getSerializableExtra("object"));
                classIds = data.getStringExtra("id");

                classTagAdapter.notifyDataChanged();
                updateSubmitState();
                break;
        }

        if (imageTooLarge) {
            ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
        }
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // The singleton is configured only once: multi-select with a limit of nine, camera shown,
        // no cropping.
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
            imagePicker.setMultiMode(true);  // 多选
            imagePicker.setSelectLimit(9);        // 选中数量限制
            imagePicker.setShowCamera(true);      // 显示拍照按钮
            imagePicker.setCrop(false);                // 是否裁剪
        }
        Bundle bundle = new Bundle();
        // Passes the current selection under "IMAGES"; the result comes back under REQUEST_IMAGE.
        bundle.putSerializable("IMAGES", selectedImages);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }

    @Override
    public void onPublishSuccess() {
        // Dismisses the progress dialog shown by uploadFile, reports success, and returns
        // RESULT_OK to the calling screen.
        ProgressDialogUtils.dismiss();
        CenterToastUtils.show(mContext, R.string.tips_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPublishFail() {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext, R.string.tips_fail);
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> fileUrlArray) {
        // An empty or null URL list leaves imageIds as an empty string; otherwise the URLs are
        // joined with commas, so [a, b] gives "a,b".
        String imageIds = "";//图片地址多个用逗号分隔
        if (fileUrlArray != null && fileUrlArray.size() > 0) {
            imageIds = StringUtils.join(fileUrlArray.toArray(new String[fileUrlArray.size()]), ",");
        }
        // The title is trimmed but the content is sent as typed. replaceFirst drops only the first
        // comma of classIds, so ",3,7" becomes "3,7".
        mPresenter.publish(etTitle.getText().toString().trim(), etContent.getText().toString(), classIds.replaceFirst(",", ""), imageIds);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void confirmExit() {
        // Closes at once when there is no title, content, image or class; otherwise it asks
        // whether to discard, and finishes only on confirm.
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())
                && TextUtils.isEmpty(etContent.getText().toString().trim())
                && adapterImages.size() <= 0
                && (selectedClasses == null
                || selectedClasses.size() <= 0)) {
            finish();
            return;
        }

        CustomConfirmDialog dialog = CustomConfirmDialog
                .newInstance(getResources().getString(R.string.tips_give_up_edit));
        dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                finish();
            }
        });
        dialog.show(getFragmentManager(), "confirmDialog");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here so that confirmExit decides whether to leave.
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
