/*
 * Screen for editing one existing bill: it loads the bill named by the "id" extra, fills the form,
 * lets the user change type, amount, time, recorder, optional student, note and images, then
 * publishes or deletes it through BillEditPresenter. The loaded BillObject in bill is the shared
 * state: pickers returning results and the time wheel write straight into it, and submit copies
 * amount, note and image paths into it. Images are uploaded as soon as they are picked, and each
 * upload result appends a path to imageItems, which backs the grid.
 */
package com.rallato.hibaby.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.PriceEditText;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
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
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

@Layout(R.layout.activity_bill_edit)
public class BillEditActivity extends MVPBaseActivity<BillEditPresenter> implements BillEditContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.ivNumber)
    ImageView ivNumber;
    @BindView(R.id.ivStudent)
    ImageView ivStudent;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etNumber)
    PriceEditText etNumber;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.tvStudent)
    TextView tvStudent;
    @BindView(R.id.rvImage)
    RecyclerView rvImages;
    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;
    @BindView(R.id.layoutBottom)
    ViewGroup layoutBottom;

    /**
     * Custom number keyboard for etNumber; it is attached when the field is tapped, and the back
     * key hides it before closing the screen.
     */
    KeyboardUtil keyboardUtil;


    FeedbackImageAdapter imageAdapter;
    /**
     * Request codes passed to launchActivityForResult; onActivityResult tells the returning
     * screens apart by these values.
     */
    public static final int REQUEST_RECORDER = 5;
    public static final int REQUEST_TYPE = 1;
    public static final int REQUEST_STUDENT = 2;
    public static final int REQUEST_IMAGE = 3;
    public static final int REQUEST_CODE_SELECT = 4;

    BillTypeObject billTypeObject;
    String billId;
    BillObject bill;
    /**
     * Starts at 1 until the detail loads, then holds the bill's own value; it is sent to the type
     * editor under "type".
     */
    private int inOrOut = 1;


    /**
     * Holds the date the time wheel starts from; replaced by the parsed bill time on load and
     * updated on every wheel change.
     */
    CustomTime customTime = new CustomTime();
    private ChooseLeaveTimeWheel timeWheel;

    @Override
    protected void initData() {
        billId = getIntent().getStringExtra("id");

        toolbar.setMainTitle(getResources().getString(R.string.bill_type_edit_title));
        bindTitle(toolbar);

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvImages.setLayoutManager(manager);

        // The adapter is built on imageItems; every change to that list below is followed by
        // notifyDataSetChanged so the grid redraws.
        imageAdapter = new FeedbackImageAdapter(imageItems);
        rvImages.setAdapter(imageAdapter);

        keyboardUtil = new KeyboardUtil(this, false);
        keyboardUtil.hideKeyboard();


        // The hint follows the country's decimal separator: "0.00" where a dot is used, "0,00"
        // otherwise.
        if (CountryManager.getInstance().isNumberDot()) {
            etNumber.setHint("0.00");
        } else {
            etNumber.setHint("0,00");
        }


        // The form content and bottom bar are only made visible once this request returns a bill
        // in onGetDetailSuccess.
        mPresenter.getDetail(billId);
    }

    @Override
    protected void initEvent() {

        etNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardUtil.attachTo(etNumber);
            }
        });

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                ImageItem imageItem = (ImageItem) o;

                // Removal only changes the local list; imgurl is rebuilt from imageItems on
                // submit, so a deleted image drops off the bill only when it is published.
                if (R.id.ivDelete == view.getId()) {
                    //图片删除item
                    imageItems.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    return;
                }

                // The picker singleton is configured on the first tap and reused afterwards.
                if (imagePicker == null) {
                    imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                    imagePicker.setMultiMode(false);
                    imagePicker.setSelectLimit(9);
                    imagePicker.setShowCamera(true);                      //显示拍照按钮
                    imagePicker.setCrop(false);                            //不裁剪
                }

                // Positions at or past the list size are the trailing add cell; for example, with
                // two images, position 2 opens the image grid.
                if (position >= imageItems.size()) {
                    //点击＋号
                    openImageGrid();
                    return;
                }


                //预览
                Bundle bundle = new Bundle();
                // The preview receives the whole list plus the tapped index so it can open on that
                // image.
                bundle.putSerializable("selected_image_position", position);
                bundle.putBoolean("extra_from_items", true);
                bundle.putSerializable("extra_image_items", imageItems);
                bundle.putSerializable("extra_image_status", false);
                launchActivity(ImagePreviewActivity.class, false, bundle);
            }
        });
    }

    @Override
    protected BillEditPresenter loadPresenter() {
        return new BillEditPresenter();
    }


    @Override
    @OnClick({R.id.layoutType, R.id.ivStudent, R.id.layoutTime, R.id.tvDelete, R.id.tvSubmit, R.id.layoutRecord, R.id.tvStudent})
    public void onClick(View view) {
        // A fresh bundle per click carries the arguments for whichever screen the tapped view
        // opens.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layoutRecord:
                // Sends the current recorder id with single choice; the pick comes back under
                // REQUEST_RECORDER and replaces bill.createId.
                bundle.putSerializable("id", bill.createId);
                bundle.putBoolean("isSingleChoose", true);
                launchActivityForResult(BillRecorderActivity.class, bundle, REQUEST_RECORDER);
                break;
            case R.id.layoutType:
                BookObject object = new BookObject();
                object.bookId = UserManager.getInstance().getBookId();
                object.bookName = UserManager.getInstance().getBookName();

                bundle.putSerializable("object", object);
                bundle.putBoolean("isEdit", false);
                bundle.putInt("type", inOrOut);
                // The current type id is sent only once a bill has loaded.
                if (bill != null)
                    bundle.putInt("id", bill.billBookTypeId);
                launchActivityForResult(BillTypeEditActivity.class, bundle, REQUEST_TYPE);
                break;
            case R.id.ivStudent:
                // The icon toggles whether the bill is tied to a student; unselecting clears
                // studentId and the label, so submit neither requires nor keeps a student.
                ivStudent.setSelected(!ivStudent.isSelected());
                if (ivStudent.isSelected()) {
                    //选中
                    tvStudent.setVisibility(View.VISIBLE);
                } else {
                    //非选中
                    bill.studentId = "";
                    tvStudent.setText("");
                    tvStudent.setVisibility(View.GONE);

                }
                break;
            case R.id.tvStudent:
                bundle.putSerializable("id", bill.studentId);
                bundle.putBoolean("isSingleChoose", true);
                launchActivityForResult(BillClassActivity.class, bundle, REQUEST_STUDENT);
                break;
            case R.id.layoutTime:
                // The wheel is built once; its listener writes each change into customTime and
                // bill.billTime with seconds forced to 0, keeping the stored time equal to the
                // shown one.
                if (timeWheel == null) {
                    timeWheel = new ChooseLeaveTimeWheel(this);
                    timeWheel.setOnChangeResultListener(new ChooseLeaveTimeWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day, int hour, int min) {
                            customTime.setYear(year);
                            customTime.setMonth(month);
                            customTime.setDay(day);
                            customTime.setHour(hour);
                            customTime.setMinute(min);
                            customTime.setSecond(0);
                            tvTime.setText(DateUtils.formatDateHalf(customTime.toString()));
                            bill.billTime = customTime.toString();
                        }
                    });
                }
                // Each opening starts the wheel at the last chosen or loaded time.
                timeWheel.defaultValue(customTime.year, customTime.month, customTime.day, customTime.hour, customTime.minute);
                timeWheel.show(view);
                break;
            case R.id.tvDelete:
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.bill_txt_edit_delete_tips));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // Deletion runs only after the user confirms in the dialog.
                        mPresenter.delete(bill);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmDialog");
                break;
            case R.id.tvSubmit:

                // compareTo is used instead of equals so any scale of zero is rejected; for
                // example, "0.00" and "0" both compare equal to 0, while equals would tell them
                // apart by scale.
                if ((PriceUtils.format(etNumber.getText().toString())).compareTo(new BigDecimal(0)) == 0) {
                    ToastUtils.show(mContext, R.string.bill_add_tips_number);
                    return;
                }

                // A student is required only while the student icon is selected.
                if (ivStudent.isSelected() && TextUtils.isEmpty(bill.studentId)) {
                    ToastUtils.show(mContext, R.string.bill_add_hint_student);
                    return;
                }

                // The amount is stored as the string form of the parsed BigDecimal, not the raw
                // text shown in the field.
                bill.amount = String.valueOf(PriceUtils.format(etNumber.getText().toString()));

                bill.remark = etNote.getText().toString();

                // Every path is prefixed with a comma and the first comma is then removed; paths a
                // and b give ",a,b" and then "a,b", and no images give an empty string.
                String imageUrl = "";
                for (ImageItem i : imageItems) {
                    imageUrl += ("," + i.path);
                }
                bill.imgurl = imageUrl.replaceFirst(",", "");

                mPresenter.publish(bill);
                break;
        }
    }


    private void openImageGrid() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGES", selectedImages);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker result updates bill and its label, then returns; a result without RESULT_OK
        // does nothing in these three branches.
        if (requestCode == REQUEST_TYPE && resultCode == Activity.RESULT_OK) {
            billTypeObject = (BillTypeObject) data.getSerializableExtra("object");
            bill.billBookTypeId = billTypeObject.id;
            tvType.setText(billTypeObject.billTypeName);
            return;
        }
        if (requestCode == REQUEST_STUDENT && resultCode == Activity.RESULT_OK) {
            bill.studentId = data.getStringExtra("id");
            tvStudent.setText(data.getStringExtra("recorderName"));
            return;
        }
        if (requestCode == REQUEST_RECORDER && resultCode == Activity.RESULT_OK) {
            bill.createId = data.getStringExtra("id");
            tvRecord.setText(data.getStringExtra("recorderName"));
            return;
        }
        // Set when an oversized image is skipped, so a single toast is shown at the end.
        boolean isExists = false;
        if (requestCode == REQUEST_IMAGE) {
            // Under result code 1001 only the last returned image is checked against the
            // 20971520-byte (20 MiB) limit; if it passes, the whole returned list is uploaded.
            if (resultCode == 1001) {
                if (data != null) {
                    ArrayList<ImageItem> camraPhotos = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (camraPhotos.get(camraPhotos.size() - 1).size > 20971520L) {
                        ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
                        return;
                    }

                    if (camraPhotos != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        mPresenter.uploadFile(images);

                    }
                }
            }

            // Under result code 1004 every returned image is uploaded without a size check.
            if (resultCode == 1004 && data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    mPresenter.uploadFile(images);
                }
            }

        }
        //选择图片返回
        if (requestCode == REQUEST_CODE_SELECT && resultCode == 1004) {
            if (data != null && selectedImages != null) {
                selectedImages.clear();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                for (ImageItem image : images) {
                    if (image.size > 20971520L) {
                        isExists = true;
                        continue;
                    }
                    selectedImages.add(image);
                }
                if (selectedImages != null) {
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    mPresenter.uploadFile(selectedImages);

                }
            }
        }
        if (isExists) {
            ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed either way: the first press closes the custom keyboard if it is
        // showing, and only a press with the keyboard hidden finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardUtil.isKeyboardShown()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPublishSuccess() {
        ProgressDialogUtils.dismiss();
        CenterToastUtils.show(mContext, R.string.tips_success);
        // RESULT_OK tells the launching screen the bill changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPublishFail() {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext, R.string.tips_fail);
    }


    //上传图片

    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    ArrayList<ImageItem> imageItems = new ArrayList<>();


    ImagePicker imagePicker = null;

    @Override
    public void onUploadFileSuccess(ArrayList<String> images) {
        ProgressDialogUtils.dismiss();

        // Only the first returned URL is added, so each upload result adds at most one image to
        // the grid.
        if (images != null && !images.isEmpty()) {

            ImageItem imageItem = new ImageItem();
            imageItem.path = images.get(0);
            imageItems.add(imageItem);
            imageAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onGetDetailSuccess(BillObject o) {
        bill = o;
        // A null detail returns before any view is shown, leaving bill null.
        if (bill == null) {
            return;
        }
        // Parsing billTime here makes the time wheel open at the bill's stored time.
        customTime = RefreshDateUtil.getTime(bill.billTime);//初始化时间
        layoutContent.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.VISIBLE);

        // ivNumber is selected when inOrOut is 1; the copied value is later sent to the type
        // editor.
        inOrOut = o.inOrOut;
        tvType.setText(bill.billTypeName);
        ivNumber.setSelected(1 == bill.inOrOut);
        // The stored amount string is parsed to BigDecimal and formatted by PriceUtils for display
        // in the price field.
        etNumber.setText(PriceUtils.format(new BigDecimal(bill.amount)));
        tvTime.setText(DateUtils.formatDateHalf(bill.billTime));
        // The student row is shown and filled only when the bill already has a student.
        if (!TextUtils.isEmpty(bill.studentId)) {
            ivStudent.setSelected(true);
            tvStudent.setVisibility(View.VISIBLE);
            tvStudent.setText(String.format("%s %s(%s)", bill.studentLastName, bill.studentName, bill.className));
        }

        etNote.setText(bill.remark);


        tvRecord.setText(String.format("%s %s", bill.createLastName, bill.createName));

        //已上传的图片
        if (!TextUtils.isEmpty(bill.imgurl)) {
            // Splitting on commas reverses the join done on submit; each piece becomes an
            // ImageItem, so existing images appear in the grid and are sent again on submit unless
            // removed.
            String[] imgs = bill.imgurl.split(",");
            for (String s : imgs) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = s;
                imageItems.add(imageItem);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // RESULT_OK is also returned after deletion so the launching screen can react to the
        // change.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void otherViewClick(View view) {
    }


}
