/*
 * Collects one bill entry for the user's current bill book: an amount, income or expense, a type,
 * a time, an optional student, a note and up to nine images. The tabs switch inOrOut between 1 and
 * 2 and clear the chosen type. Types, students and images come back from child screens through
 * onActivityResult, and imageItems is kept equal to selectedImages for the image grid. Submit
 * validates the form and asks the presenter to upload the images. onUploadFileSuccess then builds
 * a BillObject and has the presenter publish it, and the publish callbacks close the progress
 * dialog and either finish or show a failure toast.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.FeedbackImageAdapter;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.TabLayoutUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.PriceEditText;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseLeaveTimeWheel;
import com.rallato.hibaby.common.widget.keyboard.KeyboardUtil;
import com.rallato.hibaby.manager.CountryManager;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.object.BillObject;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BookObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 写账单
 */
@Layout(R.layout.activity_bill_add)
public class BillAddActivity extends MVPBaseActivity<BillAddPresenter> implements BillAddContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.layoutTab)
    TabLayout tl_tab;
    @BindView(R.id.ivNumber)
    ImageView ivNumber;
    @BindView(R.id.etNumber)
    PriceEditText etNumber;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStudent)
    TextView tvStudent;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.rvImage)
    RecyclerView rvImages;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ivStudent)
    ImageView ivStudent;


    // 1 = income, 2 = expense
    private int inOrOut = 1;

    /**
     * Custom keyboard attached to the amount field on tap; the back key hides it before leaving
     * the screen.
     */
    KeyboardUtil keyboardUtil;
    /**
     * Null until a type comes back from BillTypeEditActivity. It is reset whenever the tab
     * changes, and submit refuses to go on while it is null.
     */
    BillTypeObject selectedType;
    /**
     * Created lazily on the first tap of the time row and reused after that.
     */
    private ChooseLeaveTimeWheel timeWheel;
    /**
     * Holds the bill time. Its toString form feeds both the time label and BillObject.billTime.
     */
    CustomTime customTime = new CustomTime();
    /**
     * Images kept after the 20 MB filter. This list is passed to the picker and to the preview
     * screen.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Mirrors selectedImages. It backs the grid adapter and is the list uploaded on submit.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<>();
    FeedbackImageAdapter imageAdapter;
    /**
     * Null until the first time the picker is opened, when the shared instance is fetched and
     * configured.
     */
    ImagePicker imagePicker = null;
    /**
     * Snapshot of the current book from UserManager, passed to the type screen.
     */
    private BookObject book;

    /**
     * Request codes tell onActivityResult which child screen a result came from.
     */
    public static final int REQUEST_CODE_SELECT = 4;
    public static final int REQUEST_STUDENT = 2;
    public static final int REQUEST_IMAGE = 3;
    public static final int REQUEST_TYPE = 1;
    /**
     * An empty string means no student is chosen; it is reset to empty when the student toggle is
     * turned off.
     */
    private String studentId = "";

    @Override
    protected void initData() {
        book = new BookObject();
        book.bookId = UserManager.getInstance().getBookId();
        book.bookName = UserManager.getInstance().getBookName();
        toolbar.setMainTitle(getResources().getString(R.string.bill_write_note_title));
        bindTitle(toolbar);
        // Shows the images in a three-column grid.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        rvImages.setLayoutManager(linearLayoutManager);
        imageAdapter = new FeedbackImageAdapter(imageItems);
        rvImages.setAdapter(imageAdapter);

        // ivNumber's selected state mirrors the direction: selected for income (1), unselected for
        // expense (2).
        ivNumber.setSelected(1 == inOrOut ? true : false);

        tl_tab.setTabMode(TabLayout.MODE_FIXED);
        tl_tab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333)
                ,ContextCompat.getColor(this, R.color.color_light_green));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_light_green));
        initTabs();
        TabLayoutUtils.reflex(tl_tab);
        keyboardUtil = new KeyboardUtil(this, false);
        // The custom keyboard starts hidden; it appears only after the amount field is tapped.
        keyboardUtil.hideKeyboard();

        // The hint follows the country's decimal separator: "0.00" when isNumberDot is true,
        // otherwise "0,00".
        if (CountryManager.getInstance().isNumberDot()) {
            etNumber.setHint("0.00");
        } else {
            etNumber.setHint("0,00");
        }

        // The initial label shows whatever time customTime holds from its construction.
        tvTime.setText(DateUtils.formatDateHalf(customTime.toString()));
        ivNumber.setSelected(inOrOut == 1 ? true : false);


    }

    private void initTabs() {
        tl_tab.addTab(tl_tab.newTab().setText(R.string.bill_write_note_income));
        tl_tab.addTab(tl_tab.newTab().setText(R.string.bill_write_note_expend));
    }

    @Override
    protected void initEvent() {
        tl_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 maps to income (1); any other tab maps to expense (2).
                int position = tab.getPosition();
                if (position == 0) {
                    inOrOut = 1;
                } else {
                    inOrOut = 2;
                }
                ivNumber.setSelected(inOrOut == 1 ? true : false);
                // A type picked for one direction is cleared, so the user must choose again before
                // submit passes.
                selectedType = null;
                tvType.setText("");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        etNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtil.attachTo(etNumber);
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                // The delete icon removes the same index from both lists, keeping them aligned
                // before the grid refreshes.
                if (R.id.ivDelete == view.getId()) {
                    selectedImages.remove(position);
                    imageItems.remove(position);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    // A position at or beyond the end of selectedImages opens the picker. Any
                    // other position opens the preview at that image, whose result comes back
                    // under REQUEST_IMAGE.
                    if (position >= selectedImages.size()) {
                        openImagePicker();
                    }  else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selected_image_position", position);
                        bundle.putBoolean("extra_from_items", true);
                        bundle.putSerializable(ImagePicker.EXTRA_IMAGE_ITEMS, selectedImages);
                        launchActivityForResult(ImagePreviewDelActivity.class, bundle, REQUEST_IMAGE);
                    }
                }
            }
        });
    }

    @Override
    protected BillAddPresenter loadPresenter() {
        return new BillAddPresenter();
    }

    @OnClick({R.id.layoutTime, R.id.layoutType, R.id.tvStudent, R.id.tvSubmit,R.id.ivStudent})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivStudent:
                // The student toggle decides whether a student is required. Turning it off clears
                // both the id and the shown name, so no stale student is submitted.
                ivStudent.setSelected(!ivStudent.isSelected());
                if (ivStudent.isSelected()) {
                    tvStudent.setVisibility(View.VISIBLE);
                } else {
                    studentId = "";
                    tvStudent.setText("");
                    tvStudent.setVisibility(View.GONE);
                }
                break;
            case R.id.layoutTime:
                // The listener writes the picked date and time into customTime, with seconds
                // forced to 0, then refreshes the label.
                if (timeWheel == null) {
                    timeWheel = new ChooseLeaveTimeWheel(this);
                    timeWheel.setOnChangeResultListener(new ChooseLeaveTimeWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day, int hour, int minute) {
                            customTime.setYear(year);
                            customTime.setMonth(month);
                            customTime.setDay(day);
                            customTime.setHour(hour);
                            customTime.setMinute(minute);
                            customTime.setSecond(0);
                            tvTime.setText(DateUtils.formatDateHalf(customTime.toString()));
                        }
                    });
                }
                timeWheel.show(v);
                break;
            case R.id.layoutType:
                // The type screen receives the book, non-edit mode, and the current direction. It
                // also gets the current type's id when one is chosen.
                bundle.putSerializable("object", book);
                bundle.putBoolean("isEdit", false);
                bundle.putInt("type", inOrOut);
                if (selectedType != null) {
                    bundle.putInt("id", selectedType.id);
                }
                launchActivityForResult(BillTypeEditActivity.class, bundle, REQUEST_TYPE);
                break;
            case R.id.tvStudent:
                // The current studentId is sent for single choice; the result carries "id" and
                // "recorderName".
                bundle.putSerializable("id", studentId);
                bundle.putBoolean("isSingleChoose", true);
                launchActivityForResult(BillClassActivity.class, bundle, REQUEST_STUDENT);
                break;
            case R.id.tvSubmit:

                // Checks run in order (non-zero amount, then type, then student if the toggle is
                // on), and the first failure shows a toast and returns. compareTo ignores scale,
                // so "0.00" also counts as zero; negative amounts are not rejected here.
                BigDecimal number = PriceUtils.format(etNumber.getText().toString());
                if (number.compareTo(new BigDecimal(0)) == 0) {
                    ToastUtils.show(mContext, R.string.bill_add_tips_number);
                    return;
                }

                if (selectedType == null) {
                    ToastUtils.show(mContext, R.string.bill_add_hint_type);
                    return;
                }

                if (ivStudent.isSelected() && TextUtils.isEmpty(studentId)) {
                    ToastUtils.show(mContext, R.string.bill_add_hint_student);
                    return;
                }

                // Only the upload starts here; the bill is built and published in
                // onUploadFileSuccess, which reads the form fields again at that point.
                mPresenter.uploadFile(imageItems);
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    private void openImagePicker() {
        // The shared picker is set up once, for multi-select of up to 9 images, with the camera
        // shown and no cropping.
        if (imagePicker == null){
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setMultiMode(true);      //多选模式
            imagePicker.setSelectLimit(9);
            imagePicker.setShowCamera(true);      //显示拍照按钮
            imagePicker.setCrop(false);           //不进行裁剪
        }

        Bundle bundle = new Bundle();
        // The current selection is passed under "IMAGES", and the picker's result returns under
        // REQUEST_IMAGE.
        bundle.putSerializable("IMAGES", selectedImages);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type and student results need RESULT_OK. Every other result falls through to the image
        // handling below, whatever its result code.
        if (requestCode == REQUEST_TYPE && resultCode == RESULT_OK) {
            selectedType = (BillTypeObject) data.getSerializableExtra("object");
            tvType.setText(selectedType.billTypeName);
        } else if (requestCode == REQUEST_STUDENT && resultCode == RESULT_OK) {
            studentId = data.getStringExtra("id");
            tvStudent.setText(data.getStringExtra("recorderName"));
        } else {
            // isOverSize1 is set only by the 1001 branch and isOverSize2 by the others; either one
            // triggers the same toast.
            boolean isOverSize1 = false;
            boolean isOverSize2 = false;
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // A picker result replaces the whole selection with the returned items, minus
                    // any that are too large.
                    if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                        //添加图片返回
                        if (selectedImages != null) {
                            selectedImages.clear();
                            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                            for (ImageItem item : images) {
                                // The limit is 1024 * 1024 * 20 = 20,971,520 bytes. A 25 MB photo
                                // is skipped and flags the toast, while a 5 MB photo is kept.
                                if (item.size > 1024 * 1024 * 20) {
                                    isOverSize2 = true;
                                } else {
                                    selectedImages.add(item);
                                }
                            }
                            imageItems.clear();
                            imageItems.addAll(selectedImages);
                            imageAdapter.notifyDataSetChanged();
                        }
                    } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null) {
                        //预览图片返回
                        if (selectedImages != null) {
                            // Same replacement as the picker result, but the list is read from
                            // EXTRA_IMAGE_ITEMS.
                            selectedImages.clear();
                            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                            for (ImageItem item : images) {
                                if (item.size > 1024 * 1024 * 20) {
                                    isOverSize2 = true;
                                } else {
                                    selectedImages.add(item);
                                }
                            }
                            imageItems.clear();
                            imageItems.addAll(selectedImages);
                            imageAdapter.notifyDataSetChanged();
                        }
                    } else if (resultCode == 1001 && data != null) {
                        //重新拍照返回
                        if (selectedImages != null) {
                            // This branch does not clear the selection, so the returned items are
                            // appended after the existing images.
                            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                            for (ImageItem item : images) {
                                if (item.size > 1024 * 1024 * 20) {
                                    isOverSize1 = true;
                                } else {
                                    selectedImages.add(item);
                                }
                            }
                            // After every change, imageItems is rebuilt from selectedImages so the
                            // grid and the upload list match.
                            imageItems.clear();
                            imageItems.addAll(selectedImages);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
                case REQUEST_CODE_SELECT:
                    // Replaces the selection from EXTRA_IMAGE_ITEMS with the same size filter as
                    // the other branches.
                    if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && selectedImages != null) {
                        selectedImages.clear();
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                        for (ImageItem item : images) {
                            if (item.size > 1024 * 1024 * 20) {
                                isOverSize2 = true;
                            } else {
                                selectedImages.add(item);
                            }
                        }
                        imageItems.clear();
                        imageItems.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                    break;
            }

            // Only one toast is shown, however many images were dropped.
            if (isOverSize1 || isOverSize2) {
                ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press only closes the custom keyboard. Finishing without setResult
            // leaves the caller with the default RESULT_CANCELED.
            if (keyboardUtil.isKeyboardShown()) {
                keyboardUtil.hideKeyboard();
                return true;
            } else {
                finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPublishSuccess() {
        // On success, the progress dialog is closed and RESULT_OK is returned to the caller before
        // finishing.
        ProgressDialogUtils.dismiss();
        CenterToastUtils.show(mContext, R.string.tips_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPublishFail() {
        // On failure the screen stays open with every input intact, so submitting again repeats
        // the upload and publish.
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext, R.string.tips_fail);
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> result) {
        // URLs are joined with commas, so ["a", "b"] becomes "a,b". With no result the value stays
        // an empty string.
        String imageUrl = "";
        if (result != null && result.size() > 0) {
            imageUrl = StringUtils.join(result.toArray(new String[result.size()]), ",");
        }
        BillObject billObject = new BillObject();
        // The amount is parsed again from the field as it stands when the upload completes.
        billObject.amount = String.valueOf(PriceUtils.format(etNumber.getText().toString()));
        // The book id is read from UserManager at this point, not from the book field captured in
        // initData.
        billObject.bookId = UserManager.getInstance().getBookId();
        billObject.billBookTypeId = selectedType.id;
        billObject.billTime = customTime.toString();
        billObject.remark = etNote.getText().toString();
        billObject.imgurl = imageUrl;
        // inOrOut and studentId are the values at upload completion; an empty studentId means no
        // student.
        billObject.inOrOut = inOrOut;
        billObject.studentId = studentId;

        mPresenter.publish(billObject);
    }
}
