/*
 * Screen for creating a class, or for editing one when started with an "object" extra. The user
 * picks a grade and teachers on two chooser screens, then enters a name and capacity. Chooser
 * results return through onActivityResult under request codes 1 (grade) and 2 (teachers).
 * Submitting validates the input and passes it to AddClassPresenter. The presenter calls back
 * onGetClassSuccess after loading a class for editing, and onSuccess after saving.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.TeacherTagAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;

@Layout(pageName = "添加班级", value = R.layout.activity_class_add)
public class AddClassActivity extends MVPBaseActivity<AddClassPresenter> implements AddClassContact.View {

    @BindView(R.id.flTeacher)
    TagFlowLayout flTeacher;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.tvGrade)
    TextView tvGrade;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.etNumber)
    EditText etNumber;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.layoutClass)
    ViewGroup layoutClass;
    @BindView(R.id.tvClass)
    TextView tvClass;

    @BindView(R.id.tvLabelClass)
    TextView tvLabelClass;

    /**
     * Chosen grade. It stays null until passed in the "grade" extra or picked, and submit refuses
     * to proceed while it is null.
     */
    GradeObject grade;

    TeacherTagAdapter teacherAdapter;
    /**
     * The same list object teacherAdapter was built on. It is only cleared and refilled, never
     * reassigned.
     */
    ArrayList<TeacherObject> teacherList;
    /**
     * Non-null only in edit mode. Its id decides whether submit creates or updates.
     */
    ClassObject classObject; //修改班级

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.class_btn_add_class));
        bindTitle(toolbar);
        teacherList = new ArrayList<>();
        teacherAdapter = new TeacherTagAdapter(teacherList);
        teacherAdapter.setEditable(false);
        // Without the "class_relation_teacher" permission, the teacher row cannot be tapped and
        // tvClass loses its drawables.
        layoutClass.setEnabled(UserManager.getInstance().hasPermission("class_relation_teacher"));
        if (!UserManager.getInstance().hasPermission("class_relation_teacher"))
            tvClass.setCompoundDrawables(null, null, null, null);
        flTeacher.setAdapter(teacherAdapter);
        if (getIntent().hasExtra("grade")) {
            grade = (GradeObject) getIntent().getSerializableExtra("grade");
            tvGrade.setText(grade.gradeName);
        }
        if (getIntent().hasExtra("object")) {
            toolbar.setMainTitle(getResources().getString(R.string.class_btn_edit_class));
            classObject = (ClassObject) getIntent().getSerializableExtra("object");
            // The form fields stay empty until onGetClassSuccess fills them from the server copy.
            mPresenter.getClass(classObject.id);
        }
    }

    @Override
    @OnClick(R.id.layoutGrade)
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layoutGrade:
                // The current grade, possibly null, goes to the chooser. The pick comes back under
                // request code 1.
                bundle.putSerializable("object", grade);
                launchActivityForResult(ChooseGradeActivity.class, bundle, 1);
                break;
        }
    }

    @Override
    protected void initEvent() {
        // Clicks on these two views are handled in otherViewClick, unlike layoutGrade, which is
        // bound to onClick.
        setOnCustomClickListener(layoutClass);
        setOnCustomClickListener(tvSubmit);
    }

    @Override
    protected AddClassPresenter loadPresenter() {
        return new AddClassPresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.layoutClass:
                Bundle bundle = new Bundle();
                // The current selection goes to the chooser. The replacement list returns under
                // request code 2.
                bundle.putSerializable("object", teacherList);
                launchActivityForResult(ChooseTeacherActivity.class, bundle, 2);
                break;
            case R.id.tvSubmit:
                // Checks run in order: grade, then name, then teachers. The first failure shows
                // its toast and stops the submit.
                if (grade == null) {
                    ToastUtils.show(mContext, R.string.class_tips_add_calss_grade);
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.show(mContext, R.string.class_tips_add_calss_name);
                    return;
                }
                if (teacherList == null || teacherList.size() <= 0) {
                    ToastUtils.show(mContext, R.string.class_tips_add_calss_teacher);
                    return;
                }
                // Builds a list with a leading comma, which replaceFirst strips: ids 5 and 9 give
                // ",5,9", then "5,9".
                StringBuilder idBuilder = new StringBuilder();
                for (TeacherObject teacher : teacherList) {
                    idBuilder.append(",");
                    idBuilder.append(teacher.teacherId);
                }
                ProgressDialogUtils.show(mContext, R.string.tips_uploading);
                // An empty oldClassId tells the presenter to create. The capacity text is sent
                // untrimmed.
                mPresenter.addClass(classObject != null ? classObject.id : "", String.valueOf(grade.id), etName.getText().toString().trim(), etNumber.getText().toString(), idBuilder.toString().replaceFirst(",", ""));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            grade = (GradeObject) data.getSerializableExtra("object");
            tvGrade.setText(grade.gradeName);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            ArrayList<TeacherObject> teachers = (ArrayList<TeacherObject>) data.getSerializableExtra("object");
            // Refilled in place, so teacherAdapter, which was given this list object, sees the new
            // selection after notifyDataChanged.
            teacherList.clear();
            teacherList.addAll(teachers);
            teacherAdapter.notifyDataChanged();
            // The placeholder label shows only while no teacher is chosen.
            tvLabelClass.setVisibility(teacherList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(mContext, R.string.tips_success);
        // RESULT_OK tells the caller that a class was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetClassSuccess(ClassObject object) {
        // Keeps the server copy, so a later submit sends its id for the update.
        classObject = object;
        etName.setText(classObject.className);
        // Moves the cursor to the end of the prefilled text.
        etName.setSelection(etName.getText().length());
        etNumber.setText(String.valueOf(classObject.classMax));
        etNumber.setSelection(etNumber.getText().length());
        // Appends to the current list rather than replacing it.
        teacherList.addAll(object.teacherList); //班主任
        teacherAdapter.notifyDataChanged();
        tvLabelClass.setVisibility(teacherList.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
