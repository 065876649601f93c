/*
 * Lets the user pick a begin date, an end date and up to nine images, then submits them as an
 * image-mode recipe. Picked images are held in selectedImages and mirrored into images, the list
 * the grid adapter shows. onActivityResult refills both lists from the picker or preview screens
 * and drops oversized items. Submit stays disabled until both dates and at least one image exist.
 * Pressing it asks the presenter to upload the images; the resulting URLs come back through
 * onUploadFileSuccess and are sent with the dates to addRecipe, and onAddRecipeSuccess returns the
 * end date to the caller.
 */
package com.rallato.hibaby.ui.recipe;

import android.app.Activity;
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
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 图片模式
 */
@Layout(R.layout.activity_recipe_image)
public class AddRecipeImageActivity extends MVPBaseActivity<AddRecipeImagePresenter> implements AddRecipeImageContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    /**
     * Null until a date is picked on the wheel; month is 1-based, as the Calendar code below
     * subtracts 1 from it.
     */
    CustomDate beginDate;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    CustomDate endDate;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    /**
     * Images as accepted from the picker, used for preview and as the picker's preselection; kept
     * in the same order and size as images so one adapter position indexes both lists.
     */
    ArrayList<ImageItem> selectedImages=new ArrayList<>();
    /**
     * The list given to the grid adapter at construction, so it is only cleared and refilled in
     * place, with notifyDataSetChanged after each change.
     */
    ArrayList<ImageItem> images=new ArrayList<>();
    FeedbackImageAdapter imageAdapter;

    private ClassObject classObject;

    public static final int REQUEST_IMAGE = 2; //选择图片的请求码
    public static final int REQUEST_CODE_SELECT = 3;

    ImagePicker imagePicker=null;
    ChooseDateWheel dateWheel;

    @Override
    protected void initData() {
        classObject = (ClassObject) getIntent().getSerializableExtra("object");

        toolbar.setMainTitle(getResources().getString(R.string.recipe_title));
        bindTitle(toolbar);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());    //设置图片加载器
        imagePicker.setMultiMode(true);                      //多选模式
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        // Stays disabled until updateSubmitEnabled sees both dates and an image.
        tvSubmit.setEnabled(false);

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvImages.setLayoutManager(manager);
        imageAdapter=new FeedbackImageAdapter(images);
        rvImages.setAdapter(imageAdapter);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initEvent() {
        imageAdapter.setOnItemClickListener(new OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(ImageItem data, View view, int position) {
                // Delete removes the same position from both lists so they stay aligned, then
                // rechecks whether submit may stay enabled.
                if (view.getId() == R.id.ivDelete){
                    selectedImages.remove(position);
                    images.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    updateSubmitEnabled();
                }else {
                    // Positions at or past the number of selected images open the picker and all
                    // others open the preview; with two images, position 2 launches the picker
                    // while 0 and 1 preview.
                    if (position >= selectedImages.size()) {
                        launchImagePicker();
                    } else {
                        // The preview gets the whole selected list plus the tapped index, and its
                        // result arrives in onActivityResult under the same request code as the
                        // picker.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        bundle.putBoolean(ImagePicker.EXTRA_FROM_ITEMS, true);
                        bundle.putSerializable(ImagePicker.EXTRA_IMAGE_ITEMS, selectedImages);
                        launchActivityForResult(ImagePreviewDelActivity.class, bundle, REQUEST_IMAGE);
                    }
                }
            }
        });
    }

    /**
     * Opens the image grid with the current selection under "IMAGES" and REQUEST_IMAGE; the picker
     * settings are reapplied only when the field is null.
     */
    private void launchImagePicker(){
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setMultiMode(true);
            imagePicker.setSelectLimit(9);    //选中数量限制
            imagePicker.setShowCamera(true);  //显示拍照按钮
            imagePicker.setCrop(false);        //不裁剪
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGES",selectedImages);
        launchActivityForResult(ImageGridActivity.class,bundle,REQUEST_IMAGE);
    }

    @OnClick({R.id.tvBeginTime,R.id.tvEndTime,R.id.tvSubmit})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tvBeginTime:
                showDateWheel(view.getId(),getResources().getString(R.string.recipe_txt_begin),beginDate);
                break;
            case R.id.tvEndTime:
                showDateWheel(view.getId(),getResources().getString(R.string.recipe_txt_end),endDate);
                break;
            case R.id.tvSubmit://提交
                // Only reachable while enabled, which updateSubmitEnabled allows only with both
                // dates set and at least one image; the presenter shows the progress dialog and
                // reports back through onUploadFileSuccess or onPublishFail.
                mPresenter.uploadFile(images);
                break;

        }
    }

    @Override
    protected AddRecipeImagePresenter loadPresenter() {
        return new AddRecipeImagePresenter();
    }

    @Override
    public void onAddRecipeSuccess() {
        Intent intent=new Intent();
        // The end date is handed back to the caller under "customDate".
        intent.putExtra("customDate",endDate);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> urls) {
        // Stays empty when no URLs came back; otherwise the URLs are joined with commas, so two
        // URLs a and b give "a,b".
        String fileIds="";
        if (urls!=null&&urls.size()>0){
            fileIds= StringUtils.join(urls.toArray(new String[urls.size()]),",");
        }
        // Both dates are non-null here because submit only becomes enabled once both are set.
        mPresenter.addRecipe(beginDate.toString(),endDate.toString(),fileIds);
    }

    @Override
    public void onPublishFail() {
        // Closes the progress dialog the presenter opened in uploadFile.
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext,R.string.tips_fail);
    }

    //进入选择对话框，如果有默认值则赋值
    private void showDateWheel(int viewID,String title,CustomDate value) {
        // The wheel dialog is created once and reused, but the change listener is replaced on
        // every call because it captures which field, viewID, is being edited.
        if (dateWheel == null) {
            dateWheel = new ChooseDateWheel(this, getResources().getString(R.string.me_birthday));
        }
        dateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {  //设置监听事件
            @Override
            public void onChange(int year, int month, int day) {
                CustomTime selectTime =new CustomTime(year,month,day,0,0,0);
                CustomDate customDate =new CustomDate(year,month,day);
                // A date that fails either of the DateUtil 12-month checks is ignored with no
                // message and no change.
                if ((!DateUtil.isInLast12Month(customDate))||(!DateUtil.inInNext12Month(customDate))) {
                    return;
                }
                switch (viewID){
                    case R.id.tvBeginTime:
                        //计划周期必须限制在半年内
                        if (endDate!=null) {
                            CustomTime end = new CustomTime(endDate.year,endDate.month,endDate.day,0,0,0);
                            // A result of 1 from comparing the new begin with the stored end
                            // rejects the pick with the begin-after-end toast.
                            if (1 == DateUtil.getTimeCompareSize(selectTime.toString(), end.toString())) {
                                ToastUtils.show(mContext, R.string.plan_tips_begin_greater_end);
                                return;
                            }
                            // Calendar months are 0-based, hence month - 1: a picked month 3
                            // becomes index 2, and adding 6 months moves it to index 8 before the
                            // day-level comparison with the end date.
                            Calendar calendarBegin = Calendar.getInstance();
                            calendarBegin.set(year, month - 1, day);
                            calendarBegin.add(Calendar.MONTH, 6);
                            Calendar calendarEnd = Calendar.getInstance();
                            calendarEnd.set(endDate.year, endDate.month - 1, endDate.day);
                            // A result of 3 from this comparison rejects the pick with the
                            // half-year toast and leaves beginDate unchanged.
                            if (3 ==  DateUtil.getDayCompareSize(DateUtils.getStringDate(calendarBegin.getTime().getTime()), DateUtils.getStringDate(calendarEnd.getTime().getTime()))) {
                                ToastUtils.show(mContext, R.string.statistics_tips_half_year);
                                return;
                            }
                        }
                        // Only reached when no end date exists yet or both checks passed.
                        beginDate =new CustomDate(year,month,day);
                        tvBeginTime.setText(beginDate.formatShowTime());
                        updateSubmitEnabled();
                        break;
                    case R.id.tvEndTime:
                        //计划周期必须限制在半年内
                        if (beginDate!=null) {
                            CustomTime begin = new CustomTime(beginDate.year, beginDate.month, beginDate.day, 0, 0, 0);
                            if (1 == DateUtil.getTimeCompareSize(begin.toString(), selectTime.toString())) {
                                ToastUtils.show(mContext, R.string.plan_tips_begin_greater_end);
                                return;
                            }
                            Calendar calendarBegin = Calendar.getInstance();
                            calendarBegin.set(beginDate.year, beginDate.month - 1, beginDate.day);
                            calendarBegin.add(Calendar.MONTH, 6);
                            Calendar calendarEnd = Calendar.getInstance();
                            calendarEnd.set(year, month - 1, day);
                            if (3 ==DateUtil.getDayCompareSize(DateUtils.getStringDate(calendarBegin.getTime().getTime()), DateUtils.getStringDate(calendarEnd.getTime().getTime()))) {
                                ToastUtils.show(mContext, R.string.statistics_tips_half_year);
                                return;
                            }
                        }
                        endDate=new CustomDate(year,month,day);
                        tvEndTime.setText(endDate.formatShowTime());
                        updateSubmitEnabled();
                        break;

                }
            }
        });
        // Preselects the field's current value when one exists.
        if (value!=null) {
            dateWheel.defaultValue(value.year, value.month, value.day);
        }
        // The dialog is anchored to tvBeginTime for both fields.
        dateWheel.show(tvBeginTime, title);
    }

    private void updateSubmitEnabled(){
        // Re-run after every change to the dates or images.
        tvSubmit.setEnabled(beginDate!=null&&endDate!=null&&images.size()>0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set when any returned item is dropped for size, so that a single toast is shown after
        // whichever branch ran.
        boolean haveLarge=false;
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//选择图片按钮
                if (data != null) {
                    if (selectedImages != null) {
                        // Replaces the whole selection with the returned items.
                        selectedImages.clear();
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        // Items whose size exceeds 20971520 (20 × 1024 × 1024) are skipped, and
                        // the rest keep their order.
                        for (int i = 0; i < images.size(); i++) {
                            long size=images.get(i).size;
                            if (size>20971520L){
                                haveLarge=true;
                                continue;
                            }
                            selectedImages.add(images.get(i));
                        }
                        // this.images is the field; the local images declared above shadows it.
                        this.images.clear();
                        this.images.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片按钮
                if (data != null) {
                    if (selectedImages != null) {
                        selectedImages.clear();
                        // Unlike the first branch, a missing extra is tolerated here and leaves
                        // the selection empty.
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                        if (images!=null) {
                            for (int i = 0; i < images.size(); i++) {
                                long size=images.get(i).size;
                                if (size>20971520L){
                                    haveLarge=true;
                                    continue;
                                }
                                selectedImages.add(images.get(i));
                            }
                        }
                        this.images.clear();
                        this.images.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }else if (resultCode==1001){//从拍照页返回
                if (data != null) {
                    if (selectedImages != null) {
                        // This branch does not clear selectedImages, so the returned items are
                        // appended to the current selection.
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        for (int i = 0; i < images.size(); i++) {
                            long size=images.get(i).size;
                            if (size>20971520L){
                                haveLarge=true;
                                continue;
                            }
                            selectedImages.add(images.get(i));
                        }
                        this.images.clear();
                        this.images.addAll(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Runs for every result under REQUEST_IMAGE, so the submit state is recomputed even
            // when nothing changed.
            updateSubmitEnabled();
            if (haveLarge) {
                ToastUtils.show(mContext,R.string.setting_feedback_tips_image_too_large);
            }
        }
    }
}
