/*
 * Lets a user edit one class's week of daily plans and submit the whole week through the
 * presenter. Each day holds either timed text rows or a comma-separated list of image URLs.
 * initData asks AddPlanPresenter.getData for existing data. Its callbacks onGetDataSuccess and
 * onGetTemplate fill the per-day maps dayPlans and dayPicUrls, keyed by CustomDate.toString(). The
 * adapter's list items holds only the rows of selectedDate, so selectDate and the submit path copy
 * it back into dayPlans before it is replaced or sent. On submit, validatePlans and then
 * validateTimeOrder build and check submitPlans before updateData runs, and onUpdateSuccess hands
 * the saved week back to the caller.
 */
package com.rallato.hibaby.ui.plan;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TimePicker;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.PlanAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.PlanDayObject;
import com.rallato.hibaby.bean.PlanImageObject;
import com.rallato.hibaby.bean.PlanObject;
import com.rallato.hibaby.bean.PlanTimeObject;
import com.rallato.hibaby.bean.PlanWeekObject;
import com.rallato.hibaby.bean.RoomObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.HeaderSpaceItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CalanderCellObject;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.CustomWeekView;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.activity_plan_add)
public class AddPlanActivity extends MVPBaseActivity<AddPlanPresenter> implements AddPlanContact.View {

    /**
     * Request codes for launchActivityForResult; onActivityResult tells the returning screens
     * apart by these values, so each must stay distinct.
     */
    public static final int REQUEST_TIME = 1;
    public static final int REQUEST_LOCATION = 2;
    public static final int REQUEST_COPY = 3;
    public static final int REQUEST_CLASS = 4;
    public static final int REQUEST_ADD_IMAGE = 5;
    public static final int REQUEST_IMAGE = 6;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    CustomWeekView weekView;
    CustomConfirmDialog confirmDialog;
    /**
     * Carries classId into updateData; it is created empty in initData and only classId is set
     * here.
     */
    PlanWeekObject planWeek;
    /**
     * Per-day rows keyed by CustomDate.toString(); each value is an ArrayList of PlanObject, cast
     * back wherever it is read.
     */
    HashMap<String, Object> dayPlans;
    /**
     * Per-day comma-separated image URLs; a non-empty value puts that day in image mode, and the
     * day's text rows are then neither shown nor snapshotted.
     */
    HashMap<String, String> dayPicUrls;
    /**
     * Filled by validatePlans with only the rows that have both times; this is the plan data sent
     * on submit.
     */
    HashMap<String, Object> submitPlans;
    private ArrayList<IType> items;
    private PlanAdapter adapter;
    private CustomDate selectedDate;
    private ClassObject classObject;
    private TimePickerDialog timePicker;
    private Calendar calendar;
    /**
     * Row index remembered when the room chooser opens, so the REQUEST_LOCATION result can be
     * written back to that row.
     */
    private int pendingIndex = 0;
    /**
     * Same list instance is handed to the image picker and reused for uploads; pickImages clears
     * it before each launch.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    ImagePicker imagePicker = null;

    @Override
    protected void initData() {
        // Both extras are required: later code dereferences selectedDate and classObject without
        // null checks.
        selectedDate = (CustomDate) getIntent().getSerializableExtra("customDate");
        classObject = (ClassObject) getIntent().getSerializableExtra("object");
        toolbar.setMainTitle(classObject.className);
        toolbar.setRightTitleDrawable(R.drawable.ic_plan_copy);
        bindTitle(toolbar);
        weekView = new CustomWeekView(mContext);
        // Week switching is disabled, so the header stays on the week that contains the passed
        // date, and every key in the maps is a date of that week.
        weekView.setSwitchDisable(true);
        weekView.setData(selectedDate);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new HeaderSpaceItemDecoration(mContext, 0, LinearLayoutManager.VERTICAL, 16));
        recyclerView.addHeaderView(weekView);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        items = new ArrayList<>();
        adapter = new PlanAdapter(items, true);
        recyclerView.setAdapter(adapter);
        planWeek = new PlanWeekObject();
        planWeek.classId = classObject.id;
        dayPlans = new HashMap<>();
        submitPlans = new HashMap<>();
        dayPicUrls = new HashMap<>();
        calendar = Calendar.getInstance();
        // The dialog shown here is dismissed in onUploadFileSuccess and onPublishFail; the data
        // callbacks in this class do not dismiss it.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(classObject.id, selectedDate.toString());
    }

    @Override
    protected void initEvent() {
        weekView.setOnDateChangeListener(new CustomWeekView.OnDateChangeListener() {
            @Override
            public void onChange(CustomDate date) {
                // Saves the current day's rows before loading the tapped day; the log line then
                // already prints the new date because selectDate assigns it.
                selectDate(date);
                FLog.e("=====", selectedDate.toFormat("yyyy-MM-dd"));
            }

            @Override
            public void onSwitchWeek(CustomDate date) {

            }
        });
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The copy screen receives the current week's cells, and its result comes back
                // under REQUEST_COPY.
                bundle.putSerializable("object", weekView.getSelectedWeek());
                launchActivityForResult(CopyPlanActivity.class, bundle, REQUEST_COPY);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, View view, int position) {
                IType object = (IType) data;
                if (R.id.layoutAdd == view.getId()) {
                    // A day that already has images must be confirmed before it switches to text;
                    // confirming empties its URL string and starts one blank row.
                    if (!TextUtils.isEmpty(dayPicUrls.get(selectedDate.toString()))) {
                        CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.plan_tips_replace_text));
                        dialog.show(AddPlanActivity.this.getFragmentManager(), "customConfirmDialog");
                        dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onCallBack() {
                                dayPicUrls.put(selectedDate.toString(), "");
                                items.clear();
                                items.add(new PlanObject());
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        items.add(new PlanObject());
                        adapter.notifyDataSetChanged();
                    }
                } else if (R.id.tvDetail == view.getId()) {
                    ((PlanObject) items.get(position)).detail = ((PlanObject) object).detail;
                    dayPlans.put(selectedDate.toString(), items.clone());
                } else if (R.id.tvSubmit == view.getId()) {
                    // Ignores rapid repeat taps so that updateData is not sent twice.
                    if (DoubleClickManager.getInstance().isFastClick(view)) {
                        return;
                    }
                    // Image days are skipped here so their dayPlans entry is not overwritten with
                    // the image item; text days are snapshotted so unsaved edits are validated.
                    if (TextUtils.isEmpty(dayPicUrls.get(selectedDate.toString()))) {
                        dayPlans.put(selectedDate.toString(), items.clone());
                    }
                    // Both checks show their own toast on failure; validateTimeOrder reads
                    // submitPlans, so it must run after validatePlans has filled it.
                    if (!validatePlans()) {
                        return;
                    }
                    if (!validateTimeOrder()) {
                        return;
                    }
                    mPresenter.updateData(submitPlans, dayPicUrls, planWeek);
                } else if (R.id.tvBeginTime == view.getId()) {
                    showTimePicker(true, position);
                } else if (R.id.tvEndTime == view.getId()) {
                    showTimePicker(false, position);
                } else if (R.id.tvLocation == view.getId()) {
                    pendingIndex = position;
                    PlanObject row = (PlanObject) items.get(position);
                    Bundle bundle = new Bundle();
                    // A row with roomId 0 or less passes null, so the chooser opens with nothing
                    // selected.
                    bundle.putSerializable("object", row.roomId > 0 ? new RoomObject(row.roomId, row.roomName) : null);
                    launchActivityForResult(ChooseRoomActivity.class, bundle, REQUEST_LOCATION);
                } else if (R.id.ivDelete == view.getId()) {
                    confirmDialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.plan_tips_delete_time));
                    confirmDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onCallBack() {
                            // position is captured when the dialog is built, so the row at that
                            // index at confirm time is the one removed.
                            items.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    confirmDialog.show(getFragmentManager(), "DeleteDialog");
                } else if (R.id.ivDeleteImage == view.getId()) {
                    PlanImageObject obj = (PlanImageObject) object;
                    // Rebuilds the URL list without the tapped index, then strips the leading
                    // comma. Example: "a,b,c" with position 1 builds ",a,c", which becomes "a,c".
                    // Removing the last URL leaves "", so the day leaves image mode and the list
                    // shows nothing.
                    List<String> oldArr = Arrays.asList(obj.picUrl.split(","));
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < oldArr.size(); i++) {
                        if (i != position) {
                            buffer.append("," + oldArr.get(i).toString().trim());
                        }
                    }
                    dayPicUrls.put(selectedDate.toString(), buffer.toString().replaceFirst(",", ""));
                    items.clear();
                    obj.picUrl = dayPicUrls.get(selectedDate.toString());
                    if (!TextUtils.isEmpty(obj.picUrl)) {
                        items.add(obj);
                    }
                    adapter.notifyDataSetChanged();
                } else if (R.id.rvImages == view.getId()) {
                    PlanImageObject obj = (PlanImageObject) object;
                    ArrayList<ImageItem> images = new ArrayList<>();
                    ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                    // Positions past the last URL are the add tile of the image grid. With 4 URLs,
                    // a tap at position 4 opens the picker with a limit of 9 - 4 = 5; lower
                    // positions preview that image.
                    List<String> picUrlList = Arrays.asList(obj.picUrl.split(","));
                    for (String url : picUrlList) {
                        ImageItem item = new ImageItem();
                        item.path = url;
                        images.add(item);
                    }
                    if (position >= picUrlList.size()) {
                        pickImages(9 - picUrlList.size());
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    bundle.putBoolean(ImagePicker.EXTRA_FROM_ITEMS, true);
                    bundle.putSerializable(ImagePicker.EXTRA_IMAGE_ITEMS, images);
                    // Opens the preview in view-only mode, starting at the tapped image.
                    bundle.putSerializable("extra_image_status", false);
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (R.id.tvAddText == view.getId()) {
                    items.add(new PlanObject());
                    adapter.notifyDataSetChanged();
                } else if (R.id.tvAddImage == view.getId()) {
                    Bundle bundle = new Bundle();
                    // The add-image screen gets the class, and its result returns a date under
                    // REQUEST_ADD_IMAGE that triggers a refetch.
                    bundle.putSerializable("object", classObject);
                    launchActivityForResult(AddPlanImageActivity.class, bundle, REQUEST_ADD_IMAGE);
                }
            }
        });
    }

    /**
     * Opens the image grid for at most count images; results arrive in onActivityResult under
     * REQUEST_IMAGE.
     */
    private void pickImages(int count) {
        selectedImages.clear();
        // The shared picker is configured only once per activity; limit and mode are reset on each
        // call because count changes.
        if (null == imagePicker) {
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);  //显示拍照按钮
            imagePicker.setCrop(false);
        }
        // Multi-select only when more than one image may be added. Example: 8 existing URLs give
        // count 1, which means single mode.
        imagePicker.setMultiMode(count > 1 ? true : false);
        imagePicker.setSelectLimit(count);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ImageGridActivity.EXTRAS_IMAGES, selectedImages);
        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
    }

    @Override
    protected AddPlanPresenter loadPresenter() {
        return new AddPlanPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_TIME == requestCode && RESULT_OK == resultCode) {
            // For every stored day, the returned time slots replace that day's rows. A slot whose
            // id matches a row's timeId keeps that row object, with its detail and room, and gets
            // the new times. Slots with id 0 or no match become new rows, and rows with no slot
            // are dropped.
            ArrayList<PlanTimeObject> list = (ArrayList<PlanTimeObject>) data.getSerializableExtra("object");
            for (Map.Entry<String, Object> entry : dayPlans.entrySet()) {
                String key = entry.getKey();
                ArrayList<PlanObject> planList = (ArrayList<PlanObject>) entry.getValue();
                ArrayList<PlanObject> list2 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    PlanObject planObject = buildPlanObject(list.get(i), planList);
                    list2.add(planObject);
                }
                dayPlans.put(key, list2);
            }
            items.clear();
            // Reloads the visible list from the rebuilt entry for the current day.
            items.addAll((ArrayList<IType>) dayPlans.get(selectedDate.toString()));
            adapter.notifyDataSetChanged();
        } else if (REQUEST_COPY == requestCode && RESULT_OK == resultCode) {
            ArrayList<CalanderCellObject> weekList = (ArrayList<CalanderCellObject>) data.getSerializableExtra("object");
            // Refetches using the first day of the week the user picked to copy. onGetDataSuccess
            // then maps those days onto the current week's dates by weekday.
            mPresenter.getData(classObject.id, weekList.get(0).date.toString());
        } else if (REQUEST_LOCATION == requestCode && RESULT_OK == resultCode) {
            // Writes the chosen room into the row saved in pendingIndex when the chooser opened.
            RoomObject room = (RoomObject) data.getSerializableExtra("object");
            ((PlanObject) items.get(pendingIndex)).roomId = room.id;
            ((PlanObject) items.get(pendingIndex)).roomName = room.roomName;
            adapter.notifyDataSetChanged();
        } else if (REQUEST_ADD_IMAGE == requestCode && RESULT_OK == resultCode) {
            // The add-image screen reports which date it saved to; the header and list move to
            // that date and reload from the server.
            selectedDate = (CustomDate) data.getSerializableExtra("customDate");
            weekView.setData(selectedDate);
            mPresenter.getData(classObject.id, selectedDate.toString());
        }
        // Checked separately from the chain above, and for any result code. Each accepted branch
        // drops images over 20 * 1024 * 1024 = 20971520 bytes, uploads the rest, and
        // onUploadFileSuccess appends the returned URLs.
        if (REQUEST_IMAGE == requestCode) {
            boolean noPic = false;
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                if (selectedImages != null) {
                    selectedImages.clear();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    for (ImageItem item : images) {
                        if (item.size > 20 * 1024 * 1024) {
                            noPic = true;
                            continue;
                        }
                        selectedImages.add(item);
                    }
                    mPresenter.uploadFile(selectedImages);
                }
            } else if (resultCode == 1005 && data != null) {
                if (selectedImages != null) {
                    selectedImages.clear();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        for (ImageItem item : images) {
                            if (item.size > 20 * 1024 * 1024) {
                                noPic = true;
                                continue;
                            }
                            selectedImages.add(item);
                        }
                    }
                    mPresenter.uploadFile(selectedImages);
                }
            } else if (resultCode == 1001 && data != null) {
                if (selectedImages != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    for (ImageItem item : images) {
                        if (item.size > 20 * 1024 * 1024) {
                            noPic = true;
                            continue;
                        }
                        selectedImages.add(item);
                    }
                    mPresenter.uploadFile(selectedImages);
                }
            }
            // One toast covers any number of skipped oversized images.
            if (noPic) {
                ToastUtils.show(mContext, R.string.setting_feedback_tips_image_too_large);
            }
        }
    }

    /**
     * Reuses the visible row whose timeId equals the slot id, or a new row when the id is 0 or
     * unmatched, and then overwrites its begin and end times. Every element of items must be a
     * PlanObject for the cast.
     */
    private PlanObject buildPlanObject(PlanTimeObject object) {
        PlanObject planObject = new PlanObject();
        if (object.id != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (object.id == ((PlanObject) items.get(i)).timeId) {
                    planObject = (PlanObject) items.get(i);
                    break;
                }
            }
        }
        planObject.beginTime = object.beginTime;
        planObject.endTime = object.endTime;
        return planObject;
    }

    /**
     * Same matching as the overload above but against a given day's list, so each day keeps its
     * own rows when the time slots change.
     */
    private PlanObject buildPlanObject(PlanTimeObject object, ArrayList<PlanObject> planList) {
        PlanObject planObject = new PlanObject();
        if (object.id != 0) {
            for (int i = 0; i < planList.size(); i++) {
                if (object.id == planList.get(i).timeId) {
                    planObject = planList.get(i);
                    break;
                }
            }
        }
        planObject.beginTime = object.beginTime;
        planObject.endTime = object.endTime;
        return planObject;
    }

    @Override
    public void onGetDataSuccess(ArrayList<PlanDayObject> list) {
        ArrayList<CalanderCellObject> selectWeek = weekView.getSelectedWeek();
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                PlanDayObject planObject = list.get(i);
                // Moves each returned day onto the same weekday of the displayed week, which is
                // how copied weeks land on current dates. Example: if getDayOfWeek returns 3, the
                // entry is stored under the third cell's date.
                int index = DateUtil.getDayOfWeek(planObject.weekPlanDate);
                planObject.weekPlanDate = selectWeek.get(index - 1).date.toString();
                dayPlans.put(planObject.weekPlanDate, planObject.list);
                dayPicUrls.put(planObject.weekPlanDate, planObject.picUrls);
            }
        }
        items.clear();
        // Images take precedence: a day with URLs shows one image item, and only otherwise its
        // text rows; a day with neither shows an empty list.
        if (!TextUtils.isEmpty(dayPicUrls.get(selectedDate.toString()))) {
            PlanImageObject object = new PlanImageObject();
            object.picUrl = dayPicUrls.get(selectedDate.toString());
            items.add(object);
        } else if (null != dayPlans.get(selectedDate.toString())) {
            items.addAll((ArrayList<IType>) dayPlans.get(selectedDate.toString()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies a list of time slots as the template for every day of the displayed week, numbering
     * each day's rows with timeId 1 to n in slot order. A slot that matches a visible row by id
     * reuses that same PlanObject instance in each day's list. After redrawing, it refetches so
     * that stored server data overlays the template.
     */
    @Override
    public void onGetTemplate(ArrayList<PlanTimeObject> list) {
        ArrayList<CalanderCellObject> selectWeek = weekView.getSelectedWeek();
        for (int j = 0; j < selectWeek.size(); j++) {
            ArrayList<PlanObject> planList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PlanObject object = buildPlanObject(list.get(i));
                planList.add(i, object);
                planList.get(i).timeId = i + 1;
            }
            dayPlans.put(selectWeek.get(j).date.toString(), planList);
        }
        items.clear();
        if (!TextUtils.isEmpty(dayPicUrls.get(selectedDate.toString()))) {
            PlanImageObject object = new PlanImageObject();
            object.picUrl = dayPicUrls.get(selectedDate.toString());
            items.add(object);
        } else if (null != dayPlans.get(selectedDate.toString())) {
            items.addAll((ArrayList<IType>) dayPlans.get(selectedDate.toString()));
        }
        adapter.notifyDataSetChanged();
        mPresenter.getData(classObject.id, selectedDate.toString());
    }

    /**
     * Checks every day in dayPlans; the first day with a row that has only one time, or has a
     * detail but no times, gets a toast and stops the check. Rows with both times are collected
     * into submitPlans for that day, and fully empty rows are dropped.
     */
    private boolean validatePlans() {
        boolean isValid = true;
        for (Map.Entry<String, Object> entry : dayPlans.entrySet()) {
            String key = entry.getKey();
            ArrayList<PlanObject> list = (ArrayList<PlanObject>) dayPlans.get(key);
            ArrayList<PlanObject> planList = new ArrayList<>();
            for (PlanObject planObject : list) {
                if ((!TextUtils.isEmpty(planObject.beginTime) && TextUtils.isEmpty(planObject.endTime))
                        || (TextUtils.isEmpty(planObject.beginTime) && !TextUtils.isEmpty(planObject.endTime)) ||
                        (TextUtils.isEmpty(planObject.beginTime) && TextUtils.isEmpty(planObject.endTime) && !TextUtils.isEmpty(planObject.detail))) {
                    ToastUtils.show(mContext, String.format(getResources().getString(R.string.plan_tips_add), DateUtils.formatDate(key)));
                    isValid = false;
                    break;
                } else if (!TextUtils.isEmpty(planObject.beginTime) && !TextUtils.isEmpty(planObject.endTime)) {
                    planList.add(planObject);
                }
            }
            if (isValid) {
                // Days checked before a failing day keep their new submitPlans entry; the failing
                // day's entry is not written.
                submitPlans.put(key, planList);
            } else {
                return isValid;
            }
        }
        return isValid;
    }

    /**
     * Re-selecting the same date does nothing, so the current items are not cleared and reloaded
     * from a stale snapshot.
     */
    private void selectDate(CustomDate date) {
        if (date.toString().equals(selectedDate.toString())) {
            return;
        }
        if (TextUtils.isEmpty(dayPicUrls.get(selectedDate.toString()))) {
            // Snapshots the outgoing day before items is cleared. The clone is shallow, so later
            // edits to row objects are still shared with this entry.
            dayPlans.put(selectedDate.toString(), items.clone());
        }
        items.clear();
        if (!TextUtils.isEmpty(dayPicUrls.get(date.toString()))) {
            PlanImageObject object = new PlanImageObject();
            object.picUrl = dayPicUrls.get(date.toString());
            items.add(object);
        } else if (null != dayPlans.get(date.toString())) {
            items.addAll((ArrayList<IType>) dayPlans.get(date.toString()));
        }
        adapter.notifyDataSetChanged();
        // selectedDate changes only after the outgoing day was saved under the old key.
        selectedDate = date;
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onUpdateSuccess(PlanWeekObject object) {
        Intent intent = new Intent();
        intent.putExtra("object", object);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUploadFileSuccess(ArrayList<String> list) {
        ProgressDialogUtils.dismiss();
        // Appends each new URL with a leading comma. Example: old "a.jpg" plus ["b.jpg"] gives
        // "a.jpg,b.jpg". The day then shows one image item for the merged list.
        if (list != null && list.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                buffer.append("," + list.get(i).toString().trim());
            }
            String oldUrl = dayPicUrls.get(selectedDate.toString());
            String newUrl = oldUrl + buffer.toString();
            dayPicUrls.put(selectedDate.toString(), newUrl);
            PlanImageObject object = new PlanImageObject();
            object.picUrl = newUrl;
            items.clear();
            items.add(object);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPublishFail() {
        ProgressDialogUtils.dismiss();
        ToastUtils.show(mContext, R.string.tips_fail);
    }

    /**
     * Opens a 24-hour picker for one row's begin or end time. It starts from the row's stored
     * "H:M" value when that value splits into exactly two parts, and otherwise from the time held
     * in calendar since initData.
     */
    private void showTimePicker(final boolean isBegin, final int position) {
        final PlanObject object = (PlanObject) items.get(position);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (isBegin && !TextUtils.isEmpty(object.beginTime)) {
            String[] split = object.beginTime.split(":");
            if (split.length == 2) {
                hourOfDay = Integer.parseInt(split[0]);
                minute = Integer.parseInt(split[1]);
            }
        } else if (!isBegin && !TextUtils.isEmpty(object.endTime)) {
            String[] split = object.endTime.split(":");
            if (split.length == 2) {
                hourOfDay = Integer.parseInt(split[0]);
                minute = Integer.parseInt(split[1]);
            }
        }
        timePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Rebuilds the pair with the picked value in place of one side and the other side
                // unchanged, so the order check sees both final times.
                PlanObject planObject = (PlanObject) items.get(position);
                String beginTime;
                if (isBegin) {
                    beginTime = DateUtils.formatHourAndMinute(hourOfDay, minute);
                } else {
                    beginTime = planObject.beginTime;
                }
                String endTime;
                if (isBegin) {
                    endTime = planObject.endTime;
                } else {
                    endTime = DateUtils.formatHourAndMinute(hourOfDay, minute);
                }
                if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                    // A compare result of 1 rejects the pair with a toast, and the row keeps its
                    // previous times; the check runs only when both times are set.
                    if (1 == DateUtil.getHourAndMinuteCompareSize(beginTime, endTime)) {
                        ToastUtils.show(mContext, R.string.plan_tips_time_1);
                        return;
                    }
                }
                planObject.beginTime = beginTime;
                planObject.endTime = endTime;
                items.set(position, planObject);
                adapter.notifyDataSetChanged();
            }
        }, hourOfDay, minute, true);
        timePicker.show();
        // Keeps the soft keyboard hidden while the picker is shown.
        timePicker.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Sorts each day's submitted rows by begin time, then compares each row's end with the next
     * row's begin. A compare result of 1 marks an overlap and shows a toast naming both ranges.
     * The break ends only the current day's scan, so later days are still checked and may show
     * their own toasts.
     */
    private boolean validateTimeOrder() {
        sortPlans();
        boolean isValid = true;
        for (Map.Entry<String, Object> entry : submitPlans.entrySet()) {
            String key = entry.getKey();
            ArrayList<PlanObject> list = (ArrayList<PlanObject>) submitPlans.get(key);
            for (int i = 0; i < list.size() - 1; i++) {
                PlanObject object = list.get(i);
                PlanObject object1 = list.get(i + 1);
                if (1 == DateUtil.getHourAndMinuteCompareSize(object.endTime, object1.beginTime)) {
                    ToastUtils.show(mContext, String.format(getResources().getString(R.string.plan_tips_time_3)
                            , DateUtils.formatDate(key) + ", " + object.beginTime, object.endTime, object1.beginTime, object1.endTime));
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    private void sortPlans() {
        for (Map.Entry<String, Object> entry : submitPlans.entrySet()) {
            String key = entry.getKey();
            ArrayList<PlanObject> list = (ArrayList<PlanObject>) submitPlans.get(key);
            Collections.sort(list, new BeginTimeComparator());
            submitPlans.put(key, list);
        }
    }

    /**
     * Orders rows by String.compareTo on beginTime, so times compare character by character:
     * "08:30" sorts before "14:00" because '0' < '1'. Rows reaching it from validatePlans always
     * have a non-empty beginTime.
     */
    class BeginTimeComparator implements Comparator {

        @Override
        public int compare(Object left, Object right) {
            PlanObject beginDate = (PlanObject) left;
            PlanObject endDate = (PlanObject) right;
            return beginDate.beginTime.compareTo(endDate.beginTime);
        }
    }
}
