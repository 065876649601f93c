/*
 * Lets the user pick a start date, an end date and up to nine images, then uploads the images and
 * saves them as a plan for the class passed in the intent. Date picks go through one reused
 * ChooseDateWheel whose listener checks the order of the two dates and a six-month span. Image
 * picks return through onActivityResult, which drops oversized files and rebuilds images to mirror
 * selectedImages. Each change calls updateSubmitState, so submit stays disabled until both dates
 * and an image exist. After confirmation the presenter uploads the files, onUploadFileSuccess
 * passes their URLs back to save the plan, and onAddPlanSuccess returns endDate to the caller.
 */
package com.rallato.hibaby.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.FeedbackImageAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

@Layout(R.layout.activity_plan_image)
public class AddPlanImageActivity extends MVPBaseActivity<AddPlanImagePresenter> implements AddPlanImageContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    /**
     * Read from the "object" intent extra; its id is sent with the saved plan, so the activity
     * expects that extra to be present.
     */
    private ClassObject classObject;

    /**
     * startDate and endDate stay null until a pick passes the checks; CustomDate months are
     * 1-based, as the month - 1 handed to Calendar shows.
     */
    CustomDate startDate;

    CustomDate endDate;

    /**
     * Created on the first showDateWheel call and reused for both date fields.
     */
    ChooseDateWheel dateWheel;

    public static final int REQUEST_IMAGE = 2;

    public static final int REQUEST_CODE_SELECT = 3;

    /**
     * Adapter's backing list; kept equal in content to selectedImages, which is what the preview
     * and picker screens receive.
     */
    ArrayList<ImageItem> images = new ArrayList<>();

    FeedbackImageAdapter adapter;
    ArrayList<ImageItem> selectedImages = new ArrayList<>();

    ImagePicker imagePicker = null;

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initData() {
        classObject = (ClassObject) getIntent().getSerializableExtra("object");
        toolbar.setMainTitle(getResources().getString(R.string.plan_title));
        bindTitle(toolbar);
        // ImagePicker is a shared instance, so these settings hold for every picker launched
        // afterwards: multi-select, at most nine images, camera entry shown, no cropping.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        // Starts disabled because no dates or images exist yet; updateSubmitState enables it
        // later.
        tvSubmit.setEnabled(false);

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvImages.setLayoutManager(manager);
        adapter = new FeedbackImageAdapter(images);
        rvImages.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(ImageItem imageItem, View v, int position) {
                // Deleting removes the same position from both lists so they stay aligned, then
                // rechecks submit because the last image may be gone.
                if (R.id.ivDelete == v.getId()) {
                    selectedImages.remove(position);
                    images.remove(position);
                    adapter.notifyDataSetChanged();

                    updateSubmitState();
                } else {
                    // A tap past the last selected image opens the picker; a tap on an image opens
                    // the preview at that position with the current selection.
                    if (position >= selectedImages.size()) {
                        launchImagePicker();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_image_position", position);
                    bundle.putBoolean("extra_from_items", true);
                    bundle.putSerializable("extra_image_items", selectedImages);
                    // Preview and picker both return under REQUEST_IMAGE, so onActivityResult
                    // tells them apart by result code.
                    launchActivityForResult(ImagePreviewDelActivity.class, bundle, REQUEST_IMAGE);
                }
            }
        });
    }

    /**
     * Repeats initData's picker setup only when imagePicker is null, then opens the grid with the
     * current selection under the "IMAGES" key.
     */
    private void launchImagePicker() {
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setMultiMode(true);
            imagePicker.setSelectLimit(9);    //选中数量限制
            imagePicker.setShowCamera(true);  //显示拍照按钮
            imagePicker.setCrop(false);        //不裁剪
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGES", selectedImages);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }

    @OnClick({R.id.tvBeginTime, R.id.tvEndTime, R.id.tvSubmit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvBeginTime:// 开始时间
                showDateWheel(view.getId(), getResources().getString(R.string.plan_txt_begin), startDate);
                break;
            case R.id.tvEndTime:// 结束时间
                showDateWheel(view.getId(), getResources().getString(R.string.plan_txt_end), endDate);
                break;
            case R.id.tvSubmit:// 提交
                // Submit is reachable only after updateSubmitState enabled it; the upload starts
                // only once the user confirms the replace prompt.
                CustomConfirmDialog confirmDialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.plan_tips_replace_image));
                confirmDialog.show(getFragmentManager(), "confirmDialog");
                confirmDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        mPresenter.uploadFile(images);
                    }
                });
                break;
        }
    }

    @Override
    protected AddPlanImagePresenter loadPresenter() {
        return new AddPlanImagePresenter();
    }

    /**
     * Last step of a successful save: returns endDate under "customDate" with RESULT_OK and
     * closes.
     */
    @Override
    public void onAddPlanSuccess() {
        Intent intent = new Intent();
        intent.putExtra("customDate", endDate);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called when not every image produced a URL; dismisses the upload progress dialog before the
     * toast.
     */
    @Override
    public void onPublishFail() {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext, R.string.tips_fail);
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> picUrls) {
        // URLs are comma-joined, e.g. two URLs a and b give "a,b", and a null or empty list gives
        // an empty string; startDate and endDate are used unchecked because submit requires both.
        String picUrlStr = "";
        if (null != picUrls && picUrls.size() > 0) {
            picUrlStr = StringUtils.join(picUrls.toArray(new String[picUrls.size()]), ",");
        }
        mPresenter.addPlan(startDate.toString(), endDate.toString(), picUrlStr, classObject.id);
    }

    /**
     * cd is the field's current value and seeds the wheel; the listener is replaced on every call
     * so it captures the id of the field just tapped.
     */
    private void showDateWheel(final int viewId, String title, CustomDate cd) {
        if (null == dateWheel) {
            dateWheel = new ChooseDateWheel(this, getResources().getString(R.string.me_birthday));
        }

        dateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
            @Override
            public void onChange(int year, int month, int day) {
                // Both sides of the comparison use midnight, so the result depends only on the
                // day.
                CustomTime ct = new CustomTime(year, month, day, 0, 0, 0);
                CustomDate cd = new CustomDate(year, month, day);
                // A pick failing either DateUtil 12-month check is ignored without a message,
                // leaving the field unchanged.
                if (DateUtil.isInLast12Month(cd) && DateUtil.inInNext12Month(cd)) {
                    switch (viewId) {
                        case R.id.tvBeginTime:
                            if (null != endDate) {
                                CustomTime endCT = new CustomTime(endDate.year, endDate.month, endDate.day, 0, 0, 0);
                                // A result of 1 from comparing the new start with the current end
                                // rejects the start as later than the end.
                                if (1 == DateUtil.getTimeCompareSize(ct.toString(), endCT.toString())) {
                                    ToastUtils.show(mContext, R.string.plan_tips_begin_greater_end);
                                    return;
                                }
                                // Calendar months are 0-based, hence month - 1; six months are
                                // added to the new start, e.g. month 3 (index 2) becomes index 8,
                                // and a result of 3 from comparing that day with the end rejects
                                // the span with the half-year toast.
                                Calendar calendarNew = Calendar.getInstance();
                                calendarNew.set(year, month - 1, day);
                                calendarNew.add(Calendar.MONTH, 6);
                                Calendar calendarOld = Calendar.getInstance();
                                calendarOld.set(endDate.year, endDate.month - 1, endDate.day);
                                if (3 == DateUtil.getDayCompareSize(DateUtils.getStringDate(calendarNew.getTime().getTime()), DateUtils.getStringDate(calendarOld.getTime().getTime()))) {
                                    ToastUtils.show(mContext, R.string.statistics_tips_half_year);
                                    return;
                                }
                            }

                            // Reached only when no end is set yet or both checks passed.
                            startDate = new CustomDate(year, month, day);
                            tvBeginTime.setText(startDate.formatShowTime());
                            updateSubmitState();
                            break;
                        case R.id.tvEndTime:
                            // Mirrors the start checks with roles swapped: the start must not be
                            // later than the new end, and start plus six months is compared with
                            // the new end.
                            if (null != startDate) {
                                CustomTime startCT = new CustomTime(startDate.year, startDate.month, startDate.day, 0, 0, 0);

                                if (1 == DateUtil.getTimeCompareSize(startCT.toString(), ct.toString())) {
                                    ToastUtils.show(mContext, R.string.plan_tips_begin_greater_end);
                                    return;
                                }

                                Calendar calendarOld = Calendar.getInstance();
                                calendarOld.set(startDate.year, startDate.month - 1, startDate.day);
                                calendarOld.add(Calendar.MONTH, 6);

                                Calendar calendarNew = Calendar.getInstance();
                                calendarNew.set(year, month - 1, day);

                                if (3 == DateUtil.getDayCompareSize(DateUtils.getStringDate(calendarOld.getTime().getTime()), DateUtils.getStringDate(calendarNew.getTime().getTime()))) {
                                    ToastUtils.show(mContext, R.string.statistics_tips_half_year);
                                    return;
                                }
                            }

                            endDate = new CustomDate(year, month, day);
                            tvEndTime.setText(endDate.formatShowTime());
                            updateSubmitState();
                            break;
                    }
                }
            }
        });


        if (null != cd) {
            dateWheel.defaultValue(cd.year, cd.month, cd.day);
        }
        dateWheel.show(tvBeginTime, title);
    }

    /**
     * Needs both dates and at least one image; e.g. deleting the only image disables submit again.
     */
    private void updateSubmitState() {
        tvSubmit.setEnabled(null != startDate && null != endDate && images.size() > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // Set when any returned item exceeds 20 * 1048576 bytes (20 MiB); such items are
            // skipped and a single toast follows once the lists are rebuilt.
            boolean isExiteVodie = false;
            // For result code 1004 the returned "extra_result_items" list replaces the selection.
            if (resultCode == 1004 && data != null) {
                if (null != selectedImages) {
                    selectedImages.clear();
                    ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (ImageItem imageItem: arrayList) {
                        if (imageItem.size > 20 * 1048576) {
                            isExiteVodie = true;
                            continue;
                        }
                        selectedImages.add(imageItem);
                    }
                    // images is rebuilt from selectedImages so the adapter shows exactly the kept
                    // items.
                    images.clear();
                    images.addAll(selectedImages);
                    adapter.notifyDataSetChanged();
                }

            } else if (resultCode == 1005 && data != null) {
                // For result code 1005 the list comes from "extra_image_items" and, when present,
                // replaces the selection; a null list leaves the selection empty.
                if (null != selectedImages) {
                    selectedImages.clear();
                    ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (null != arrayList) {
                        for (ImageItem imageItem: arrayList) {
                            if (imageItem.size > 20 * 1048576) {
                                isExiteVodie = true;
                                continue;
                            }
                            selectedImages.add(imageItem);
                        }
                    }
                    images.clear();
                    images.addAll(selectedImages);
                    adapter.notifyDataSetChanged();
                }
            } else if (resultCode == 1001 && data != null) {
                // For result code 1001 the returned items are appended to the existing selection
                // rather than replacing it, still skipping oversized ones.
                if (null != selectedImages) {
                    ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (ImageItem imageItem: arrayList) {
                        if (imageItem.size > 20 * 1048576) {
                            isExiteVodie = true;
                            continue;
                        }
                        selectedImages.add(imageItem);
                    }
                    images.clear();
                    images.addAll(selectedImages);
                    adapter.notifyDataSetChanged();
                }
            }
            // Runs for any result code, including one matching no branch, so submit always
            // reflects the current lists.
            updateSubmitState();

            if (isExiteVodie){
                ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
            }
        }
    }
}
