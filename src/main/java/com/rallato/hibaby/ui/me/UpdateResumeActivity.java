/*
 * One screen edits a single block of text in one of four modes, picked by the "type" intent extra:
 * a teacher's personal resume, a school description, a new student note, or an existing student's
 * note. initData reads the mode and its source object, then sets the title, text, hint, length
 * limit and counter; initEvent keeps the counter live as the user types. On submit, the school and
 * both profile modes go through the presenter, while the new-note mode hands the text straight
 * back to the caller. The presenter calls onUpdateSuccess only after the server accepts the
 * change; that method writes the text back and closes the screen.
 */
package com.rallato.hibaby.ui.me;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;

@Layout(value = R.layout.activity_me_update_resume, pageName = "修改简介")
public class UpdateResumeActivity extends MVPBaseActivity<UpdateResumePresenter> implements UpdateResumeContact.View  {

    /**
     * Matched against the "type" extra; a value outside 1 to 4 leaves all three objects null and
     * keeps the default title, hint and 2000 limit.
     */
    public static final int TYPE_PERSONAL_RESUME = 1;
    public static final int TYPE_SCHOOL_RESUME = 2;
    public static final int TYPE_STUDENT_NOTE_ADD = 3;
    public static final int TYPE_STUDENT_NOTE_UPDATE = 4;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;

    /**
     * Also the fallback when the launching intent carries no "type" extra.
     */
    private int resumeType = TYPE_PERSONAL_RESUME;
    /**
     * Shared by the length filter and the counter, so the displayed limit always equals the
     * enforced one; only the school mode raises it to 5000.
     */
    private int maxLength = 2000;

    /**
     * Only the object for the current mode is read from the intent; the other two stay null and
     * are never touched in that mode.
     */
    private TeacherObject teacher;
    private SchoolObject school;
    private StudentObject student;

    @Override
    protected void initData() {
        resumeType = getIntent().getIntExtra("type", TYPE_PERSONAL_RESUME);
        if(resumeType == TYPE_PERSONAL_RESUME) {
            teacher = (TeacherObject) getIntent().getSerializableExtra("object");
            toolbar.setMainTitle(getResources().getString(R.string.me_resume));
            etContent.setText(teacher.resume);
            etContent.setHint(R.string.me_hint_resume);
        } else if(resumeType == TYPE_SCHOOL_RESUME) {
            // Must be set before the shared filter below, which uses this field and replaces the
            // filter array set a few lines down.
            maxLength = 5000;
            school = (SchoolObject) getIntent().getSerializableExtra("object");
            toolbar.setMainTitle(getResources().getString(R.string.school_introduction_title));
            etContent.setHint(R.string.school_introduction_hint_resume);
            etContent.setText(school.descriptionSchool);
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(5000)};
            etContent.setFilters(filters);
        } else if(resumeType == TYPE_STUDENT_NOTE_ADD) {
            toolbar.setMainTitle(getResources().getString(R.string.bill_add_txt_note));
            // The add-note mode takes a plain "remark" string instead of a serialized object,
            // because nothing is saved from here.
            etContent.setText(getIntent().getStringExtra("remark"));
            etContent.setHint(R.string.bill_add_hint_note);
        } else if(resumeType == TYPE_STUDENT_NOTE_UPDATE) {
            student = (StudentObject) getIntent().getSerializableExtra("object");
            toolbar.setMainTitle(getResources().getString(R.string.bill_add_txt_note));
            etContent.setText(student.nameRemark);
            etContent.setHint(R.string.bill_add_hint_note);
        }
        // setFilters replaces the whole filter array, so this single filter is the one in force
        // for every mode.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        bindTitle(toolbar);
        // Places the cursor after the prefilled text, e.g. at index 120 for a 120-character
        // resume, so typing appends.
        etContent.setSelection(etContent.getText().length());
        // The initial count covers the prefilled text, e.g. "(120/2000)"; it counts UTF-16 chars,
        // the same unit LengthFilter enforces.
        tvWordCount.setText(String.format("(%d/%d)", etContent.getText().toString().length(), maxLength));
    }

    @Override
    protected void initEvent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s already holds the full text after the edit, so its length is the current
                // total, not the size of this change.
                tvWordCount.setText(String.format("(%d/%d)", s.length(), maxLength));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected UpdateResumePresenter loadPresenter() {
        return new UpdateResumePresenter();
    }

    @Override
    @OnClick(R.id.tvSubmit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Only the school mode rejects blank text; the other three submit whatever the
                // field holds.
                if(resumeType == TYPE_PERSONAL_RESUME) {
                    mPresenter.updateInfo("resume",etContent.getText().toString());
                } else if(resumeType == TYPE_SCHOOL_RESUME) {
                    // Trimming first means whitespace-only text also counts as empty; the toast
                    // shows and the screen stays open.
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.show(mContext, R.string.tips_empty);
                        return;
                    }
                    // The untrimmed text is sent, so leading and trailing spaces are kept.
                    mPresenter.updateSchoolInfo("description", etContent.getText().toString());
                } else if(resumeType == TYPE_STUDENT_NOTE_ADD) {
                    // No request is made here: the caller gets the text under "remark" with
                    // RESULT_OK, and the screen closes at once.
                    Intent intent = new Intent();
                    intent.putExtra("remark", etContent.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if(resumeType == TYPE_STUDENT_NOTE_UPDATE) {
                    mPresenter.updateStudentInfo(student.studentId, "nameRemark", etContent.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void onUpdateSuccess() {
        // The text is written into the same object taken from the intent, then broadcast with
        // event code 1 or 4 so other screens holding that teacher or school can refresh.
        if(resumeType == TYPE_PERSONAL_RESUME) {
            teacher.resume = etContent.getText().toString();
            EventBusUtils.post(new MyEvent(1, teacher));

        } else if(resumeType == TYPE_SCHOOL_RESUME) {
            school.descriptionSchool = etContent.getText().toString();
            EventBusUtils.post(new MyEvent(4, school));

        } else if(resumeType == TYPE_STUDENT_NOTE_UPDATE) {
            // Returns the saved note to the caller the same way the add-note mode does.
            Intent intent = new Intent();
            intent.putExtra("remark", etContent.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
        finish();
    }

}
