/*
 * Collects a new student's details: name fields, portrait, gender, birthday, school year, grade,
 * class, remark and a list of parents. Most values come from pickers that are built on first use
 * and reused, or from child screens whose results arrive in onActivityResult under their own
 * request code. The gender list and the image options are fetched through the presenter; its
 * callbacks cache them and open the picker, so later taps skip the request. On submit the form is
 * validated and copied into the student field, then sent either directly or after the portrait
 * upload reports its path. Leaving with anything entered asks for confirmation first.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.ParentAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.PopChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseSingleWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseYearWheel;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.me.UpdateResumeActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加学生
 */
@Layout(pageName = "添加学生", value = R.layout.activity_class_add_student)
public class AddStudentActivity extends MVPBaseActivity<AddStudentPresenter> implements AddStudentContact.View {

    /**
     * onActivityResult tells results apart only by these request codes (1 to 6 across the class),
     * so they must stay distinct.
     */
    public static final int REQUEST_IMAGE = 1;
    /**
     * Holds the picked portrait. Only index 0 is used, both for the preview and as the upload
     * source; an empty list means no portrait was chosen.
     */
    ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * The picker's shared instance, configured once in initData before any picker screen is
     * launched.
     */
    ImagePicker imagePicker = null;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.rvParents)
    RecyclerView rvParents;
    @BindView(R.id.tvSchoolYear)
    TextView tvSchoolYear;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    /**
     * Also the adapter's backing list, so every change made in onActivityResult must be followed
     * by notifyDataSetChanged to show on screen.
     */
    private ArrayList<ParentObject> parents;
    private ParentAdapter parentAdapter;
    private PopChooseDialog imageOptionDialog;
    /**
     * Both stay null until the presenter first delivers them; after that, taps reuse the cached
     * lists without another request.
     */
    private List<SingleObject> imageOptions, genders;
    public static final int REQUEST_CODE_SELECT = 2;
    public static final int REQUEST_CLASS = 3, REQUEST_GRADE = 4, REQUEST_PARENT = 5, REQUEST_REMARK = 6;
    ChooseDateWheel birthdayWheel;
    ChooseYearWheel schoolYearWheel;
    ChooseSingleWheel genderWheel;
    /**
     * Null until chosen or passed in by the caller; the class chooser needs this grade's id, so a
     * class can only be picked after a grade.
     */
    GradeObject grade;
    ClassObject selectedClass;
    // 学年
    int schoolYear;
    /**
     * Built on submit and kept in a field so that onUploadSuccess can fill in the uploaded image
     * path and send the same object.
     */
    StudentObject student;
    // 生日
    CustomDate birthday;
    // 性别
    private SingleObject gender;
    /**
     * Starts as an empty string so the remark screen always receives a non-null value.
     */
    private String remark = "";

    @Override
    protected void initData() {
        // Optional extras let the caller preselect the grade and the class; a missing extra leaves
        // the field null for the user to pick.
        if (getIntent().hasExtra("grade")) {
            grade = (GradeObject) getIntent().getSerializableExtra("grade");
            tvGrade.setText(grade.gradeName);
        }
        if (getIntent().hasExtra("class")) {
            selectedClass = (ClassObject) getIntent().getSerializableExtra("class");
            tvClass.setText(selectedClass.className);
        }
        toolbar.setMainTitle(getResources().getString(R.string.class_btn_add_student));
        // Single image, no camera tile in the grid, and a rectangular crop step.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The crop frame is 280 dp square converted to pixels for this screen, e.g. 560 px at a
        // density of 2.0; the saved crop is always 400 by 400 px.
        Integer focusWidth = 280;
        Integer focusHeight = 280;
        focusWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusWidth, getResources().getDisplayMetrics());
        focusHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, focusHeight, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(focusWidth);
        imagePicker.setFocusHeight(focusHeight);
        imagePicker.setOutPutX(400);
        imagePicker.setOutPutY(400);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddStudentActivity.this);
        rvParents.setLayoutManager(layoutManager);
        parents = new ArrayList<>();
        parentAdapter = new ParentAdapter(parents);
        parentAdapter.setEditable(true, 99);
        rvParents.setAdapter(parentAdapter);
        // Stops the parent list from running its own nested scrolling, so it moves with the
        // surrounding layout.
        rvParents.setNestedScrollingEnabled(false);
    }

    /**
     * Handles taps on the form rows. Picker rows open a wheel or dialog; the grade, class and
     * remark rows open child screens whose results are handled in onActivityResult.
     */
    @Override
    @OnClick({R.id.layoutPortrait, R.id.layoutBirthday, R.id.layoutGender, R.id.layoutGrade, R.id.layoutClass, R.id.layoutSchoolYear, R.id.layoutRemark})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layoutPortrait:
                // The first tap asks the presenter; onGetImageOptionSuccess then caches the
                // options and shows the dialog. Later taps call it directly with the cached list.
                if (imageOptions == null)
                    mPresenter.getImageOptionInfo();
                else
                    onGetImageOptionSuccess(imageOptions);
                break;
            case R.id.layoutBirthday:
                // Created once; its listener writes both the birthday field and its label, so
                // reopening the wheel never loses the earlier choice.
                if (birthdayWheel == null) {
                    birthdayWheel = new ChooseDateWheel(AddStudentActivity.this, getResources().getString(R.string.class_txt_add_student_birthday));
                    birthdayWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            birthday = new CustomDate(year, month, day);
                            tvBirthday.setText(birthday.formatShowTime());
                        }
                    });
                }
                // Reopening starts at the previous choice; on the first open the wheel keeps its
                // own default.
                if (birthday != null)
                    birthdayWheel.defaultValue(birthday.year, birthday.month, birthday.day);
                birthdayWheel.show(view);
                break;
            case R.id.layoutGender:
                if (genders == null)
                    mPresenter.getGenderData();
                else
                    onGetGenderSuccess(genders);
                break;
            case R.id.layoutRemark:
                bundle.putString("remark", remark);
                bundle.putInt("type", UpdateResumeActivity.TYPE_STUDENT_NOTE_ADD);
                launchActivityForResult(UpdateResumeActivity.class, bundle, REQUEST_REMARK);
                break;
            case R.id.layoutGrade:
                // The current grade, possibly null, is passed along so the chooser can mark it.
                bundle.putSerializable("object", grade);
                launchActivityForResult(ChooseGradeActivity.class, bundle, REQUEST_GRADE);
                break;
            case R.id.layoutClass:
                // Classes are listed per grade id, so without a grade the tap only shows a hint.
                if (grade == null) {
                    ToastUtils.show(mContext, R.string.class_tips_add_calss_grade);
                    return;
                }
                bundle.putInt("id", grade.id);
                bundle.putSerializable("object", selectedClass);
                launchActivityForResult(ChooseClassByGradeActivity.class, bundle, REQUEST_CLASS);
                break;
            case R.id.layoutSchoolYear:
                if (schoolYearWheel == null) {
                    schoolYearWheel = new ChooseYearWheel(AddStudentActivity.this, getResources().getString(R.string.class_txt_add_student_school_year));
                    schoolYearWheel.setOnChangeResultListener(new ChooseYearWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int value) {
                            schoolYear = value;
                            tvSchoolYear.setText(String.valueOf(value));
                        }
                    });
                }
                if (schoolYear != 0)
                    schoolYearWheel.defaultValue(schoolYear);
                schoolYearWheel.show(view);
                break;
        }
    }

    @Override
    protected AddStudentPresenter loadPresenter() {
        return new AddStudentPresenter();
    }

    @Override
    protected void initEvent() {
        // The toolbar back button goes through the same confirm step as the hardware back key.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWithConfirm();
            }
        });
        // Submit taps are routed to otherViewClick rather than to onClick.
        setOnCustomClickListener(tvSubmit);
        parentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                openParentEditor((ParentObject) object, view, position);
            }

            public void openParentEditor(ParentObject object, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("object", object);
                // A null object gets -1, which onActivityResult treats as a new parent to append;
                // otherwise the position tells it which entry to replace or remove.
                bundle.putSerializable("id", object == null ? -1 : position);

                launchActivityForResult(AddParentActivity.class, bundle, REQUEST_PARENT);
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {
        // Checks run in a fixed order (last name, name, parents, school year, grade, class), and
        // only the first failure is shown before returning.
        if (v.getId() == R.id.tvSubmit) {
            if (TextUtils.isEmpty(etLastName.getText().toString().trim())) {
                ToastUtils.show(mContext, R.string.class_tips_add_student_last_name);
                return;
            }
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                ToastUtils.show(mContext, R.string.class_tips_add_student_name);
                return;
            }
            if (parents.size() <= 0) {
                ToastUtils.show(mContext, R.string.class_tips_add_student_parent);
                return;
            }
            if (schoolYear == 0) {
                ToastUtils.show(mContext, R.string.class_tips_add_student_school_year);
                return;
            }
            if (grade == null) {
                ToastUtils.show(mContext, R.string.class_tips_add_calss_grade);
                return;
            }
            if (selectedClass == null) {
                ToastUtils.show(mContext, R.string.class_tips_add_calss_class);
                return;
            }

            // 提交
            student = new StudentObject();
            // The name fields are stored trimmed, the same values that the checks above tested.
            student.lastName = etLastName.getText().toString().trim();
            student.studentName = etName.getText().toString().trim();
            // Holds the local file path for now; when a portrait exists, onUploadSuccess
            // overwrites it with the uploaded path before sending.
            if (images.size() > 0)
                student.imgurl = images.get(0).path;
            if (gender != null)
                student.gender = gender.id;
            if (birthday != null)
                student.birthday = birthday.toString();
            // Sent as text, so a chosen school year value is passed as its decimal string.
            student.studentYear = String.valueOf(schoolYear);
            student.schoolId = UserManager.getInstance().getSchoolId();
            student.parents = parents;
            student.gradeId = grade.id;
            student.classId = selectedClass.id;
            student.nameRemark = remark;
            // The progress dialog is shown before either branch. With a portrait, the upload goes
            // first and addStudent follows from onUploadSuccess; without one, addStudent is called
            // at once.
            ProgressDialogUtils.show(mContext, R.string.tips_uploading);
            if (images.size() > 0)
                mPresenter.uploadFile(images.get(0).path);
            else
                mPresenter.addStudent(student);
        }
    }

    /**
     * Finishes at once only when no name, selection, parent, portrait, gender or birthday has been
     * entered. Otherwise it shows a dialog, and only its confirm callback finishes.
     */
    private void exitWithConfirm() {
        if (TextUtils.isEmpty(etLastName.getText().toString().trim()) && TextUtils.isEmpty(etName.getText().toString().trim()) && schoolYear == 0 && grade == null && selectedClass == null && parents.size() <= 0 && images.size() <= 0 && gender == null && birthday == null) {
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

    /**
     * Presenter callback for the gender list: caches it, builds the wheel on the first call, then
     * opens it anchored to the gender label.
     */
    @Override
    public void onGetGenderSuccess(List<SingleObject> list) {
        genders = list;
        if (genderWheel == null) {
            genderWheel = new ChooseSingleWheel(AddStudentActivity.this, getResources().getString(R.string.me_sex));
            // The list is given to the wheel only when the wheel is built; later calls update
            // genders but not the wheel's data.
            genderWheel.setData(genders);
            genderWheel.setOnChangeResultListener(new ChooseSingleWheel.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject object) {
                    gender = object;
                    tvGender.setText(gender.value);
                }
            });
        }
        // Restores the current choice, which is still null before the first pick.
        genderWheel.defaultValue(gender);
        genderWheel.show(tvGender);
    }

    /**
     * Presenter callback for the portrait options: caches them, builds the popup once, and shows
     * it anchored to the portrait.
     */
    @Override
    public void onGetImageOptionSuccess(List<SingleObject> list) {
        imageOptions = list;
        if (imageOptionDialog == null) {
            imageOptionDialog = new PopChooseDialog(AddStudentActivity.this);
            imageOptionDialog.setData(imageOptions);
            imageOptionDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject object) {
                    Bundle bundle = new Bundle();
                    // Option id 0 opens the image grid with the TAKE flag under
                    // REQUEST_CODE_SELECT. Id 1 opens it with the current selection under
                    // REQUEST_IMAGE, and any other id does nothing.
                    if (object.id == 0) {
                        bundle.putSerializable("TAKE", true);
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_CODE_SELECT);
                    } else if (1 == object.id) {
                        bundle.putSerializable("IMAGES", images);
                        launchActivityForResult(ImageGridActivity.class, bundle, REQUEST_IMAGE);
                    }
                }
            });
        }
        imageOptionDialog.show(ivPortrait);
    }

    @Override
    public void onAddStudentSuccess() {
        ToastUtils.show(mContext, R.string.tips_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUploadSuccess(String path) {
        student.imgurl = path;
        mPresenter.addStudent(student);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) so that the default back handling cannot close the
        // screen without the confirm step.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithConfirm();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GRADE && resultCode == Activity.RESULT_OK) {
            // A new grade clears the class, because the previous class belonged to the old grade's
            // list and must be chosen again.
            grade = (GradeObject) data.getSerializableExtra("object");
            tvGrade.setText(grade.gradeName);
            // 重新选择年级后，班级重新选择
            selectedClass = null;
            tvClass.setText("");
        }
        if (requestCode == REQUEST_CLASS && resultCode == Activity.RESULT_OK) {
            selectedClass = (ClassObject) data.getSerializableExtra("object");
            tvClass.setText(selectedClass.className);
        }
        if (requestCode == REQUEST_PARENT && resultCode == Activity.RESULT_OK) {
            // Reads the index that openParentEditor sent. With no object extra, the entry at that
            // index is removed. Otherwise -1 appends the returned parent, and any other index
            // replaces its entry, e.g. 2 makes it the third parent in the list.
            int id = data.getIntExtra("id", 0);
            if (!data.hasExtra("object"))
                parents.remove(id);
            else {
                ParentObject parent = (ParentObject) data.getSerializableExtra("object");
                if (-1 == id)
                    parents.add(parent);
                else
                    parents.set(id, parent);
            }
            parentAdapter.notifyDataSetChanged();
        }
        if (requestCode == REQUEST_REMARK && resultCode == Activity.RESULT_OK) {
            remark = data.getStringExtra("remark");
            tvRemark.setText(remark);
        }
        // Both picker routes replace the whole selection with the returned list and show its first
        // image as a circular portrait.
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    //添加图片返回
                    if (data != null && images != null) {
                        images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        GlideUtils.loadCircleImage(mContext, images.get(0).path, ivPortrait);
                    }
                }
                break;
            case REQUEST_CODE_SELECT:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    //添加图片返回
                    if (data != null) {
                        images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        if (images != null) {
                            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                            GlideUtils.loadCircleImage(mContext, images.get(0).path, ivPortrait);
                        }

                    }
                }
                break;
        }

    }

}
