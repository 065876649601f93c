/*
 * Screen for composing and publishing an activity: it collects a title, content, up to nine
 * images, event and registration date ranges, a set of classes and a parent-count toggle, and
 * checks them on submit. Images travel to the picker and preview screens and come back through
 * onActivityResult. imageItems is the working list, and pendingImages is the adapter's copy,
 * refilled from it after every change. Class choice round-trips through ChooseClassActivity,
 * carrying the selected id string both ways. Publishing takes two presenter calls: uploadFile
 * first, then publish from onUploadFileSuccess, and the success or failure callback ends the flow.
 */
package com.rallato.hibaby.ui.activities;

import android.content.Intent;
import android.os.Bundle;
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
import com.rallato.hibaby.adapter.ClassTagAdapter;
import com.rallato.hibaby.adapter.FeedbackImageAdapter;
import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.CenterToastUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;

@Layout(R.layout.activity_activities_add)
public class AddActivitiesActivity extends MVPBaseActivity<AddActivitiesPresenter> implements AddActivitiesContact.View {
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
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvJoinBeginTime)
    TextView tvJoinBeginTime;
    @BindView(R.id.tvJoinEndTime)
    TextView tvJoinEndTime;
    @BindView(R.id.ivIsCountParent)
    ImageView ivIsCountParent;
    @BindView(R.id.tvLabelClass)
    TextView tvLabelClass;

    /**
     * Renders pendingImages in a three-column grid; its item clicks drive image delete, preview
     * and picking.
     */
    FeedbackImageAdapter imageAdapter;
    ClassTagAdapter classTagAdapter;
    /**
     * Classes currently chosen, backing classTagAdapter; submit refuses while this list is empty.
     */
    ArrayList<ClassObject> classObjects;
    /**
     * Comma-separated class ids, passed to ChooseClassActivity under "id". After a tag delete it
     * is rebuilt with a comma before every id, e.g. classes 3 and 7 give ",3,7", and the first
     * comma is stripped in onUploadFileSuccess.
     */
    private String selectedClassIds = "";

    /**
     * 发送数据
     */
    ActivitiesObject activityObject;


    /**
     * imageItems holds the accepted images; pendingImages is cleared and refilled from it after
     * every change, so both lists share indexes and a delete can remove the same position from
     * each.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<>();
    ArrayList<ImageItem> pendingImages = new ArrayList<>();

    /**
     * Created lazily on the first date click and shared by all four date fields; showDatePicker
     * replaces its listener on each use.
     */
    ChooseDateWheel dateWheel;
    /**
     * 选择的日期
     */
    CustomDate beginDate;
    /**
     * All four dates stay null until picked; submit refuses while any is null, which lets
     * onUploadFileSuccess call toString on them directly.
     */
    CustomDate endDate;
    CustomDate joinBeginDate;
    CustomDate joinEndDate;

    /**
     * Request codes that onActivityResult switches on to tell image, picker and class results
     * apart.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final int REQUEST_CODE_SELECT = 3;
    public static final int REQUEST_CLASS = 4;


    @Override
    protected AddActivitiesPresenter loadPresenter() {
        return new AddActivitiesPresenter();
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.notice_release_title));
        bindTitle(toolbar);
        // Moves the cursor to the end of any text already in the content field.
        etContent.setSelection(etContent.getText().length());
        //班级
        classObjects = new ArrayList<>();
        classTagAdapter = new ClassTagAdapter(classObjects);
        classTagAdapter.setEditable(false);
        flClass.setAdapter(classTagAdapter);
        //图片
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvImages.setLayoutManager(manager);
        imageAdapter = new FeedbackImageAdapter(pendingImages);
        rvImages.setAdapter(imageAdapter);
    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's left button goes through the same discard check as the back key.
                confirmExit();
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int pos) {
                // Deleting by index in both lists is valid only because pendingImages always
                // mirrors imageItems.
                if (R.id.ivDelete == view.getId()) {
                    imageItems.remove(pos);
                    pendingImages.remove(pos);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    // A position at or past the number of chosen images opens the picker. Any
                    // other position opens the preview screen at that index with the whole list,
                    // and its result returns under REQUEST_IMAGE.
                    if (pos >= imageItems.size()) {
                        showImagePicker();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selected_image_position", pos);
                        bundle.putBoolean("extra_from_items", true);
                        bundle.putSerializable("extra_image_items", imageItems);
                        launchActivityForResult(ImagePreviewDelActivity.class, bundle, REQUEST_IMAGE);
                    }
                }
            }
        });

        classTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                int viewId = view.getId();
                // The tag's add button opens the same class chooser as tvClass and tvLabelClass,
                // passing the current ids.
                if (viewId == R.id.ivAdd) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("id", selectedClassIds);
                    launchActivityForResult(ChooseClassActivity.class, bundle, REQUEST_CLASS);
                } else if (viewId == R.id.ivDelete) {
                    // Removing a tag rebuilds the id string from the remaining classes; e.g.
                    // removing 5 from classes 3, 5, 7 gives ",3,7".
                    classObjects.remove(position);
                    StringBuilder sb = new StringBuilder();
                    for (ClassObject object : classObjects) {
                        sb.append(",");
                        sb.append(object.id);
                    }
                    selectedClassIds = sb.toString();
                    classTagAdapter.notifyDataChanged();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tvSubmit, R.id.tvBeginTime, R.id.tvEndTime, R.id.tvJoinBeginTime, R.id.tvJoinEndTime, R.id.ivIsCountParent, R.id.tvClass, R.id.tvLabelClass})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // Checks run in order: title, content, event dates, registration dates, classes.
                // The first failure shows its toast and stops the submit.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    ToastUtils.show(mContext, R.string.notice_release_hint_title);
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtils.show(mContext, R.string.notice_release_hint_content);
                    return;
                }
                if (beginDate == null || endDate == null) {
                    ToastUtils.show(mContext, R.string.notice_release_tips_activity_time);
                    return;
                }
                if (joinBeginDate == null || joinEndDate == null) {
                    ToastUtils.show(mContext, R.string.notice_release_tips_regist_time);
                    return;
                }
                if (classObjects.size() <= 0) {
                    ToastUtils.show(mContext, R.string.notice_release_hint_class);
                    return;
                }

                ArrayList<String> imageInfos = new ArrayList<>();
                for (ImageItem item : pendingImages) {
                    imageInfos.add(item.path);
                }
                // Only the upload is started here; building and publishing the activity waits for
                // onUploadFileSuccess to deliver the uploaded paths.
                mPresenter.uploadFile(pendingImages);
                break;
            case R.id.tvBeginTime:
                // Each date field passes its own current value so the wheel can open on it.
                showDatePicker(v.getId(), getResources().getString(R.string.attend_title_begin_time), beginDate);
                break;
            case R.id.tvEndTime:
                showDatePicker(v.getId(), getResources().getString(R.string.attend_title_end_time), endDate);
                break;
            case R.id.tvJoinBeginTime:
                showDatePicker(v.getId(), getResources().getString(R.string.attend_title_begin_time), joinBeginDate);
                break;
            case R.id.tvJoinEndTime:
                showDatePicker(v.getId(), getResources().getString(R.string.attend_title_end_time), joinEndDate);
                break;
            case R.id.ivIsCountParent:
                // The selected state is the flag read back as countParent when publishing.
                ivIsCountParent.setSelected(!ivIsCountParent.isSelected());
                break;
            case R.id.tvClass:
            case R.id.tvLabelClass:
                Bundle bundle = new Bundle();
                bundle.putSerializable("id", selectedClassIds);
                launchActivityForResult(ChooseClassActivity.class, bundle, REQUEST_CLASS);
                break;
        }
    }

    /**
     * The parameter named beginDate shadows the field and carries whichever of the four dates
     * belongs to viewId. The listener therefore writes through AddActivitiesActivity.this to reach
     * the fields.
     */
    private void showDatePicker(final int viewId, String tips, CustomDate beginDate) {
        if (dateWheel == null) {
            dateWheel = new ChooseDateWheel(this, getResources().getString(R.string.me_birthday));
        }
        // The listener is replaced on every call, and the captured viewId makes the shared wheel
        // update the field that opened it.
        dateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
            @Override
            public void onChange(int year, int month, int day) {
                CustomDate date = new CustomDate(year, month, day);
                // A pick that fails either DateUtil window check is dropped silently and leaves
                // every field unchanged.
                if (!DateUtil.isInLast12Month(date) || !DateUtil.inInNext12Month(date)) {
                    return;
                }

                // Both sides of each comparison are built at midnight, so only year, month and day
                // decide the order.
                CustomTime time = new CustomTime(year, month, day, 0, 0, 0);
                //验证时间
                switch (viewId) {
                    // A new event begin is rejected with a toast when comparing it against an
                    // already set end yields 1. With no end set, any in-window date is accepted.
                    case R.id.tvBeginTime:
                        if (AddActivitiesActivity.this.endDate != null) {
                            CustomTime endTime = new CustomTime(AddActivitiesActivity.this.endDate.year, AddActivitiesActivity.this.endDate.month, AddActivitiesActivity.this.endDate.day, 0, 0, 0);
                            if (DateUtil.getTimeCompareSize(time.toString(), endTime.toString()) == 1) {
                                ToastUtils.show(mContext, R.string.attend_tips_times);
                                return;
                            }
                        }
                        AddActivitiesActivity.this.beginDate = new CustomDate(year, month, day);
                        tvBeginTime.setText(AddActivitiesActivity.this.beginDate.formatShowTime());
                        break;
                    // Mirror of the begin case: the stored begin is compared against the new end,
                    // arguments in that order.
                    case R.id.tvEndTime:
                        if (AddActivitiesActivity.this.beginDate != null) {
                            CustomTime startTime = new CustomTime(AddActivitiesActivity.this.beginDate.year, AddActivitiesActivity.this.beginDate.month, AddActivitiesActivity.this.beginDate.day, 0, 0, 0);
                            if (DateUtil.getTimeCompareSize(startTime.toString(), time.toString()) == 1) {
                                ToastUtils.show(mContext, R.string.attend_tips_times);
                                return;
                            }
                        }
                        AddActivitiesActivity.this.endDate = new CustomDate(year, month, day);
                        tvEndTime.setText(AddActivitiesActivity.this.endDate.formatShowTime());
                        break;
                    // Registration begin and end follow the same pairing rule against joinEndDate
                    // and joinBeginDate.
                    case R.id.tvJoinBeginTime:
                        if (AddActivitiesActivity.this.joinEndDate != null) {
                            CustomTime endTime = new CustomTime(AddActivitiesActivity.this.joinEndDate.year, AddActivitiesActivity.this.joinEndDate.month, AddActivitiesActivity.this.joinEndDate.day, 0, 0, 0);
                            if (DateUtil.getTimeCompareSize(time.toString(), endTime.toString()) == 1) {
                                ToastUtils.show(mContext, R.string.attend_tips_times);
                                return;
                            }
                        }
                        AddActivitiesActivity.this.joinBeginDate = new CustomDate(year, month, day);
                        tvJoinBeginTime.setText(AddActivitiesActivity.this.joinBeginDate.formatShowTime());
                        break;
                    case R.id.tvJoinEndTime:
                        if (AddActivitiesActivity.this.joinBeginDate != null) {
                            CustomTime startTime = new CustomTime(AddActivitiesActivity.this.joinBeginDate.year, AddActivitiesActivity.this.joinBeginDate.month, AddActivitiesActivity.this.joinBeginDate.day, 0, 0, 0);
                            if (DateUtil.getTimeCompareSize(startTime.toString(), time.toString()) == 1) {
                                ToastUtils.show(mContext, R.string.attend_tips_times);
                                return;
                            }
                        }
                        AddActivitiesActivity.this.joinEndDate = new CustomDate(year, month, day);
                        tvJoinEndTime.setText(AddActivitiesActivity.this.joinEndDate.formatShowTime());
                        break;
                }
            }
        });
        // Only a non-null current date is pushed into the wheel as its default.
        if (beginDate != null) {
            dateWheel.defaultValue(beginDate.year, beginDate.month, beginDate.day);
        }
        dateWheel.show(tvBeginTime, tips);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collected across all branches so at most one too-large toast appears, after the switch.
        boolean imageTooLarge = false;
        switch (requestCode) {
            // Result code 1004 here replaces imageItems with the returned "extra_image_items",
            // minus oversized images.
            case REQUEST_CODE_SELECT:
                if (resultCode == 1004) {
                    if (data != null && imageItems != null) {
                        imageItems.clear();
                        //添加图片展示控件
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        for (ImageItem imageItem : images) {
                            // The limit is 20 * 1024 * 1024 = 20,971,520 bytes: a 25 MB image is
                            // skipped and flags the toast, while one of exactly 20 MB is kept.
                            if (imageItem.size > 20 * 1024 * 1024) {//大于20M
                                imageTooLarge = true;
                            } else {
                                imageItems.add(imageItem);
                            }
                        }
                        pendingImages.clear();
                        pendingImages.addAll(imageItems);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case REQUEST_IMAGE:
                //添加图片返回
                if (resultCode == 1004 && data != null) {
                    if (imageItems != null) {
                        //添加图片展示控件
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        imageItems.clear();
                        for (ImageItem imageItem : images) {
                            if (imageItem.size > 20 * 1024 * 1024) {
                                imageTooLarge = true;
                            } else {
                                imageItems.add(imageItem);
                            }
                        }
                        pendingImages.clear();
                        pendingImages.addAll(imageItems);
                        imageAdapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 1005 && data != null) {    //预览图片返回
                    if (imageItems != null) {
                        imageItems.clear();
                        ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        if (arrayList != null) {
                            for (ImageItem imageItem : arrayList) {
                                if (imageItem.size > 20 * 1024 * 1024) {
                                    imageTooLarge = true;
                                } else {
                                    imageItems.add(imageItem);
                                }
                            }
                        }
                        pendingImages.clear();
                        pendingImages.addAll(imageItems);
                        imageAdapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 1001 && data != null && imageItems != null) {
                    //追加图片，不清空已选图片
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    for (ImageItem imageItem : images) {
                        if (imageItem.size > 20 * 1024 * 1024) {
                            imageTooLarge = true;
                        } else {
                            imageItems.add(imageItem);
                        }
                    }
                    pendingImages.clear();
                    pendingImages.addAll(imageItems);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_CLASS:
                // Replaces the selection with the returned "object" list and adopts the returned
                // "id" string. The hint label is hidden once any class is chosen.
                classObjects.clear();
                classObjects.addAll((ArrayList<ClassObject>) data.getSerializableExtra("object"));
                selectedClassIds = data.getStringExtra("id");
                classTagAdapter.notifyDataChanged();
                tvLabelClass.setVisibility(classObjects.size() > 0 ? View.GONE : View.VISIBLE);
                break;
        }
        if (imageTooLarge) {
            ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
        }
    }

    /**
     * Fetched from ImagePicker.getInstance and configured on first use only; later calls reuse
     * that configuration.
     */
    ImagePicker imagePicker = null;

    private void showImagePicker() {
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setMultiMode(true);
            // Up to nine images per pick, with a camera entry and no cropping.
            imagePicker.setSelectLimit(9);    //选中数量限制
            imagePicker.setShowCamera(true);  //显示拍照按钮
            imagePicker.setCrop(false);        //不裁剪
        }

        Bundle bundle = new Bundle();
        // The current selection goes along under "IMAGES", and results come back under
        // REQUEST_IMAGE.
        bundle.putSerializable("IMAGES", imageItems);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }

    private void confirmExit() {
        // Only the content field and the pending images count as unsaved input. With both empty
        // the screen closes at once; otherwise a confirm dialog finishes it on confirm.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && pendingImages.size() <= 0) {
            finish();
        } else {
            CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.tips_give_up_edit));
            dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
            dialog.show(getFragmentManager(), "confirmDialog");
        }
    }

    @Override
    public void onPublishSuccess() {
        // Closes the progress dialog, reports RESULT_OK to the caller and leaves the screen.
        ProgressDialogUtils.dismiss();
        CenterToastUtils.show(mContext, R.string.tips_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPublishFail() {
        // On failure the screen stays open with its input, so the user can submit again.
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext, R.string.tips_fail);
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> paths) {
        String imgUrl = "";
        // Uploaded paths are joined with commas, e.g. ["a", "b"] gives "a,b"; a null or empty list
        // leaves imgUrl as "".
        if (paths != null && paths.size() > 0) {
            imgUrl = StringUtils.join(paths.toArray(new String[paths.size()]), ",");
        }
        activityObject = new ActivitiesObject();
        // The title is trimmed; the content is sent as typed.
        activityObject.title = etTitle.getText().toString().trim();
        activityObject.content = etContent.getText().toString();
        activityObject.imgurl = imgUrl;
        // Strips the first comma only: ",3,7" becomes "3,7".
        activityObject.classIds = selectedClassIds.replaceFirst(",", "");
        activityObject.countParent = ivIsCountParent.isSelected();
        // Registration dates fill beginTime and endTime, while the event dates fill eventStart and
        // eventEnd.
        activityObject.beginTime = joinBeginDate.toString();
        activityObject.endTime = joinEndDate.toString();
        activityObject.eventStart = beginDate.toString();
        activityObject.eventEnd = endDate.toString();

        mPresenter.publish(activityObject);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
