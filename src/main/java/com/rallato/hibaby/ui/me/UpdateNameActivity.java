/*
 * Shows a one-field edit screen for a single text value of a teacher, student, parent, grade or
 * school, picked by the integer "type" extra. initData reads that type and the matching serialized
 * objects from the intent, then sets the title and prefills the field. A tap on tvSubmit trims and
 * checks the text and starts one UpdateNamePresenter request. When the presenter reports success,
 * onUpdateSuccess writes the text into the held object, posts it on the event bus (or sets
 * RESULT_OK for grades) and closes the screen. The type field drives all three steps, so a new
 * constant has to be handled in each of them.
 */
package com.rallato.hibaby.ui.me;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UserManager;

@Layout(R.layout.activity_me_update_name)
public class UpdateNameActivity extends MVPBaseActivity<UpdateNamePresenter> implements UpdateNameContact.View {
    /**
     * 0-老师姓更新，1-老师姓名更新,2-身份证号更新，3-学生姓/xx，4-学生姓名xx，5-家長姓/xx，6-家长姓名xx
     */
    public static final int TYPE_LAST_NAME = 0;
    /**
     * Values 7 to 10 extend the list above: 7 edits a parent's card number, 8 adds or edits a
     * grade name, and 9 and 10 edit the school's full and short names.
     */
    public static final int TYPE_NAME = 1;
    public static final int TYPE_CARD_NUM = 2;
    public static final int TYPE_STUDENT_LAST_NAME = 3;
    public static final int TYPE_STUDENT_NAME = 4;
    public static final int TYPE_PARENT_LAST_NAME = 5;
    public static final int TYPE_PARENT_NAME = 6;
    public static final int TYPE_PARENT_CARD = 7;
    public static final int TYPE_GRADE_ADD = 8;
    public static final int TYPE_SCHOOL_FULL_NAME = 9;
    public static final int TYPE_SCHOOL_SHORT_NAME = 10;
    /**
     * initData overwrites this value, and an intent without a "type" extra also yields 0, which
     * opens the teacher surname editor.
     */
    private int type = TYPE_LAST_NAME;
    /**
     * Only the objects that match type are read from the intent and the rest stay null, so each
     * switch or if branch dereferences only its own objects.
     */
    private TeacherObject teacher;
    private StudentObject student;
    private GradeObject grade;
    private ParentObject parent;
    private SchoolObject school;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected UpdateNamePresenter loadPresenter() {
        return new UpdateNamePresenter();
    }

    @Override
    protected void initData() {
        // Any value outside 0 to 10 matches no branch below, so every object stays null and only
        // the title binding and the cursor move run.
        type = getIntent().getIntExtra("type", TYPE_LAST_NAME);
        // The parent types also read a "student" extra, because parent updates are sent with
        // student.studentId as well as parent.parentId.
        if (type == TYPE_NAME || type == TYPE_LAST_NAME || type == TYPE_CARD_NUM) {
            teacher = (TeacherObject) getIntent().getSerializableExtra("object");
        } else if (type == TYPE_STUDENT_NAME || type == TYPE_STUDENT_LAST_NAME) {
            student = (StudentObject) getIntent().getSerializableExtra("object");
        } else if (type == TYPE_PARENT_NAME || type == TYPE_PARENT_LAST_NAME) {
            parent = (ParentObject) getIntent().getSerializableExtra("object");
            student = (StudentObject) getIntent().getSerializableExtra("student");
        } else if (type == TYPE_PARENT_CARD) {
            parent = (ParentObject) getIntent().getSerializableExtra("object");
            student = (StudentObject) getIntent().getSerializableExtra("student");
        } else if (type == TYPE_GRADE_ADD) {
            // The grade extra is optional. Without it grade stays null and the screen adds a new
            // grade; with it the screen edits that grade's name.
            if (getIntent().hasExtra("object")) {
                grade = (GradeObject) getIntent().getSerializableExtra("object");
            }
        } else if (type == TYPE_SCHOOL_FULL_NAME || type == TYPE_SCHOOL_SHORT_NAME) {
            school = (SchoolObject) getIntent().getSerializableExtra("object");
        }
        bindTitle(toolbar);
        switch (type) {
            case TYPE_LAST_NAME:
                toolbar.setMainTitle(getResources().getString(R.string.me_last_name));
                etContent.setText(teacher.lastName);
                break;
            case TYPE_NAME:
                toolbar.setMainTitle(getResources().getString(R.string.me_name));
                etContent.setText(teacher.teacherName);
                break;
            case TYPE_CARD_NUM:
                toolbar.setMainTitle(getResources().getString(R.string.me_card_num));
                // setFilters replaces any earlier filters and caps the ID number at 20 characters.
                // TextView applies filters to setText as well, so a stored idNumber longer than 20
                // is shown cut to 20.
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                etContent.setText(teacher.idNumber);
                etContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    // Strips every space as it is typed or pasted, e.g. "5001 02" becomes
                    // "500102". The setText call fires this method again, but the new text has no
                    // spaces, so it stops there. The cursor returns to i, where the change began,
                    // or to the end when the stripped text is shorter than that.
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if (charSequence.toString().contains(" ")) {
                            String[] parts = charSequence.toString().split(" ");
                            String withoutSpaces = "";
                            for (int j = 0; j < parts.length; j++) {
                                withoutSpaces += parts[j];
                            }
                            etContent.setText(withoutSpaces);
                            etContent.setSelection(Math.min(i, withoutSpaces.length()));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                break;
            case TYPE_STUDENT_LAST_NAME:
                toolbar.setMainTitle(getResources().getString(R.string.me_last_name));
                etContent.setText(student.lastName);
                break;
            case TYPE_STUDENT_NAME:
                toolbar.setMainTitle(getResources().getString(R.string.me_name));
                etContent.setText(student.studentName);
                break;
            case TYPE_PARENT_LAST_NAME:
                toolbar.setMainTitle(getResources().getString(R.string.me_last_name));
                etContent.setText(parent.lastName);
                break;
            case TYPE_PARENT_NAME:
                toolbar.setMainTitle(getResources().getString(R.string.me_name));
                etContent.setText(parent.parentName);
                break;
            case TYPE_PARENT_CARD:
                // Limits the keyboard to digits and caps the card number at 10 characters. Both
                // are set before the stored cardNum is placed in the field, so a longer value is
                // cut to 10.
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                toolbar.setMainTitle(getResources().getString(R.string.class_txt_add_parent_time_card));
                etContent.setText(parent.cardNum);
                break;
            case TYPE_GRADE_ADD:
                // The title depends only on whether a grade extra was passed: "add" when grade is
                // null, "edit" otherwise.
                toolbar.setMainTitle(getResources().getString(grade == null ? R.string.class_btn_add_grade : R.string.class_btn_edit_grade));
                if (grade != null) {
                    etContent.setText(grade.gradeName);
                }
                break;
            case TYPE_SCHOOL_FULL_NAME:
                toolbar.setMainTitle(getResources().getString(R.string.school_introduction_full_name));
                etContent.setText(school.schoolName);
                break;
            case TYPE_SCHOOL_SHORT_NAME:
                toolbar.setMainTitle(getResources().getString(R.string.school_introduction_short_name));
                etContent.setText(school.shortName);
                break;
        }
        // Puts the cursor after the prefilled text. For a new grade the field is empty, so the
        // cursor sits at 0.
        etContent.setSelection(etContent.getText().length());
    }

    @Override
    protected void initEvent() {
        // tvSubmit is the only view registered here, and its taps are handled in otherViewClick.
        setOnCustomClickListener(tvSubmit);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Each branch sends the trimmed text, so "  Li " is sent as "Li". A blank or
                // all-space entry shows the tips_empty toast and sends nothing.
                if (type == TYPE_LAST_NAME) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    // The key strings are the field names the presenter puts in the request map
                    // next to the value.
                    mPresenter.updateInfo("lastName", etContent.getText().toString().trim());
                } else if (type == TYPE_NAME) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    mPresenter.updateInfo("teacherName", etContent.getText().toString().trim());
                } else if (type == TYPE_CARD_NUM) {
                    // This is the one branch without the empty check, so a blank entry is sent as
                    // an empty idNumber.
                    mPresenter.updateInfo("idNumber", etContent.getText().toString().trim());
                } else if (type == TYPE_STUDENT_LAST_NAME) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    // Student edits identify the record by student.studentId, which comes from the
                    // "object" extra.
                    mPresenter.updateStudentName(student.studentId, "lastName", etContent.getText().toString().trim());
                } else if (type == TYPE_STUDENT_NAME) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    mPresenter.updateStudentName(student.studentId, "studentName", etContent.getText().toString().trim());
                } else if (type == TYPE_PARENT_LAST_NAME) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    // Parent edits need both ids, so they depend on the "student" extra read in
                    // initData as well as the parent object.
                    mPresenter.updateParentName(student.studentId, parent.parentId, "lastName", etContent.getText().toString().trim());
                } else if (type == TYPE_PARENT_NAME) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    mPresenter.updateParentName(student.studentId, parent.parentId, "parentName", etContent.getText().toString().trim());
                } else if (type == TYPE_PARENT_CARD) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    mPresenter.updateParentCardNum(student.studentId, parent.parentId, etContent.getText().toString().trim());
                } else if (type == TYPE_GRADE_ADD) {//年级信息编辑
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    // A GradeObject is created only in the add case; editGrade fills in schoolId
                    // before the request is sent.
                    if (grade == null) grade = new GradeObject();
                    grade.gradeName = etContent.getText().toString().trim();
                    // Only the grade branch shows a progress dialog before its request.
                    ProgressDialogUtils.show(mContext, R.string.tips_uploading);
                    mPresenter.editGrade(grade);
                } else if (type == TYPE_SCHOOL_FULL_NAME) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    // No id is passed here, because updateSchoolInfo adds the schoolId of the
                    // current user itself.
                    mPresenter.updateSchoolInfo("schoolName", etContent.getText().toString().trim());
                } else if (type == TYPE_SCHOOL_SHORT_NAME) {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    mPresenter.updateSchoolInfo("shortName", etContent.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onUpdateSuccess() {
        // Called by the presenter only after a response with code 0. It reads the field again,
        // trims it and stores it in the same object that initData took from the intent.
        if (type == TYPE_LAST_NAME) {
            teacher.lastName = etContent.getText().toString().trim();
            // Teacher edits post event code 1 with the updated teacher.
            EventBusUtils.post(new MyEvent<>(1, teacher));
        } else if (TYPE_NAME == type) {
            teacher.teacherName = etContent.getText().toString().trim();
            EventBusUtils.post(new MyEvent<>(1, teacher));
        } else if (TYPE_CARD_NUM == type) {
            teacher.idNumber = etContent.getText().toString().trim();
            EventBusUtils.post(new MyEvent<>(1, teacher));
        } else if (TYPE_STUDENT_LAST_NAME == type) {
            student.lastName = etContent.getText().toString().trim();
            // Student edits post event code 5 with the updated student.
            EventBusUtils.post(new MyEvent<>(5, student));
        } else if (TYPE_STUDENT_NAME == type) {
            student.studentName = etContent.getText().toString().trim();
            EventBusUtils.post(new MyEvent<>(5, student));
        } else if (TYPE_PARENT_LAST_NAME == type) {
            // Parent edits post two events: code 6 with the parent, then code 5 with the student
            // it belongs to.
            parent.lastName = etContent.getText().toString().trim();
            EventBusUtils.post(new MyEvent<>(6, parent));
            EventBusUtils.post(new MyEvent<>(5, student));
        } else if (TYPE_PARENT_NAME == type) {
            parent.parentName = etContent.getText().toString().trim();
            EventBusUtils.post(new MyEvent<>(6, parent));
            EventBusUtils.post(new MyEvent<>(5, student));
        } else if (TYPE_PARENT_CARD == type) {
            parent.cardNum = etContent.getText().toString().trim();
            EventBusUtils.post(new MyEvent<>(6, parent));
            EventBusUtils.post(new MyEvent<>(5, student));
        } else if (TYPE_GRADE_ADD == type) {
            // Grades post no event; the caller gets RESULT_OK and no data.
            setResult(RESULT_OK);
        } else if (TYPE_SCHOOL_FULL_NAME == type) {
            // School edits post event code 4 with the updated school.
            school.schoolName = etContent.getText().toString().trim();
            EventBusUtils.post(new MyEvent<>(4, school));
        } else if (TYPE_SCHOOL_SHORT_NAME == type) {
            school.shortName = etContent.getText().toString().trim();
            // The short name is also copied into the cached user's schoolName and stored back
            // through UserManager, and an extra event with code 2 follows.
            UserObject user = UserManager.getInstance().getUser();
            user.schoolName = school.shortName;
            UserManager.getInstance().setUser(user);
            EventBusUtils.post(new MyEvent<>(4, school));
            EventBusUtils.post(new MyEvent<>(2, school));
        }
        // Every type ends here, so the screen closes after each successful update.
        finish();
    }
}
