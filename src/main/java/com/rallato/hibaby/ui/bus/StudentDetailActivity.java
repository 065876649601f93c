/*
 * Shows one student's details and a list of parents. initData reads the student id from the intent
 * extra "id", sets up the toolbar and an adapter over the activity's parents list, shows a loading
 * dialog and asks the presenter for the student. The presenter answers through onGetSudentSuccess,
 * which fills the text fields, replaces the parents list and loads the portrait. Tapping a parent
 * row dials that parent's telephone number.
 */
package com.rallato.hibaby.ui.bus;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.ParentViewAdapter;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;

import java.util.ArrayList;

/**
 * 学生详情信息
 */
@Layout(pageName = "学生详情", value = R.layout.activity_student_detail)
public class StudentDetailActivity extends MVPBaseActivity<StudentDetailPresenter> implements StudentDetailContact.View {

    StudentObject student;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvSchoolYear)
    TextView tvSchoolYear;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.rvParents)
    RecyclerView rvParents;
    private ParentViewAdapter parentAdapter;
    private ArrayList<ParentObject> parents;
    private String studentId;

    @Override
    protected void initData() {
        studentId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.student_detail_title));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvParents.setLayoutManager(layoutManager);
        parents = new ArrayList<>();
        // The adapter is built over parents, which onGetSudentSuccess clears and refills before
        // notifying it.
        parentAdapter = new ParentViewAdapter(parents);
        rvParents.setAdapter(parentAdapter);
        rvParents.setNestedScrollingEnabled(false);
        ProgressDialogUtils.show(mContext,R.string.listview_loading);
        // The student id comes straight from the intent, so a missing extra passes null to the
        // presenter.
        mPresenter.getStudent(studentId);
    }

    @Override
    protected void initEvent() {
        parentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                callParent((ParentObject) item, view, position);
            }

            public void callParent(ParentObject item, View view, int position) {
                // The number is looked up by row position in parents rather than taken from the
                // clicked item.
                PhoneUtils.callPhone(mContext, parents.get(position).telephone);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected StudentDetailPresenter loadPresenter() {
        return new StudentDetailPresenter();
    }

    @Override
    public void onGetSudentSuccess(StudentObject student) {
        this.student = student;
        // A null student leaves every view unchanged.
        if (student != null) {
            layoutContent.setVisibility(View.VISIBLE);
            tvLastName.setText(student.lastName);
            tvSchoolYear.setText(student.studentYear);
            tvGrade.setText(student.gradeName);
            tvClass.setText(student.className);
            tvGender.setText(student.getGenderResId());
            tvName.setText(student.studentName);
            // The parents list is replaced on each call, not appended to.
            parents.clear();

            if (student.parents != null) {
                parents.addAll(student.parents);
                parentAdapter.notifyDataSetChanged();
            }
            // An empty birthday shows a single space instead of being passed to the date
            // formatter.
            tvBirthday.setText(TextUtils.isEmpty(student.birthday) ? " " : DateUtils.formatDate(student.birthday));
            // Passes the default round portrait drawable together with the student's image URL.
            GlideUtils.loadCircleImage(mContext, R.drawable.morentouxiang_circle, student.imgurl, ivPortrait);
        }
    }

}
