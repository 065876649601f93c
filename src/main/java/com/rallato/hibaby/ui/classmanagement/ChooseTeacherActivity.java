/*
 * Shows the school's teachers as a multi-select list and returns the checked ones. initData reads
 * the "isNull", "title" and "object" extras and requests the list from ChooseTeacherPresenter.
 * onGetDataSuccess fills the list and pre-checks each teacher whose teacherId appears in the
 * passed-in selection. Checked state lives in checkedStates, keyed by row position and handed to
 * TeacherAdapter, and tapping a row toggles it. The toolbar's left title and the back key both run
 * submitSelection, which builds the result.
 */
package com.rallato.hibaby.ui.classmanagement;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.TeacherAdapter;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class ChooseTeacherActivity extends MVPBaseActivity<ChooseTeacherPresenter> implements ChooseTeacherContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private TeacherAdapter teacherAdapter;
    private ArrayList<TeacherObject> teacherList;
    private ArrayList<TeacherObject> selectedTeachers;
    /**
     * Maps row position to a checked flag. A position with no entry reads as false, which
     * onItemClick and submitSelection rely on.
     */
    private SparseBooleanArray checkedStates;
    /**
     * When false, submitSelection refuses to return an empty selection. It defaults to true both
     * here and when the "isNull" extra is absent.
     */
    private boolean isNullAllowed = true;
    private String title= "";

    @Override
    protected void initData() {
        isNullAllowed = getIntent().getBooleanExtra("isNull", true);
        title = getIntent().getStringExtra("title");
        selectedTeachers = (ArrayList<TeacherObject>) getIntent().getSerializableExtra("object");
        // A missing or empty "title" extra falls back to the default string resource.
        if (TextUtils.isEmpty(title)){
            title= getResources().getString(R.string.class_txt_add_class_teacher);
        }
        toolbar.setMainTitle(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        teacherList = new ArrayList<>();
        teacherAdapter = new TeacherAdapter(teacherList);
        recyclerView.setAdapter(teacherAdapter);
        // Replaces a missing "object" extra with an empty list, so later uses never see null.
        if (selectedTeachers == null) {
            selectedTeachers = new ArrayList<>();
        }
        checkedStates = new SparseBooleanArray();
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData();
    }

    @Override
    protected void initEvent() {
        teacherAdapter.setOnItemClickListener(new OnItemClickListener<TeacherObject>() {
            @Override
            public void onItemClick(TeacherObject mData, View v, int position) {
                // Flips the flag for the tapped position and redraws all rows; the adapter was
                // handed checkedStates in onGetDataSuccess.
                checkedStates.put(position, !checkedStates.get(position));
                teacherAdapter.notifyDataSetChanged();
            }
        });
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
    }

    @Override
    protected ChooseTeacherPresenter loadPresenter() {
        return new ChooseTeacherPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onGetDataSuccess(ArrayList<TeacherObject> data) {
        if (data != null) {
            // Position i in data is used as the key. It matches the row in teacherList only while
            // teacherList was empty before this call. For example, with preselected id "7" and
            // data [id "3", id "7"], checkedStates becomes {0:false, 1:true}.
            for (int i =0; i<data.size(); i++){
                TeacherObject teacher =data.get(i);
                boolean selected = isTeacherSelected(teacher.teacherId);
                checkedStates.put(i, selected);
            }
            teacherList.addAll(data);
            teacherAdapter.setSelectTeachers(checkedStates);
            teacherAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 拦截按下键
     *
     * @param keyCode 事件类型
     * @param event   事件信息
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed and routed through submitSelection, so the empty-selection
            // check can keep the screen open.
            case KeyEvent.KEYCODE_BACK:
                submitSelection();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交选取的老师列表
     */
    private void submitSelection() {
        // The selection is rebuilt from checkedStates in list order. For teachers [A, B, C] with
        // positions 0 and 2 checked, the result is [A, C].
        selectedTeachers.clear();
        for (int i=0; i<teacherList.size(); i++){
            TeacherObject teacher = teacherList.get(i);
            boolean checked = checkedStates.get(i);
            if (checked){
                selectedTeachers.add(teacher);
            }
        }

        //空班级去除老师选择
        if (teacherList.isEmpty()){
            finish();
            return;
        }
        // After the toast the screen stays open, and both back and the left title stay blocked
        // until a teacher is checked.
        if (!isNullAllowed && selectedTeachers.isEmpty()) {
            ToastUtils.show(mContext, R.string.bus_route_tips_teacher);
            return;
        }
        Intent intent = new Intent();
        // The list is returned under the "object" key, the same one initData reads for the
        // preselection.
        intent.putExtra("object", selectedTeachers);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 校验老师是否被选择
     *
     * @param teacherId 待检查老师的id
     * @return 已选-true；未选-false
     */
    private boolean isTeacherSelected(String teacherId) {
        // The check is a linear scan of the preselection. Each entry needs a non-null teacherId,
        // because equals is called on it.
        if (selectedTeachers == null) {
            return false;
        }
        boolean result = false;
        for (TeacherObject teacher : selectedTeachers) {
            if (teacher.teacherId.equals(teacherId)) {
                result = true;
                break;
            }
        }
        return result;
    }

}
