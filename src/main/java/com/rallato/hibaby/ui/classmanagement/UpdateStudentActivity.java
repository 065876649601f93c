/*
 * Shows one student loaded through the presenter and lets a user with the "student_parent_update"
 * permission edit its fields one at a time. initData sets up the image picker and the parent list,
 * then asks the presenter for the student, and onGetSudentSuccess fills the views and rebuilds the
 * grade, class and gender selections. Most edits call updateStudent right away; onUpdateSuccess
 * then posts a type-5 event that this activity also receives, so the student is reloaded. Option
 * lists for gender, portrait source and the toolbar menu are fetched on first use and kept in
 * fields. The toolbar back button and the back key both go through confirmExit.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.DropDownOptionAdapter;
import com.rallato.hibaby.adapter.ParentAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.CustomDividerItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseSingleWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseYearWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.me.UpdateNameActivity;
import com.rallato.hibaby.ui.me.UpdateResumeActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑班级学生界面
 */
@Layout(pageName = "修改学生", value = R.layout.activity_class_edit_student)
public class UpdateStudentActivity extends MVPBaseActivity<UpdateStudentPresenter> implements UpdateStudentContact.View {


    /**
     * Request codes for child screens. REQUEST_IMAGE and REQUEST_CODE_SELECT are handled by the
     * switch in onActivityResult, and the others by its if-chain, so the values must stay
     * distinct.
     */
    public static final int REQUEST_IMAGE = 1;
    public static final int REQUEST_CODE_SELECT = 2;
    public static final int REQUEST_CLASS = 3;
    public static final int REQUEST_GRADE = 4;
    public static final int REQUEST_PARENT = 5;
    public static final int REQUEST_QUIT_SCHOOL = 6;
    public static final int REQUEST_REMARK = 7;

    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;

    @BindView(R.id.tvGrade)
    TextView tvGrade;

    @BindView(R.id.tvClass)
    TextView tvClass;

    @BindView(R.id.tvGender)
    TextView tvGender;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvLastName)
    TextView tvLastName;

    @BindView(R.id.tvBirthday)
    TextView tvBirthday;

    @BindView(R.id.tvRemark)
    TextView tvRemark;

    @BindView(R.id.rvParents)
    RecyclerView rvParents;

    @BindView(R.id.tvSchoolYear)
    TextView tvSchoolYear;

    /**
     * Backing list of parentAdapter. It is cleared and refilled in place on each load, so the
     * adapter keeps the same list reference.
     */
    private ArrayList<ParentObject> parents;
    private ParentAdapter parentAdapter;
    /**
     * Toolbar menu entries, copied from the first presenter result and reused for later taps.
     */
    private ArrayList<SingleObject> addOptions;
    /**
     * Latest picker result. It is passed back to the gallery as the prior selection and replaced
     * when new images return.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    ImagePicker imagePicker = null;

    /**
     * The wheels are created on first use and reused, so their change listeners are attached only
     * once.
     */
    ChooseSingleWheel genderWheel;
    ChooseDateWheel birthdayWheel;
    ChooseYearWheel schoolYearWheel;
    private PopChooseDialog portraitDialog;

    private List<SingleObject> imageOptions;
    private List<SingleObject> genderOptions;

    /**
     * Current gender, built from the loaded student and replaced by a wheel choice. It is the
     * wheel's default each time the wheel opens.
     */
    private SingleObject selectedGender;
    /**
     * grade and selectedClass mirror the student's grade and class. Picking a new grade sets
     * selectedClass to null until a class is chosen, and confirmExit checks for that state.
     */
    GradeObject grade;
    ClassObject selectedClass;
    private PopupWindow optionsPopup;
    private DropDownOptionAdapter dropDownAdapter;

    /**
     * Starts as the intent's "object" extra and is replaced by each presenter result from
     * getStudent.
     */
    StudentObject student;

    @Override
    protected void initData() {

        // The extra supplies the initial student, whose id field is used for the first load at the
        // end of this method.
        if (getIntent().hasExtra("object")) {
            student = (StudentObject) getIntent().getSerializableExtra("object");
        }

        toolbar.setMainTitle(getResources().getString(R.string.class_btn_edit_student));
        // The same permission gates the more icon, every row edit in onClick, and whether the
        // parent list is editable.
        if (UserManager.getInstance().hasPermission("student_parent_update")) {
            toolbar.setRightTitleDrawable(R.drawable.more);
        }
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状

        // The 280 dp crop frame is converted to pixels for the screen density. For example, at
        // density 3.0 this gives 840 px on each side.
        Integer widthValue = 280;
        Integer hightValue = 280;
        Integer width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthValue, getResources().getDisplayMetrics());
        Integer height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hightValue, getResources().getDisplayMetrics());

        imagePicker.setFocusWidth(width);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(height);  //裁剪框的高度。单位像素
        // The saved image is fixed at 400 by 400 pixels, whatever the size of the crop frame.
        imagePicker.setOutPutX(400);  //保存文件的宽度。单位像素
        imagePicker.setOutPutY(400);  //保存文件的高度。单位像素

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvParents.setLayoutManager(layoutManager);

        parents = new ArrayList<>();
        parentAdapter = new ParentAdapter(parents);
        parentAdapter.setEditable(UserManager.getInstance().hasPermission("student_parent_update"), 99);
        rvParents.setAdapter(parentAdapter);
        // The parent list does not take part in nested scrolling with its surrounding layout.
        rvParents.setNestedScrollingEnabled(false);

        // A loading dialog is shown while the presenter fetches the student by student.id. The
        // result arrives in onGetSudentSuccess.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getStudent(student.id);

    }

    /**
     * Handles taps on the editable rows. The bundle is preset with the student; the grade and
     * class cases replace its "object" entry. Without the permission, the method returns before
     * doing anything.
     */
    @Override
    @OnClick({R.id.layoutPortrait, R.id.layoutGrade, R.id.layoutClass, R.id.layoutGender, R.id.layoutName,
            R.id.layoutLastName, R.id.layoutBirthday,
            R.id.layoutRemark, R.id.layoutSchoolYear})
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("object", student);

        if (!UserManager.getInstance().hasPermission("student_parent_update")) {
            return;
        }

        switch (v.getId()) {
            // Portrait options are fetched from the presenter once. Later taps call the success
            // callback directly with the cached list.
            case R.id.layoutPortrait:
                if (imageOptions == null) {
                    mPresenter.getImageOptionInfo();
                } else {
                    onGetImageOptionSuccess(imageOptions);
                }
                break;
            case R.id.layoutGrade:
                // Passes the current grade as the preselected one. The chosen grade comes back
                // under REQUEST_GRADE.
                bundle.putSerializable("object", grade);
                launchActivityForResult(ChooseGradeActivity.class, bundle, REQUEST_GRADE);
                break;
            case R.id.layoutClass:
                // Classes are listed by grade, so the class picker needs the grade id and cannot
                // open before a grade exists.
                if (grade == null) {
                    ToastUtils.show(mContext, R.string.class_tips_add_calss_grade);
                    return;
                }
                bundle.putInt("id", grade.id);
                bundle.putSerializable("object", selectedClass);
                launchActivityForResult(ChooseClassByGradeActivity.class, bundle, REQUEST_CLASS);
                break;
            case R.id.layoutGender:
                if (genderOptions == null) {
                    mPresenter.getGenderData();
                } else {
                    onGetGenderSuccess(genderOptions);
                }
                break;
            // Name edits are launched without a request code, so onActivityResult handles no
            // result for them.
            case R.id.layoutName:
                bundle.putInt("type", UpdateNameActivity.TYPE_STUDENT_NAME);
                launchActivity(UpdateNameActivity.class, false, bundle);
                break;
            case R.id.layoutLastName:
                bundle.putInt("type", UpdateNameActivity.TYPE_STUDENT_LAST_NAME);
                launchActivity(UpdateNameActivity.class, false, bundle);
                break;
            case R.id.layoutBirthday:
                // On each change, the wheel shows the formatted date and saves date.toString() as
                // the "birthday" field.
                if (birthdayWheel == null) {
                    birthdayWheel = new ChooseDateWheel(this, getResources().getString(R.string.class_txt_add_student_birthday));
                    birthdayWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {

                        @Override
                        public void onChange(int year, int month, int day) {
                            CustomDate date = new CustomDate(year, month, day);
                            tvBirthday.setText(date.formatShowTime());
                            mPresenter.updateStudent(student.studentId, "birthday", date.toString());
                        }
                    });
                }
                // The wheel is preselected only when the stored birthday splits on "-" into
                // exactly three parts, read as year, month and day in that order. Integer.parseInt
                // throws on a part that is not numeric.
                if (!TextUtils.isEmpty(student.birthday)) {
                    String[] birthdayParam = student.birthday.split("-");
                    if (3 == birthdayParam.length) {
                        birthdayWheel.defaultValue(Integer.parseInt(birthdayParam[0]), Integer.parseInt(birthdayParam[1]), Integer.parseInt(birthdayParam[2]));
                    }
                }
                birthdayWheel.show(v);
                break;
            case R.id.layoutRemark:
                bundle.putInt("type", UpdateResumeActivity.TYPE_STUDENT_NOTE_UPDATE);
                launchActivityForResult(UpdateResumeActivity.class, bundle, REQUEST_REMARK);
                break;
            case R.id.layoutSchoolYear:
                // On each change, the wheel shows the year and then saves that displayed text as
                // the "studentYear" field.
                if (schoolYearWheel == null) {
                    schoolYearWheel = new ChooseYearWheel(this, getResources().getString(R.string.class_txt_add_student_school_year));
                    schoolYearWheel.setOnChangeResultListener(new ChooseYearWheel.OnChangeResultListener() {

                        @Override
                        public void onChange(int year) {
                            tvSchoolYear.setText(String.valueOf(year));
                            mPresenter.updateStudent(student.studentId, "studentYear", tvSchoolYear.getText().toString());
                        }
                    });
                }
                // An empty studentYear leaves the wheel at its own default. Otherwise the value
                // must parse as an integer.
                if (!TextUtils.isEmpty(student.studentYear)) {
                    schoolYearWheel.defaultValue(Integer.parseInt(student.studentYear));
                }
                schoolYearWheel.show(v);
                break;
        }
    }


    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initEvent() {

        // The toolbar's left button uses the same exit check as the back key.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu options are fetched once and then served from addOptions.
                if (addOptions == null) {
                    mPresenter.getAddOptions();
                } else {
                    onGetAddOptionsSuccess(addOptions);
                }
            }
        });

        parentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View v, int position) {
                launchParentPage((ParentObject) item, v, position);
            }

            public void launchParentPage(ParentObject object, View v, int position) {
                Bundle bundle = new Bundle();
                // A null item opens AddParentActivity; any other item opens UpdateParentActivity.
                // Both use REQUEST_PARENT, so either result reloads the student.
                if (object == null) { // add
                    bundle.putSerializable("student", student);
                    launchActivityForResult(AddParentActivity.class, bundle, REQUEST_PARENT);
                } else {  // update
                    bundle.putSerializable("student", student);
                    bundle.putSerializable("object", object);
                    launchActivityForResult(UpdateParentActivity.class, bundle, REQUEST_PARENT);
                }
            }
        });

    }

    @Override
    protected UpdateStudentPresenter loadPresenter() {
        return new UpdateStudentPresenter();
    }

    /**
     * Caches the genders and builds the wheel with this first list only. Later calls reuse the
     * wheel with the data it already has.
     */
    @Override
    public void onGetGenderSuccess(List<SingleObject> genders) {
        // 性别列表
        this.genderOptions = genders;
        // 显示对话框
        if (genderWheel == null) {
            genderWheel = new ChooseSingleWheel(this, getResources().getString(R.string.me_sex));
            genderWheel.setData(genderOptions);
            genderWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject result) {
                    selectedGender = result;
                    tvGender.setText(selectedGender.value);
                    // The gender is saved by its id as a string, while its display value goes to
                    // tvGender.
                    mPresenter.updateStudent(student.studentId, "gender", String.valueOf(selectedGender.id));
                }
            });
        }
        // Resetting the default on every open keeps the wheel in step with the loaded or last
        // chosen gender.
        genderWheel.defaultValue(selectedGender);
        genderWheel.show(tvGender);
    }

    /**
     * Caches the portrait options and builds the chooser dialog once, anchored to the portrait
     * view.
     */
    @Override
    public void onGetImageOptionSuccess(List<SingleObject> options) {
        // 选择头像option
        this.imageOptions = options;
        if (portraitDialog == null) {
            portraitDialog = new PopChooseDialog(this);
            portraitDialog.setData(imageOptions);
            portraitDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject result) {
                    Bundle bundle = new Bundle();
                    // Option id 0 opens the image grid with "TAKE" set under REQUEST_CODE_SELECT.
                    // Id 1 opens it with the earlier selection under REQUEST_IMAGE. Any other id
                    // does nothing.
                    if (result.id == 0) {
                        bundle.putSerializable("TAKE", true);
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_CODE_SELECT);
                    } else if (1 == result.id) {
                        bundle.putSerializable("IMAGES", selectedImages);// 相册已选择的图片
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
                    }
                }
            });
        }
        portraitDialog.show(ivPortrait);
    }

    @Override
    public void onDeleteStudentSuccess() {
        // After a delete, RESULT_OK tells the calling screen, and this screen closes.
        ToastUtils.show(mContext, R.string.tips_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUploadSuccess(String imgurl) {
        // The uploaded image URL is stored locally and then saved as the "imgurl" field. Its
        // success leads to onUpdateSuccess.
        student.imgurl = imgurl;
        mPresenter.updateStudent(student.studentId, "imgurl", imgurl);
    }

    @Override
    public void onUpdateSuccess() {
        // Type 5 is the event this activity listens for in onEventMainThread, so every successful
        // update ends in a reload.
        EventBusUtils.post(new MyEvent<>(5, student));
    }

    @Override
    public void onGetAddOptionsSuccess(List<SingleObject> options) {
        // 更多option
        if (addOptions == null) {
            addOptions = new ArrayList<>();
            addOptions.addAll(options);
        }

        // The popup is built once: a RecyclerView of options with a custom divider. Because it is
        // focusable and touchable outside, a tap outside dismisses it.
        if (optionsPopup == null) {
            optionsPopup = new PopupWindow(mContext);
            optionsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            optionsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            optionsPopup.setFocusable(true);
            optionsPopup.setOutsideTouchable(true);

            RecyclerView recyclerView = new RecyclerView(mContext);
            optionsPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_window));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            CustomDividerItemDecoration divider = new CustomDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_diveder));
            recyclerView.addItemDecoration(divider);
            dropDownAdapter = new DropDownOptionAdapter(addOptions);
            recyclerView.setAdapter(dropDownAdapter);
            dropDownAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, View v, int position) {
                    handleAddOption((SingleObject) item, v, position);
                }

                public void handleAddOption(SingleObject object, View v, int position) {
                    // Id 0 asks for confirmation and then deletes the student. Id 1 opens the
                    // quit-school screen. After any option, the popup is dismissed.
                    switch (object.id) {
                        case 0:
                            CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.class_tips_add_student_delete));
                            dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                                @Override
                                public void onCallBack() {
                                    mPresenter.deleteStudent(student.studentId);
                                }
                            });
                            dialog.show(getFragmentManager(), "CustomConfirmDialog");
                            break;
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("object", student);
                            launchActivityForResult(StudentQuitSchoolActivity.class, bundle, REQUEST_QUIT_SCHOOL);
                            break;
                    }
                    optionsPopup.dismiss();
                }
            });
            optionsPopup.setContentView(recyclerView);
        }
        // The popup opens below the toolbar's right view, raised by 6 dp so it overlaps the
        // toolbar slightly.
        optionsPopup.showAsDropDown(toolbar.getRightView(), 0, -DensityUtils.dp2px(6.0F));
    }

    @Override
    public void onGetSudentSuccess(StudentObject student2Do) {
        // Replaces the student with the loaded one. A null result leaves every view unchanged, and
        // layoutContent is made visible only here.
        this.student = student2Do;

        if (student != null) {
            layoutContent.setVisibility(View.VISIBLE);

            tvLastName.setText(student.lastName);
            tvSchoolYear.setText(student.studentYear);

            // Grade and class objects are rebuilt from the student's flat fields, so the pickers
            // get preselections and confirmExit sees a class set.
            grade = new GradeObject();
            grade.id = student.gradeId;
            grade.gradeName = student.gradeName;
            tvGrade.setText(grade.gradeName);

            selectedClass = new ClassObject();
            selectedClass.id = student.classId;
            selectedClass.className = student.className;
            tvClass.setText(selectedClass.className);

            // 性别
            selectedGender = new SingleObject(student.gender, getResources().getString(student.getGenderResId()));
            tvGender.setText(selectedGender.value);
            tvName.setText(student.studentName);

            // 家长
            parents.clear();
            // parents is cleared even when the student has no parent list, so an empty response
            // leaves the list empty.
            if (student.parents != null) {
                parents.addAll(student.parents);
            }
            parentAdapter.notifyDataSetChanged();

            // 生日
            tvBirthday.setText(DateUtils.formatDate(student.birthday));

            // 备注
            tvRemark.setText(student.nameRemark);

            // 头像
            GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, student.imgurl, ivPortrait);

        }
    }


    /**
     * Results with RESULT_OK are routed by the if-chain. Image results are then checked separately
     * by the switch, which requires resultCode 1004.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new grade clears the class but saves nothing yet. Grade and class are sent together
        // only once a class is chosen.
        if (requestCode == REQUEST_GRADE && resultCode == RESULT_OK) {
            grade = (GradeObject) data.getSerializableExtra("object");
            tvGrade.setText(grade.gradeName);
            selectedClass = null;
            tvClass.setText("");
        } else if (requestCode == REQUEST_CLASS && resultCode == RESULT_OK) {
            selectedClass = (ClassObject) data.getSerializableExtra("object");
            tvClass.setText(selectedClass.className);
            // Saves the grade id and class id in one call, using the grade picked earlier.
            mPresenter.updateStudent(student.studentId, grade.id, selectedClass.id);
        } else if (requestCode == REQUEST_PARENT && resultCode == RESULT_OK) {
            // Any added or changed parent triggers a full reload of the student.
            mPresenter.getStudent(student.studentId); // 刷新学生信息
        } else if (requestCode == REQUEST_QUIT_SCHOOL && resultCode == RESULT_OK) {
            // Passes the quit-school result back to the caller and closes this screen.
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_REMARK && resultCode == RESULT_OK) {
            // The remark comes back in the "remark" extra. It is applied locally, and the type-5
            // event causes a reload.
            student.nameRemark = data.getStringExtra("remark");
            tvRemark.setText(student.nameRemark);
            EventBusUtils.post(new MyEvent<>(5, student));
        }

        switch (requestCode) {
            case REQUEST_IMAGE:
                //添加图片返回
                if (data != null && resultCode == 1004) {
                    if (selectedImages != null) {
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        GlideUtils.loadCircleImage(mContext, selectedImages.get(0).path, ivPortrait);
                        mPresenter.uploadFile(selectedImages.get(0).path);
                    }
                }
                break;
            case REQUEST_CODE_SELECT:
                //添加图片返回
                if (data != null && resultCode == 1004) {
                    // Handles the result from option id 0 the same way the gallery result is
                    // handled, showing and uploading the first returned image.
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (selectedImages != null) {
                        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        GlideUtils.loadCircleImage(mContext, selectedImages.get(0).path, ivPortrait);
                        mPresenter.uploadFile(selectedImages.get(0).path);
                    }
                }
                break;
        }

    }

    /**
     * If a grade was picked but no class was chosen, the grade change was never saved, so the user
     * confirms before leaving. Otherwise the screen closes directly.
     */
    private void confirmExit() {
        if (grade != null && selectedClass == null) {
            CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.class_tips_add_student_class));
            dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
            dialog.show(getFragmentManager(), "CustomConfirmDialog");
        } else {
            finish();
        }
    }

    /**
     * Reloads after type-5 events, which this activity posts itself after updates and remark
     * changes.
     */
    @Subscribe
    public void onEventMainThread(MyEvent<StudentObject> event) {
        // Because generic types are erased, EventBus delivers every MyEvent to both subscriber
        // methods. The type checks decide which one acts.
        if (5 == event.enventType) {
            mPresenter.getStudent(student.studentId);
        }
    }

    @Subscribe
    public void onEvent(MyEvent<ParentObject> event) {
        // Type-6 events also reload the student by studentId.
        if (6 == event.enventType) {
            mPresenter.getStudent(student.studentId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through confirmExit. Other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The subscription starts in onStart and ends in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
