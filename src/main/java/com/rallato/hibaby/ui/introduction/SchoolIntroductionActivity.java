/*
 * Shows one school's profile (banner, phone, address, names, introduction, honor photos and campus
 * photos) and lets users with the "school_update" permission switch into an edit mode where each
 * part opens an editor screen or an image picker. Data comes in through the presenter callbacks:
 * onGetSchoolSuccess fills the views, and onActivityResult, then uploadFile, onUploadFileSuccess,
 * updateSchool and onUpdateSuccess carry a new image from picker to saved field. The REQUEST_*
 * codes follow each image through that whole chain so every callback knows which field it belongs
 * to. The editMode flag, toggled from the edit button, the toolbar back arrow and the back key,
 * decides through refreshEditMode how the two photo lists are laid out and what clicks do.
 */
package com.rallato.hibaby.ui.introduction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.SchoolImageAdapter;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ShareUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.me.AddessActivity;
import com.rallato.hibaby.ui.me.UpdateNameActivity;
import com.rallato.hibaby.ui.me.UpdateResumeActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_school_introduction)
public class SchoolIntroductionActivity extends MVPBaseActivity<SchoolIntroductionPresenter> implements SchoolIntroductionContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvShortName)
    TextView tvShortName;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;

    /**
     * The honor section and the campus picture section each have a container (hidden when empty
     * outside edit mode), a RecyclerView, a backing list and an adapter; the adapters hold the
     * lists built in initData, and those lists are later cleared and refilled, never replaced, so
     * the adapters keep seeing the same lists.
     */
    @BindView(R.id.layoutHonor)
    ViewGroup layoutHonor;
    @BindView(R.id.rvHonor)
    RecyclerView rvHonor;
    private SchoolImageAdapter honorAdapter;
    private ArrayList<ImageItem> honorImages;
    @BindView(R.id.layoutPicture)
    ViewGroup layoutPicture;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;
    private ArrayList<ImageItem> pictureImages;
    private SchoolImageAdapter pictureAdapter;


    @BindView(R.id.layoutEdit)
    ViewGroup layoutEdit;
    /**
     * Starts false; set true only by the layoutEdit click and reset by the toolbar back arrow or
     * the back key, each followed by refreshEditMode so the views match the flag.
     */
    private boolean editMode = false;

    @BindView(R.id.layoutImageEdit)
    ViewGroup layoutImageEdit;

    @BindView(R.id.tvIntroductionEdit)
    TextView tvIntroductionEdit;
    @BindView(R.id.tvSchoolNameEdit)
    TextView tvSchoolNameEdit;
    @BindView(R.id.tvShorNameEdit)
    TextView tvShorNameEdit;
    @BindView(R.id.layoutScroll)
    NestedScrollView layoutScroll;

    @BindView(R.id.layoutIntroductionEdit)
    ViewGroup layoutIntroductionEdit;
    @BindView(R.id.layoutSchoolNameEdit)
    ViewGroup layoutSchoolNameEdit;
    @BindView(R.id.layoutShorNameEdit)
    ViewGroup layoutShorNameEdit;

    /**
     * Passed as the request code to the image picker and also to uploadFile and updateSchool, so
     * the result and success callbacks can tell banner, honor and campus images apart.
     * REQUEST_CODE_SELECT is not referenced in this class.
     */
    public static final int REQUEST_BANNER_IMAGE = 2;
    public static final int REQUEST_HONOR_IMAGE = 3;
    public static final int REQUEST_SCHOOL_IMAGE = 4;
    public static final int REQUEST_CODE_SELECT = 5;

    /**
     * Null until the presenter first delivers the image options; after that the cached list is
     * reused and no new request is made.
     */
    private List<SingleObject> imageOptions;
    private PopChooseDialog chooseDialog;

    /**
     * Set only by onGetSchoolSuccess. The editor screens get it in their bundle under "object",
     * and the upload callbacks read and update its image fields.
     */
    private SchoolObject school;
    /**
     * Holds at most the one banner image: onGetSchoolSuccess refills it with a single item, and a
     * banner pick replaces it with the picker's result list.
     */
    ArrayList<ImageItem> bannerImages = new ArrayList<>();
    /**
     * getInstance hands back a shared picker, so settings changed here (crop, camera) are still in
     * effect at the next launch until something changes them again.
     */
    ImagePicker imagePicker = null;

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Sets up the toolbar, starts loading the school, sizes the banner, creates the two photo
     * lists with horizontal layouts, applies the current edit mode and configures the picker.
     */
    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.school_introduction_title));
        toolbar.setRightTitleDrawable(R.drawable.nav_share);
        bindTitle(toolbar);

        // The progress dialog is shown before the request so it is already up while getSchoolData
        // runs; the data comes back through onGetSchoolSuccess.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getSchoolData();

        // The banner height is the screen width divided by 1.875; on a 1080 px wide screen the
        // image is 1080 x 576 px.
        int width = DensityUtils.getScreenWidth((Activity) mContext);
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width / 1.875f));
        ivImage.setLayoutParams(imageParam);

//        honor
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHonor.setLayoutManager(linearLayoutManager);
        honorImages = new ArrayList<>();
        honorAdapter = new SchoolImageAdapter(honorImages, 20);
        rvHonor.setAdapter(honorAdapter);

//        picture
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(layoutManager);
        pictureImages = new ArrayList<>();
        pictureAdapter = new SchoolImageAdapter(pictureImages, 50);
        rvPicture.setAdapter(pictureAdapter);


        // Run once at startup with editMode false, so the photo rows start as horizontal read-only
        // lists and the edit button shows only with the "school_update" permission.
        refreshEditMode();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);// true多选 false单选
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The crop box (300 x 160 dp) and the saved output (600 x 320 px) both have a 1.875 ratio,
        // the same as the banner view, so a cropped banner fills it exactly.
        Integer cropWidthDp = 300;
        Integer cropHeightDp = 160;
        Integer cropWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cropWidthDp, getResources().getDisplayMetrics());    //裁剪框的宽度。单位像素（圆形自动取最小边）
        Integer cropHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,cropHeightDp,getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(cropWidthPx);   //裁剪框的宽度。单位像素（圆形自动取最小边）
        imagePicker.setFocusHeight(cropHeightPx);  //裁剪框的高度。单位像素（圆形自动取最小边）
        imagePicker.setOutPutX(600);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(320);//保存文件的高度。单位像素

    }

    /**
     * Sets the toolbar share and back actions and the photo click handlers. It relies on initData
     * having already created honorAdapter and pictureAdapter.
     */
    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // school is set only in onGetSchoolSuccess, so sharing does nothing until the
                // school data has loaded.
                if (school == null) return;
                ShareUtils.share(mContext, school.schoolName + "\n" + String.format(UrlConstant.SCHOOL_URL, school.schoolId));
            }
        });
        // In edit mode the back arrow only leaves edit mode and refreshes the views; it closes the
        // screen only in view mode. onKeyDown does the same for the hardware back key.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) {
                    finish();
                } else {
                    editMode = false;
                    refreshEditMode();
                }
            }
        });

        // The same click handler serves the delete icon and the image itself; v, the view that was
        // clicked, tells the two apart.
        honorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object model, View v, int position) {
                handleHonorItemAction((ImageItem) model, v, position);
            }

            void handleHonorItemAction(ImageItem model, View v, int position) {
                // Deleting removes the item locally and then saves the remaining paths, so the
                // change is sent without a new upload.
                if (v.getId() == R.id.ivDelete) {
                    honorImages.remove(position);
                    honorAdapter.notifyDataSetChanged();
                    // Each path gets a leading comma and replaceFirst takes off the first one:
                    // paths a and b give ",a,b", then "a,b". An empty list gives "", which saves
                    // the field as empty.
                    StringBuilder sb = new StringBuilder();
                    for (ImageItem imageItem : honorImages) {
                        sb.append(",");
                        sb.append(imageItem.path);
                    }
                    mPresenter.updateSchool("honorImg", sb.toString().replaceFirst(",", ""), REQUEST_HONOR_IMAGE);
                } else {
                    // A position at or past the end of the list has no image behind it, so the
                    // click opens the picker to add a new honor image instead of previewing.
                    if (position >= honorImages.size()) {
                        openImageGrid(REQUEST_HONOR_IMAGE);
                        return;
                    }
                    // Opens the preview on the tapped image with the whole list. The false
                    // "extra_image_status" value goes to the preview screen, and whatever it sends
                    // back under RESULT_CODE_BACK is handled in onActivityResult.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_image_position", position);
                    bundle.putBoolean("extra_from_items", true);
                    bundle.putSerializable("extra_image_items", honorImages);
                    bundle.putSerializable("extra_image_status", false);
                    launchActivity(ImagePreviewActivity.class, false, bundle);
                }
            }
        });

        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object model, View v, int position) {
                handleViewItemAction((ImageItem) model, v, position);
            }

            // Same delete, add and preview steps as the honor handler, for the campus picture list
            // and the "viewImg" field.
            void handleViewItemAction(ImageItem model, View v, int position) {
                if (v.getId() == R.id.ivDelete) {
                    pictureImages.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                    StringBuilder sb = new StringBuilder();
                    for (ImageItem imageItem : pictureImages) {
                        sb.append(",");
                        sb.append(imageItem.path);
                    }
                    mPresenter.updateSchool("viewImg", sb.toString().replaceFirst(",", ""), REQUEST_SCHOOL_IMAGE);
                } else {
                    if (position >= pictureImages.size()) {
                        openImageGrid(REQUEST_SCHOOL_IMAGE);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_image_position", position);
                    bundle.putBoolean("extra_from_items", true);
                    bundle.putSerializable("extra_image_items", pictureImages);
                    bundle.putSerializable("extra_image_status", false);
                    launchActivity(ImagePreviewActivity.class, false, bundle);
                }
            }
        });
    }

    @Override
    protected SchoolIntroductionPresenter loadPresenter() {
        return new SchoolIntroductionPresenter();
    }

    /**
     * Two branches of this method rebuild the views. The edit branch runs only when editMode is
     * set and the user has "school_update". If editMode is set without that permission, the
     * read-only branch runs, but the photo sections are still shown because it checks editMode.
     */
    private void refreshEditMode() {
        Drawable drawablePhone = getResources().getDrawable(R.drawable.ic_mobile);
        Drawable drawableAddress = getResources().getDrawable(R.drawable.ic_address);
        // Edit branch: share is hidden, the image edit row is shown and the edit button hidden,
        // arrows are added to the editable rows, and both adapters are put into editable mode.
        if (editMode && UserManager.getInstance().hasPermission("school_update")) {
            Drawable drawable = getResources().getDrawable(R.drawable.wode_jiantou);
            toolbar.setRightTitleVisible(false);
            layoutImageEdit.setVisibility(View.VISIBLE);
            layoutEdit.setVisibility(View.GONE);
            tvIntroductionEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tvIntroductionEdit.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            tvSchoolNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tvSchoolNameEdit.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            tvShorNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tvShorNameEdit.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(drawablePhone, null, drawable, null);
            tvPhone.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(drawableAddress, null, drawable, null);
            tvAddress.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            honorAdapter.setEditable(true);
            pictureAdapter.setEditable(true);

            // In edit mode each photo list becomes a 4-column grid. The adapter is set again after
            // the layout manager changes, and notifyDataSetChanged redraws the items in editable
            // form.
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            rvHonor.setLayoutManager(manager);
            rvHonor.setAdapter(honorAdapter);
            honorAdapter.notifyDataSetChanged();

            GridLayoutManager manager1 = new GridLayoutManager(mContext, 4);
            rvPicture.setLayoutManager(manager1);
            rvPicture.setAdapter(pictureAdapter);
            pictureAdapter.notifyDataSetChanged();

            layoutHonor.setVisibility(View.VISIBLE);
            layoutPicture.setVisibility(View.VISIBLE);
        } else {
            toolbar.setRightTitleVisible(true);
            layoutImageEdit.setVisibility(View.GONE);
            // The edit button is shown only when the current user has the "school_update"
            // permission.
            layoutEdit.setVisibility(UserManager.getInstance().hasPermission("school_update")
                    ? View.VISIBLE : View.GONE);
            tvIntroductionEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvIntroductionEdit.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            tvSchoolNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvSchoolNameEdit.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            tvShorNameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvShorNameEdit.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(drawablePhone, null, null, null);
            tvPhone.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(drawableAddress, null, null, null);
            tvAddress.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            honorAdapter.setEditable(false);
            honorAdapter.notifyDataSetChanged();
            pictureAdapter.setEditable(false);
            pictureAdapter.notifyDataSetChanged();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvHonor.setLayoutManager(linearLayoutManager);
            rvHonor.setAdapter(honorAdapter);

            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPicture.setLayoutManager(linearLayoutManager1);
            rvPicture.setAdapter(pictureAdapter);

            // Outside edit mode an empty photo section is hidden; onGetSchoolSuccess applies the
            // same rule after loading.
            layoutHonor.setVisibility((editMode || !honorImages.isEmpty()) ? View.VISIBLE : View.GONE);
            layoutPicture.setVisibility((editMode || !pictureImages.isEmpty()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    @OnClick({R.id.ivImage, R.id.tvPhone, R.id.tvAddress, R.id.layoutIntroductionEdit,
            R.id.layoutSchoolNameEdit, R.id.layoutShorNameEdit, R.id.layoutImageEdit, R.id.layoutEdit})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", school);

        switch (v.getId()) {
            case R.id.ivImage: {
                // In edit mode the banner is changed through layoutImageEdit, so a tap on the
                // banner itself does nothing; in view mode it previews the banner when one is
                // loaded.
                if (editMode) return;
                if (bannerImages.size() > 0) {
                    bundle.putSerializable("selected_image_position", 0);
                    bundle.putBoolean("extra_from_items", true);
                    bundle.putSerializable("extra_image_items", bannerImages);
                    bundle.putSerializable("extra_image_status", false);
                    launchActivity(ImagePreviewActivity.class, false, bundle);
                }
                break;
            }
            // In view mode a tap on the phone number calls school.telephone; in edit mode it opens
            // the phone editor for the school phone.
            case R.id.tvPhone: {
                if (!editMode) {
                    PhoneUtils.callPhone(mContext, school.telephone);
                } else {
                    bundle.putInt("type", UpdatePhoneActivity.TYPE_SCHOOL_MOBILE);
                    launchActivity(UpdatePhoneActivity.class, false, bundle);
                }
                break;
            }
            // The address row opens the same screen in both modes, and only the type decides
            // whether it edits the address or just shows it.
            case R.id.tvAddress: {
                bundle.putInt("type", editMode ? AddessActivity.TYPE_SCHOOL_ADDRESS : AddessActivity.TYPE_SCHOOL_VIEW);
                launchActivity(AddessActivity.class, false, bundle);
                break;
            }
            // The introduction, full name and short name rows do nothing outside edit mode.
            case R.id.layoutIntroductionEdit: {
                if (!editMode) return;
                bundle.putInt("type", UpdateResumeActivity.TYPE_SCHOOL_RESUME);
                launchActivity(UpdateResumeActivity.class, false, bundle);
                break;
            }
            case R.id.layoutSchoolNameEdit: {
                if (!editMode) return;
                bundle.putInt("type", UpdateNameActivity.TYPE_SCHOOL_FULL_NAME);
                launchActivity(UpdateNameActivity.class, false, bundle);
                break;
            }
            case R.id.layoutShorNameEdit: {
                if (!editMode) return;
                bundle.putInt("type", UpdateNameActivity.TYPE_SCHOOL_SHORT_NAME);
                launchActivity(UpdateNameActivity.class, false, bundle);
                break;
            }
            // The first tap fetches the image options from the presenter, which calls back
            // onGetImageOptionSuccess; later taps reuse the cached options and call that method
            // directly.
            case R.id.layoutImageEdit: {
                if (imageOptions == null) {
                    mPresenter.getImageOptionInfo();
                } else {
                    onGetImageOptionSuccess(imageOptions);
                }
                break;
            }
            // Scrolls to the top before entering edit mode so the banner and image edit row are in
            // view after the layout changes.
            case R.id.layoutEdit: {
                layoutScroll.fullScroll(View.FOCUS_UP);
                editMode = true;
                refreshEditMode();
                break;
            }
        }
    }

    /**
     * Routes picker and preview results by request code. A new image is shown locally at once and
     * uploaded, and saving the field happens later in onUploadFileSuccess; a list returned from
     * the preview is saved straight away with updateSchool.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> selectImages = null;
        // Holds only the one image to upload, because uploadFile takes a list.
        ArrayList<ImageItem> picImages = new ArrayList<>();
        switch (requestCode) {
            case REQUEST_BANNER_IMAGE:
                // A banner pick replaces bannerImages with the picker result, shows its first item
                // in the banner view straight away and uploads only that item.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && bannerImages != null) {
                    bannerImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    GlideUtils.loadImageView(mContext, bannerImages.get(0).path, ivImage);
                    picImages.add(bannerImages.get(0));
                    mPresenter.uploadFile(picImages, REQUEST_BANNER_IMAGE);
                }
                break;
            case REQUEST_HONOR_IMAGE:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    selectImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Only the last selected image is used. Files over 20 * 1024 * 1024 =
                    // 20,971,520 bytes are refused with a toast and nothing is added or uploaded.
                    if (selectImages.get(selectImages.size() - 1).size > 20 * 1024 * 1024) {
                        ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
                        return;
                    }
                    // The local image is added to the list now so it shows at once;
                    // onUploadFileSuccess later overwrites this last entry with the uploaded path.
                    honorImages.add(selectImages.get(selectImages.size() - 1));
                    picImages.add(selectImages.get(selectImages.size() - 1));
                    honorAdapter.notifyDataSetChanged();
                    mPresenter.uploadFile(picImages, requestCode);
                } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null) {
                    selectImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (selectImages != null) {
                        honorImages.clear();
                        honorImages.addAll(selectImages);
                        honorAdapter.notifyDataSetChanged();
                        StringBuilder sb = new StringBuilder();
                        for (ImageItem imageItem : honorImages) {
                            sb.append(",");
                            sb.append(imageItem.path);
                        }
                        mPresenter.updateSchool("honorImg", sb.toString().replaceFirst(",", ""), REQUEST_HONOR_IMAGE);
                    }
                } else if (resultCode == 1001 && data != null) {
                    selectImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (selectImages.get(selectImages.size() - 1).size > 20 * 1024 * 1024) {
                        ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
                        return;
                    }
                    honorImages.add(selectImages.get(selectImages.size() - 1));
                    picImages.add(selectImages.get(selectImages.size() - 1));
                    honorAdapter.notifyDataSetChanged();
                    mPresenter.uploadFile(picImages, requestCode);
                }
                break;
            // Same three result paths as the honor case, applied to the campus pictures and the
            // "viewImg" field.
            case REQUEST_SCHOOL_IMAGE:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    selectImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (selectImages.get(selectImages.size() - 1).size > 20 * 1024 * 1024) {
                        ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
                        return;
                    }
                    pictureImages.add(selectImages.get(selectImages.size() - 1));
                    picImages.add(selectImages.get(selectImages.size() - 1));
                    pictureAdapter.notifyDataSetChanged();
                    mPresenter.uploadFile(picImages, requestCode);
                } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null) {
                    selectImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (selectImages != null) {
                        pictureImages.clear();
                        pictureImages.addAll(selectImages);
                        pictureAdapter.notifyDataSetChanged();
                        StringBuilder sb = new StringBuilder();
                        for (ImageItem imageItem : pictureImages) {
                            sb.append(",");
                            sb.append(imageItem.path);
                        }
                        mPresenter.updateSchool("viewImg", sb.toString().replaceFirst(",", ""), requestCode);
                    }
                } else if (resultCode == 1001 && data != null) {
                    selectImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (selectImages.get(selectImages.size() - 1).size > 20 * 1024 * 1024) {
                        ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
                        return;
                    }
                    pictureImages.add(selectImages.get(selectImages.size() - 1));
                    picImages.add(selectImages.get(selectImages.size() - 1));
                    pictureAdapter.notifyDataSetChanged();
                    mPresenter.uploadFile(picImages, requestCode);
                }
                break;
        }
    }

    /**
     * Used by the add-image cells: this picker launch has no crop and offers the camera, and those
     * settings stay on the shared picker until the image option handler turns crop back on.
     */
    private void openImageGrid(int requestCode) {
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(true);
        Bundle bundle = new Bundle();
        // The current banner list is passed under "IMAGES" whichever photo list the request code
        // belongs to.
        bundle.putSerializable("IMAGES", bannerImages);
        launchActivityForResult(ImageGridActivity.class, bundle, requestCode);
    }

    /**
     * Fills every view from the loaded school. A null school leaves the screen as it was and keeps
     * the scroll layout hidden.
     */
    @Override
    public void onGetSchoolSuccess(SchoolObject school) {
        if (school != null) {
            layoutScroll.setVisibility(View.VISIBLE);
            this.school = school;

            // bannerImages is rebuilt as one item holding the banner path so the preview opened
            // from the banner has something to show.
            bannerImages.clear();
            ImageItem image = new ImageItem();
            image.path = this.school.bannerImg;
            bannerImages.add(image);
            GlideUtils.loadImageViewCache(mContext, this.school.bannerImg, ivImage);
            tvPhone.setText(this.school.telephone);
            tvAddress.setText(this.school.address);

            tvSchoolName.setText(this.school.schoolName);
            tvShortName.setText(this.school.shortName);
            tvIntroduction.setText(this.school.descriptionSchool);

            honorImages.clear();
            // The stored image fields are comma-joined path lists: "a,b" becomes two items, and an
            // empty or null field leaves the list empty.
            if (!TextUtils.isEmpty(this.school.honorImg)) {
                for (String path : this.school.honorImg.split(",")) {
                    ImageItem im = new ImageItem();
                    im.path = path;
                    honorImages.add(im);
                }
            }
            // The section is shown in edit mode even when empty, so the add cell can still be
            // reached.
            layoutHonor.setVisibility((editMode || !honorImages.isEmpty()) ? View.VISIBLE : View.GONE);
            honorAdapter.notifyDataSetChanged();

            pictureImages.clear();
            if (!TextUtils.isEmpty(this.school.viewImg)) {
                for (String path : this.school.viewImg.split(",")) {
                    ImageItem im = new ImageItem();
                    im.path = path;
                    pictureImages.add(im);
                }
            }
            layoutPicture.setVisibility((editMode || !pictureImages.isEmpty()) ? View.VISIBLE : View.GONE);
            pictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the options and shows the choice popup anchored to the banner. The dialog is built
     * once, so only the options from the first call are ever bound to it.
     */
    @Override
    public void onGetImageOptionSuccess(List<SingleObject> options) {
        imageOptions = options;
        if (chooseDialog == null) {
            chooseDialog = new PopChooseDialog(this);
            chooseDialog.setData(imageOptions);
            chooseDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject object) {
                    Bundle bundle = new Bundle();
                    imagePicker.setCrop(true);
                    // Option id 0 opens the grid with "TAKE" set. Id 1 turns the camera off and
                    // passes the current banner. Both return under REQUEST_BANNER_IMAGE, and any
                    // other id does nothing.
                    if (object.id == 0) {
                        bundle.putSerializable("TAKE", true);
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_BANNER_IMAGE);
                    } else if (1 == object.id) {
                        imagePicker.setShowCamera(false);
                        bundle.putSerializable("IMAGES", bannerImages);
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_BANNER_IMAGE);
                    }
                }
            });
        }
        chooseDialog.show(ivImage);
    }

    /**
     * Receives the remote paths of an upload and saves only the first. An empty or null result
     * just dismisses the progress dialog and saves nothing.
     */
    @Override
    public void onUploadFileSuccess(ArrayList<String> datas, int requestCode) {
        String images;
        if (datas == null || datas.size() <= 0) {
            ProgressDialogUtils.dismiss();
        } else {
            if (requestCode == REQUEST_BANNER_IMAGE) {
                mPresenter.updateSchool("bannerImg", datas.get(0), requestCode);
            } else if (requestCode == REQUEST_HONOR_IMAGE) {
                images = school.honorImg;
                ImageItem imageItem = new ImageItem();
                imageItem.path = datas.get(0);
                // The last list entry is the local image added in onActivityResult; replacing it
                // with the remote path keeps later comma-joins made from the list (delete or
                // preview) on uploaded paths.
                honorImages.set(honorImages.size() - 1, imageItem);
                // The new path is appended to the school's stored value: "a,b" plus upload "c"
                // gives "a,b,c", and an empty stored value gives just "c".
                String imgs = TextUtils.isEmpty(images) ? datas.get(0) : images + "," + datas.get(0);
                mPresenter.updateSchool("honorImg", imgs, requestCode);
            } else if (requestCode == REQUEST_SCHOOL_IMAGE) {
                images = school.viewImg;
                ImageItem imageItem = new ImageItem();
                imageItem.path = datas.get(0);
                pictureImages.set(pictureImages.size() - 1, imageItem);
                String imgs = TextUtils.isEmpty(images) ? datas.get(0) : images + "," + datas.get(0);
                mPresenter.updateSchool("viewImg", imgs, requestCode);
            }
        }
    }

    /**
     * Stores the value passed back for the updated field in the cached school, so the next upload
     * appends to the new list, then posts an event of type 2 to other subscribers.
     */
    @Override
    public void onUpdateSuccess(int requestCode, String images) {
        if (requestCode == REQUEST_BANNER_IMAGE) {
            school.bannerImg = images;
        } else if (requestCode == REQUEST_HONOR_IMAGE) {
            school.honorImg = images;
        } else if (requestCode == REQUEST_SCHOOL_IMAGE) {
            school.viewImg = images;
        }
        EventBusUtils.post(new MyEvent<>(2));
    }

    /**
     * An event of type 4 carries a SchoolObject and reloads the whole screen from it through
     * onGetSchoolSuccess; other event types are ignored here.
     */
    @Subscribe
    public void onEventMainThread(MyEvent<SchoolObject> event) {
        switch (event.enventType) {
            case 4:
                onGetSchoolSuccess(event.object);
                break;
        }
    }

    /**
     * Registration starts in onStart so events of type 4 can refresh the screen while it is
     * running.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * The back key follows the toolbar back arrow: in edit mode it returns to view mode, otherwise
     * it finishes. It returns true so the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!editMode) {
                finish();
            } else {
                editMode = false;
                refreshEditMode();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
