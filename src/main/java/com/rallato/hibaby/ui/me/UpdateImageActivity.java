/*
 * Lets a teacher view and replace their avatar. initData sizes the image to a screen-wide square
 * and configures the image picker for single, cropped selection. The toolbar's right button asks
 * the presenter for the camera/album options. The chosen option launches the picker, and the
 * picked path is shown, then handed to the presenter for upload. When the presenter reports
 * success through onUpdateSuccess, the new URL goes into the teacher object, an event is posted
 * and the screen closes. A long press on the avatar offers to save the current image to the
 * gallery, asking for storage permission first where needed.
 */
package com.rallato.hibaby.ui.me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.FileUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

@Layout(value = R.layout.activity_me_update_image, pageName = "修改头像")
public class UpdateImageActivity extends MVPBaseActivity<UpdateImagePresenter> implements UpdateImageContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.ivAvator)
    ImageView ivAvator;
    /**
     * Passed in through the "object" extra; its imgurl is displayed, saved on long press and
     * overwritten once an upload succeeds.
     */
    private TeacherObject teacher;
    private PopChooseDialog optionsDialog;
    /**
     * Cached after the first presenter call, so later toolbar taps reopen the dialog without
     * rebuilding the list.
     */
    private List<SingleObject> imageOptions;
    private List<com.lzy.imagepicker.bean.SingleObject> pickerOptions;
    private com.lzy.imagepicker.view.PopChooseDialog pickerDialog;
    /**
     * Holds the last picker result; it is passed back to the picker as "IMAGES" for the album
     * option and replaced wholesale on each result.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    ImagePicker imagePicker = null;
    /**
     * REQUEST_IMAGE tags an album pick and REQUEST_CODE_SELECT a camera pick; onActivityResult
     * switches on them.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;


    @Override
    protected UpdateImagePresenter loadPresenter() {
        return new UpdateImagePresenter();
    }

    @Override
    protected void initData() {
        // The extra is assumed present: teacher is dereferenced below and in every later callback
        // without a null check.
        teacher = (TeacherObject) getIntent().getSerializableExtra("object");
        toolbar.setMainTitle(getResources().getString(R.string.me_photo));
        toolbar.setRightTitleDrawable(R.drawable.more);
        bindTitle(toolbar);
        // Width and height are both set to the screen width, so the avatar always fills a
        // full-width square regardless of its layout size.
        int screenWidth = DensityUtils.getScreenWidth(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAvator.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth;
        ivAvator.setLayoutParams(params);
        GlideUtils.loadImageViewError(mContext, teacher.imgurl, ivAvator, R.drawable.morentouxiang);

        // Settings are written onto the picker instance returned by getInstance before any picker
        // activity is launched from this screen.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状


        Integer focusWidth = 280;
        Integer focusHeight = 280;


        int intFocusWidth = 0;
        int intFocusHeight = 0;

        // Converts 280dp to pixels for the crop frame, e.g. at density 2.0 this gives 560 px; the
        // int cast drops any fraction.
        intFocusWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusWidth, getResources().getDisplayMetrics());
        intFocusHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusHeight, getResources().getDisplayMetrics());

        imagePicker.setFocusWidth(intFocusWidth);        //裁剪框的宽度 单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(intFocusHeight);       //裁剪框的高度 单位像素（圆形自动取宽高最小值）

        // The saved crop is scaled to 400 x 400 px, independent of the on-screen frame size.
        imagePicker.setOutPutX(400);//保存文件的宽度 单位像素
        imagePicker.setOutPutY(400);//保存文件的高度 单位像素
    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap builds the options through the presenter, which calls back into
                // onGetImageOptionSuccess; later taps reuse the cached list.
                if (imageOptions == null)
                    mPresenter.getImageOptionInfo();
                else
                    onGetImageOptionSuccess(imageOptions);
            }
        });
        ivAvator.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (pickerOptions == null)
                    pickerOptions = new ArrayList<>();
                // Cleared and refilled on every long press so it holds exactly one save entry
                // carrying the current imgurl.
                pickerOptions.clear();
                pickerOptions.add(new com.lzy.imagepicker.bean.SingleObject(getResources().getString(R.string.ip_btn_save), teacher.imgurl));
                // The dialog and its listener are created once and reused; only the data is
                // refreshed on each press.
                if (pickerDialog == null) {
                    pickerDialog = new com.lzy.imagepicker.view.PopChooseDialog(UpdateImageActivity.this);
                    pickerDialog.setOnChangeResultListener(new com.lzy.imagepicker.view.PopChooseDialog.OnChangeResultListener() {
                        @Override
                        public void onChange(com.lzy.imagepicker.bean.SingleObject result) {
                            // On releases after JELLY_BEAN the storage permission is checked
                            // first; if it is missing a request is made and saving continues in
                            // onRequestPermissionsResult.
                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
                                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                    FileUtils.saveImgToGallery(UpdateImageActivity.this.mContext, teacher.imgurl);
                                else
                                    ActivityCompat.requestPermissions(UpdateImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
                            }else{
                                FileUtils.saveImgToGallery(UpdateImageActivity.this.mContext, teacher.imgurl);
                            }

                        }
                    });
                }
                pickerDialog.setData(pickerOptions);
                pickerDialog.show(view);
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes end the same way: the first picked path is shown in ivAvator and
        // passed to the presenter for upload.
        switch (requestCode) {
            case REQUEST_IMAGE:
                //添加图片返回
                if (resultCode == 1004) {
                    if (data != null && selectedImages != null) {
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        // Multi mode is off, so only the first returned item is used; an empty
                        // list would throw here.
                        GlideUtils.loadImageView(mContext, selectedImages.get(0).path, ivAvator);
                        mPresenter.uploadFile(selectedImages.get(0).path);
                    }
                }
                break;
            case REQUEST_CODE_SELECT:
                if (resultCode == 1004 && data != null) {
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (selectedImages != null) {
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        GlideUtils.loadImageView(mContext, selectedImages.get(0).path, ivAvator);
                        mPresenter.uploadFile(selectedImages.get(0).path);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onUpdateSuccess(String imageUrl) {
        // The new URL is written into the shared teacher object before it is posted with event id
        // 1, so receivers see the updated image.
        teacher.imgurl = imageUrl;
        EventBusUtils.post(new MyEvent<TeacherObject>(1, teacher));
        finish();
    }

    @Override
    public void onGetImageOptionSuccess(List<SingleObject> options) {
        imageOptions = options;
        // The dialog is built with the first options list only; later calls just show it again
        // anchored on ivAvator.
        if (optionsDialog == null) {
            optionsDialog = new PopChooseDialog(this);
            optionsDialog.setData(imageOptions);
            optionsDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject result) {
                    Bundle bundle = new Bundle();
                    // Option ids come from the presenter: 0 opens the picker straight into the
                    // camera via "TAKE", 1 opens the album with the current selection; other ids
                    // do nothing.
                    if (result.id == 0) {
                        bundle.putSerializable("TAKE", true); //直接调拍照
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_CODE_SELECT);
                    } else if (1 == result.id) {
                        bundle.putSerializable("IMAGES", selectedImages);
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
                    }

                }
            });
        }
        optionsDialog.show(ivAvator);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the storage request issued from the long-press save; a grant saves the
        // image, a denial shows a toast.
        if(REQUEST_PERMISSION_STORAGE == requestCode){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FileUtils.saveImgToGallery(mContext, teacher.imageurl);
            } else {
                ToastUtils.show(mContext, R.string.permission_video_denied_storage);
            }
        }
    }

    /**
     * Used both when requesting storage permission and when matching the result.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 1;

    @Override
    protected void otherViewClick(View v) {

    }
}
