/*
 * Screen for composing and publishing a post with text, chosen classes, and either up to 50 images
 * or one video. The image grid and the video panel take turns on screen. Results from the pickers,
 * the camera and the player update the two image lists or videoUrl and its cover file. Submitting
 * starts a chain of presenter calls and view callbacks. A video is uploaded first, then its cover,
 * and onUploadFileSuccess publishes. Without a video, the images are uploaded and then published.
 */
package com.rallato.hibaby.ui.dynamic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.ClassTagAdapter;
import com.rallato.hibaby.adapter.DynamicAddImageAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.FileUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.utils.shortrecord.PermissionChecker;
import com.rallato.hibaby.common.utils.shortrecord.ShortRecordConfig;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;
import com.rallato.hibaby.common.widget.shortvideo.CustomProgressDialog;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.utils.StringUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_dynamic_add)
public class AddDynamicActivity extends MVPBaseActivity<AddDynamicPresenter> implements AddDynamicContact.View {
    /**
     * Request codes that route results in onActivityResult. REQUEST_IMAGE is shared by the image
     * grid and the preview-with-delete screen, which are told apart there by result code.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;
    public static final int REQUEST_VIDEO = 4;
    public static final int REQUEST_VIDEO_VIEW = 5;
    public static final int REQUEST_CLASS = 6;
    public static final int REQUEST_SELECT_VIDEO = 7;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.layoutVideo)
    ViewGroup layoutVideo;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvLabelClass)
    TextView tvLabelClass;
    @BindView(R.id.flClass)
    TagFlowLayout flClass;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;

    /**
     * Selection string returned under "id" by ChooseClassActivity and passed back to it on the
     * next visit. Its first comma is dropped before publishing.
     */
    private String classIds = "";
    /**
     * selectedImages is the list the picker and preview screens receive, while imagesToUpload
     * backs the image grid and is the list uploaded. Every handler rebuilds one from the other, so
     * both hold the same items at the same positions. The delete click relies on this when it
     * removes one index from each.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    ArrayList<ImageItem> imagesToUpload = new ArrayList<>();
    /**
     * Empty or null means no video. Holds the local file; the uploaded address returned by
     * onUploadVideoSuccess is kept in uploadedVideoUrl.
     */
    private String videoUrl;
    private String uploadedVideoUrl;
    /**
     * Local first-frame file; onUploadFileSuccess publishes the uploaded cover address.
     * Non-empty marks the next file upload as the cover.
     */
    private String videoCoverPath;

    @Override
    protected void otherViewClick(View view) {
    }

    /**
     * Shared with classTagAdapter, so it is refilled in place rather than replaced.
     */
    ArrayList<ClassObject> selectedClasses;
    ClassTagAdapter classTagAdapter;
    DynamicAddImageAdapter imageAdapter;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.dynamic_release_title));
        bindTitle(toolbar);

        //跳转到这个界面，默认焦点在最后
        etContent.setSelection(etContent.getText().length());

        selectedClasses = new ArrayList<>();
        classTagAdapter = new ClassTagAdapter(selectedClasses);
        // Tags are read-only here; the class list changes only through ChooseClassActivity.
        classTagAdapter.setEditable(false);
        flClass.setAdapter(classTagAdapter);

        // Three-column image grid. Nested scrolling is turned off below so it scrolls with its
        // parent.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvImages.setLayoutManager(manager);
        imageAdapter = new DynamicAddImageAdapter(imagesToUpload);
        // Same cap of 50 as the picker's select limit set below.
        imageAdapter.setLimitSize(50);
        rvImages.setAdapter(imageAdapter);
        rvImages.setNestedScrollingEnabled(false);

        // ImagePicker is a shared instance, so these settings apply to every grid opened
        // afterwards.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);   // 多选
        imagePicker.setSelectLimit(50);   // 选中数量限制
        imagePicker.setShowCamera(true);   // 显示拍照按钮
        imagePicker.setCrop(false);        // 不进行裁剪

        // Cancelling the progress dialog stops a running transcode. onSaveVideoCanceled then only
        // dismisses the dialog, leaving videoUrl on the original file.
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                transcoder.cancelTranscode();
            }
        });

        // Starts disabled; updateSubmitState enables it once there is text and a class.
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
                // Rechecks the submit button on each edit, since text is one of its two
                // conditions.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button takes the same exit path as the hardware back key.
                confirmExit();
            }
        });

        imageAdapter.setOnItemClickListener(new OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(ImageItem object, View view, int position) {
                // Deleting removes the same index from both lists, keeping them aligned.
                if (R.id.ivDelete == view.getId()) {
                    selectedImages.remove(position);
                    imagesToUpload.remove(position);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    // Positions past the last image are the add slot. With no images yet, the
                    // option chooser is shown; its options are fetched once through the presenter
                    // and cached in dynamicOptions. Once images exist, the add slot goes straight
                    // to the image grid, so no video can be added.
                    if (position >= selectedImages.size()) { //点击添加
                        //弹框
                        if (imagesToUpload.size() == 0) {
                            if (dynamicOptions == null) {
                                mPresenter.getDynamicOptionInfo();
                            } else {
                                onGetDynamicOptionSuccess(dynamicOptions);
                            }
                        } else {
                            openImageGrid();
                        }
                    } else {
                        // Tapping an image opens the preview-with-delete screen over
                        // selectedImages at that position. Its result returns under REQUEST_IMAGE.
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

    @Override
    protected AddDynamicPresenter loadPresenter() {
        return new AddDynamicPresenter();
    }

    @OnClick({R.id.layoutVideo, R.id.tvClass, R.id.tvLabelClass, R.id.ivDelete, R.id.tvSubmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Plays the video. A RESULT_OK from the player removes the video in onActivityResult.
            case R.id.layoutVideo:
                Bundle bundle = new Bundle();
                bundle.putString("url", videoUrl);
                launchActivityForResult(PlaybackActivity.class, bundle, REQUEST_VIDEO_VIEW);
                break;
            case R.id.tvClass:
            case R.id.tvLabelClass:
                // The chooser's result replaces both the class list and classIds.
                bundle = new Bundle();
                bundle.putSerializable("id", classIds);
                launchActivityForResult(ChooseClassActivity.class, bundle, REQUEST_CLASS);
                break;
            case R.id.ivDelete:
                // Removing a video clears its path and cover and switches back to the image grid.
                // The same reset follows a failed transcode or a removal from the player.
                CustomConfirmDialog confirmDialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.shortvideo_tips_delete));
                confirmDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        videoUrl = "";
                        videoCoverPath = "";
                        layoutVideo.setVisibility(View.GONE);
                        ivVideo.setImageBitmap(null);
                        rvImages.setVisibility(View.VISIBLE);
                    }
                });
                confirmDialog.show(getFragmentManager(), "customConfirmDialog");
                break;
            case R.id.tvSubmit:
                //发布，如果有图，先补图，补完了之后再调发布接口
                if (!TextUtils.isEmpty(videoUrl)) {
                    // A video takes precedence and images are not uploaded. Publishing continues
                    // from onUploadVideoSuccess.
                    mPresenter.uploadVideo(videoUrl);
                    break;
                }
                ArrayList<String> paths = new ArrayList<>();
                for (ImageItem image : imagesToUpload) {
                    paths.add(image.path);
                }
                // Without a video, the images are uploaded first. onUploadFileSuccess then
                // publishes with their addresses.
                mPresenter.uploadFile(imagesToUpload);
                break;
        }
    }

    /**
     * Recreated by each transcode and also used by the progress dialog's cancel listener.
     */
    private PLShortVideoTranscoder transcoder;		// 转码工具

    /**
     * Shrinks a picked video so its longer side is at most 640 pixels, keeping the aspect ratio.
     * It also caps the bitrate and writes the result to the fixed transcode path.
     */
    private void transcodeVideo() {
        if (ShortRecordConfig.TRANSCODE_FILE_PATH.equals(videoUrl)) {	// 已经转码成功过了，不需要再次转码
            return;
        }
        progressDialog.show();

        transcoder = new PLShortVideoTranscoder(mContext, videoUrl, ShortRecordConfig.TRANSCODE_FILE_PATH);
        int ow = transcoder.getSrcWidth();
        int oh = transcoder.getSrcHeight();
        int destinationWidth = ow;
        int destinationHeight = oh;
        int maxLength = 640;
        // 计算转码后的宽高
        if (ow >= oh) {
            // Example: 1920x1080 becomes 640x360, and a portrait 720x1280 becomes 360x640 through
            // the other branch. Integer division rounds down, and a video whose longer side is
            // already 640 or less keeps its size.
            if (ow > maxLength) {
                destinationWidth = maxLength;
                destinationHeight = oh * maxLength / ow;
            }
        } else {
            if (oh > maxLength) {
                destinationHeight = maxLength;
                destinationWidth = ow * maxLength / oh;
            }
        }
        // 选择视频码率
        int destinationBitrate = 1006632;
        // The target never exceeds the source bitrate, so a low-bitrate source keeps its own rate.
        if (destinationBitrate > transcoder.getSrcBitrate()) {
            destinationBitrate = transcoder.getSrcBitrate();
        }

        FLog.e("======","width:"+transcoder.getSrcWidth()+"/height:"+transcoder.getSrcHeight()+"/Bitrate:"+transcoder.getSrcBitrate());

        transcoder.setMaxFrameRate(30);
        transcoder.transcode(destinationWidth, destinationHeight, destinationBitrate, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String path) {
                // Each callback applies its view and field updates through runOnUiThread so they
                // happen on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // From here videoUrl names the transcoded file, which is what the early
                        // return in transcodeVideo compares against.
                        videoUrl = ShortRecordConfig.TRANSCODE_FILE_PATH;
                    }
                });
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // A failed transcode drops the video entirely and shows the image grid
                        // again.
                        videoUrl = "";
                        videoCoverPath = "";
                        layoutVideo.setVisibility(View.GONE);
                        ivVideo.setImageBitmap(null);
                        rvImages.setVisibility(View.VISIBLE);
                        ToastUtils.toastErrorCode(mContext, errorCode);
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onProgressUpdate(final float percentage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Scaled by 100 and truncated; for example, 0.456 shows as 45.
                        progressDialog.setProgress((int) (100 * percentage));
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set when any returned image's size exceeds 20 * 1024 * 1024 = 20971520. Such items are
        // left out, and one toast is shown at the end.
        boolean ignore = false;
        switch (requestCode) {
            case REQUEST_IMAGE:
                // Results 1004 and 1005 replace the selection with the returned list, read from
                // "extra_result_items" and "extra_image_items" respectively. Result 1001 appends
                // to the selection instead. In each case imagesToUpload is then rebuilt from
                // selectedImages.
                if (resultCode == 1004 && data != null) {
                    if (selectedImages != null) {
                        selectedImages.clear();
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        for (ImageItem item : images) {
                            if (item.size > 20 * 1024 * 1024) {
                                ignore = true;
                            } else {
                                selectedImages.add(item);
                            }
                        }
                        imagesToUpload.clear();
                        imagesToUpload.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 1005 && data != null) {
                    if (selectedImages != null) {
                        selectedImages.clear();
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        for (ImageItem item : images) {
                            if (item.size > 20 * 1024 * 1024) {
                                ignore = true;
                            } else {
                                selectedImages.add(item);
                            }
                        }
                        imagesToUpload.clear();
                        imagesToUpload.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 1001 && data != null) {
                    if (selectedImages != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        for (ImageItem item : images) {
                            if (item.size > 20 * 1024 * 1024) {
                                ignore = true;
                            } else {
                                selectedImages.add(item);
                            }
                        }
                        imagesToUpload.clear();
                        imagesToUpload.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case REQUEST_CODE_SELECT:
                // For this request only result 1004 is handled, reading "extra_image_items".
                if (resultCode == 1004 && data != null) {
                    if (selectedImages != null) {
                        selectedImages.clear();
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        for (ImageItem item : images) {
                            if (item.size > 20 * 1024 * 1024) {
                                ignore = true;
                            } else {
                                selectedImages.add(item);
                            }
                        }
                        imagesToUpload.clear();
                        imagesToUpload.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case REQUEST_VIDEO:
                if (Activity.RESULT_OK == resultCode) {
                    int type = data.getIntExtra("type", 0);
                    if (1 == type) {//拍摄的是照片
                        // A captured photo is added to selectedImages and imagesToUpload is
                        // rebuilt from it. Only its path is set, so it carries no size and skips
                        // the size filter.
                        imagesToUpload.clear();
                        ImageItem item = new ImageItem();
                        item.path = data.getStringExtra("url");
                        selectedImages.add(item);
                        imagesToUpload.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Otherwise a recorded video was returned: the image grid gives way to the
                    // video panel. Recorded videos are not transcoded, unlike picked ones.
                    rvImages.setVisibility(View.GONE);
                    layoutVideo.setVisibility(View.VISIBLE);
                    videoUrl = data.getStringExtra("url");
                    PLShortVideoTrimmer mShortVideoTrimmer = new PLShortVideoTrimmer(mContext, videoUrl, ShortRecordConfig.RECORD_FILE_PATH);
                    // Frame index 1 becomes the cover. It is shown in the panel and saved to a
                    // file whose path marks the next file upload as the cover. The trimmer is
                    // destroyed right after the frame is read.
                    PLVideoFrame frame = mShortVideoTrimmer.getVideoFrameByIndex(1, false);
                    Bitmap bitmap = frame.toBitmap();
                    mShortVideoTrimmer.destroy();
                    if (bitmap != null) {
                        videoCoverPath = FileUtils.saveBitmap(mContext, bitmap);
                        ivVideo.setImageBitmap(bitmap);
                    }
                }
                break;
            case REQUEST_SELECT_VIDEO:
                if (Activity.RESULT_OK == resultCode) {
                    rvImages.setVisibility(View.GONE);
                    layoutVideo.setVisibility(View.VISIBLE);
                    videoUrl = data.getStringExtra("url");
                    PLShortVideoTrimmer mShortVideoTrimmer = new PLShortVideoTrimmer(mContext, videoUrl, ShortRecordConfig.RECORD_FILE_PATH);
                    PLVideoFrame frame = mShortVideoTrimmer.getVideoFrameByIndex(1, false);
                    Bitmap bitmap = frame.toBitmap();
                    mShortVideoTrimmer.destroy();
                    if (bitmap != null) {
                        videoCoverPath = FileUtils.saveBitmap(mContext, bitmap);
                        ivVideo.setImageBitmap(bitmap);
                    }
                    // Picked videos are transcoded after the cover is taken from the original
                    // file.
                    transcodeVideo();
                }
                break;
            case REQUEST_VIDEO_VIEW:
                // A RESULT_OK from the player means the video was removed, so the same reset as
                // the delete button runs.
                if (Activity.RESULT_OK == resultCode) {
                    videoCoverPath = "";
                    videoUrl = "";
                    layoutVideo.setVisibility(View.GONE);
                    ivVideo.setImageBitmap(null);
                    rvImages.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_CLASS:
                // Refills the class list in place and takes the chooser's "id" string as classIds.
                // Submit is then rechecked, since a class is required.
                selectedClasses.clear();
                selectedClasses.addAll((ArrayList) data.getSerializableExtra("object"));
                classIds = data.getStringExtra("id");
                classTagAdapter.notifyDataChanged();
                updateSubmitState();
                break;
        }
        // One toast covers every oversized image dropped by this result.
        if (ignore) {
            ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
        }
    }

    /**
     * Opens the multi-select grid preloaded with selectedImages; its results come back under
     * REQUEST_IMAGE.
     */
    private void openImageGrid() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGES", selectedImages);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }

    private void confirmExit() {
        // Leaves without asking when the trimmed text is empty and no image is queued. A chosen
        // video or selected classes do not count here.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && imagesToUpload.size() <= 0) {
            finish();
            return;
        }
        CustomConfirmDialog confirmDialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.tips_give_up_edit));
        confirmDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                finish();
            }
        });
        confirmDialog.show(getFragmentManager(), "confirmDialog");
    }

    @Override
    public void onPublishSuccess() {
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
    public void onUploadVideoSuccess(String response) {
        // From here uploadedVideoUrl is the uploaded address. The cover is decoded only to read its
        // size, then uploaded alone; publishing continues in onUploadFileSuccess.
        uploadedVideoUrl = response;
        if (!TextUtils.isEmpty(videoCoverPath)) {
            Glide.with(mContext).asBitmap().load(videoCoverPath).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    ImageItem item = new ImageItem();
                    item.path = videoCoverPath;
                    item.width = width;
                    item.height = height;
                    ArrayList<ImageItem> list = new ArrayList<>();
                    list.add(item);
                    // Only the cover is in this upload, so onUploadFileSuccess reads its address
                    // as the first result.
                    mPresenter.uploadFile(list);
                }
            });
            return;
        }
        // No cover file, so the post is published at once with no images and no cover address.
        mPresenter.publish(etContent.getText().toString(), "", classIds.replaceFirst(",", ""), "",uploadedVideoUrl);
    }

    private PopChooseDialog chooseDialog;
    private CustomProgressDialog progressDialog;	// 进度框
    ImagePicker imagePicker = null;
    private void updateSubmitState() {
        // Enabled only with non-blank text and at least one class; media are optional. The
        // placeholder label and the tag row swap visibility on the class count.
        tvSubmit.setEnabled(!TextUtils.isEmpty(etContent.getText().toString().trim()) && selectedClasses.size() > 0);
        tvLabelClass.setVisibility(selectedClasses.size() > 0 ? View.GONE : View.VISIBLE);
        flClass.setVisibility(selectedClasses.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> result) {
        String images = "";
        String coverUrl = "";
        // A non-empty videoCoverPath means this upload was the single cover, so the first result
        // is the cover address and images stays empty. Otherwise the results are image addresses
        // joined by commas, so [a, b] gives "a,b", and videoCoverPath is cleared.
        if (!TextUtils.isEmpty(videoCoverPath) && result.size() > 0) {
            coverUrl = result.get(0);
        } else {
            if (result != null && result.size() > 0) {
                images = StringUtils.join(result.toArray(new String[result.size()]), ",");
            }
            videoCoverPath = "";
        }
        // The video argument is the uploaded address when a local video exists; otherwise it is
        // the empty or null videoUrl itself.
        mPresenter.publish(etContent.getText().toString(), images, classIds.replaceFirst(",", ""), coverUrl,
                TextUtils.isEmpty(videoUrl) ? videoUrl : uploadedVideoUrl);
    }

    private List<SingleObject> dynamicOptions;


    @Override
    public void onGetDynamicOptionSuccess(List<SingleObject> options) {
        // Caching the options lets later add taps skip the presenter. The dialog and its listener
        // are built once and reused.
        dynamicOptions = options;
        if (chooseDialog == null) {
            chooseDialog = new PopChooseDialog(this);
            chooseDialog.setData(dynamicOptions);
            chooseDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject object) {
                    Bundle bundle = new Bundle();
                    if (1 == object.id) { //从相册选择
                        openImageGrid();
                    } else if (0 == object.id) {
                        // Option 0 opens the recording screen only after the permission check
                        // passes. Option 2 picks an existing video, which is transcoded when it
                        // returns.
                        if (checkPermissions()) {
                            jumpToCaptureActivity();
                        }
                    } else if (2 == object.id) {
                        launchActivityForResult(SelectVideoActivity.class, null, REQUEST_SELECT_VIDEO);
                    }
                }
            });
        }
        chooseDialog.show(etContent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through confirmExit, so edits are confirmed before the
        // screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void jumpToCaptureActivity() {
        launchActivityForResult(VideoRecordActivity.class, null, REQUEST_VIDEO);
    }

    /**
     * Below Android M, permissions are not checked at runtime, so only newer versions ask
     * PermissionChecker. A refusal shows a toast and keeps the recording screen from opening.
     */
    private boolean checkPermissions() {
        PermissionChecker mPermissionChecker = new PermissionChecker(this);
        boolean isPermissionOK = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isPermissionOK = mPermissionChecker.checkPermission();
        }
        if (!isPermissionOK) {
            ToastUtils.show(this, "Some permissions is not approved !!!");
        }
        return isPermissionOK;
    }
}
