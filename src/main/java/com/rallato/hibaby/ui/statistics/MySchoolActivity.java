/*
 * Lists the user's schools in a pull-to-refresh list, with a header that sums attendance, and lets
 * the user switch the active school. initData reads the entry type, builds the list and header,
 * shows a progress dialog and asks the presenter for data. The presenter answers through
 * onGetDataSuccess or onGetDataFail. Tapping a school asks the presenter to change school, which
 * ends in onChangeSchoolSuccess. In select mode that opens HomeActivity and finishes the other
 * tracked activities; in switch mode it posts an event and closes. A RESULT_OK return from the map
 * screen takes the same success path.
 */
package com.rallato.hibaby.ui.statistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.SchoolAdapter;
import com.rallato.hibaby.bean.AttendCountObject;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.exit.ExitApp;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.HeaderSpaceItemDecoration;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.HomeActivity;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 我的学校
 */
@Layout(R.layout.activity_school)
public class MySchoolActivity extends MVPBaseActivity<MySchoolPresenter> implements MySchoolContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.txt_left_title)
    ImageView ivBack;
    @BindView(R.id.layoutRight)
    ViewGroup layoutRight;
    @BindView(R.id.txt_main_title)
    TextView tvMainTitle;
    /**
     * Owned by this activity and handed to the adapter. It is refilled in place on each load,
     * never replaced.
     */
    private ArrayList<SchoolObject> schoolList;
    private SchoolAdapter schoolAdapter;
    private View headerView;
    private TextView tvSchool, tvMore, tvTeacherStatistics, tvStudentStatistics;
    private ViewGroup layoutStatistics;
    private String currentSchoolId = "";

    private int entryType;//1选择学校，选择学校后会进入首页，2切换学校

    public final static int TYPE_SELECT = 1, TYPE_SWITCH = 2;//进入方式，TYPE_SELECT为选择学校，TYPE_SWITCH为切换学校

    @Override
    protected void initData() {
        // With no "type" extra the page behaves as TYPE_SELECT.
        entryType = getIntent().getIntExtra("type", TYPE_SELECT);

        // The back arrow shows only in switch mode, but the hardware back key closes the page in
        // both modes through onKeyDown.
        ivBack.setVisibility(TYPE_SWITCH == entryType ? View.VISIBLE : View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new HeaderSpaceItemDecoration(mContext, 0, 1, 0));
        // Only refresh is used. Paging is off, so onLoadMore stays empty.
        recyclerView.setLoadingMoreEnabled(false);
        schoolList = new ArrayList<>();
        schoolAdapter = new SchoolAdapter(schoolList);
        // The adapter gets the user's current school id before the first load.
        currentSchoolId = UserManager.getInstance().getSchoolId();
        schoolAdapter.setCurrentSchoolId(currentSchoolId);
        recyclerView.setAdapter(schoolAdapter);
        // The header is added to the list here but stays hidden until data arrives.
        initHeader();
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData();
    }

    private void initHeader() {
        headerView = View.inflate(mContext, R.layout.layout_school_statistics_header, null);
        tvSchool = (TextView) headerView.findViewById(R.id.tvSchool);
        layoutStatistics = (ViewGroup) headerView.findViewById(R.id.layoutStatistics);
        tvMore = (TextView) headerView.findViewById(R.id.tvMore);
        // Routed through setOnCustomClickListener, so taps end up in the tvMore case of
        // otherViewClick.
        setOnCustomClickListener(tvMore);
        tvTeacherStatistics = (TextView) headerView.findViewById(R.id.tvTeacherStatistics);
        tvStudentStatistics = (TextView) headerView.findViewById(R.id.tvStudentStatistics);

        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addHeaderView(headerView);
        // Hidden until the first onGetDataSuccess, so an empty header is not shown while loading.
        headerView.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        // Both go through setOnCustomClickListener and are handled by id in otherViewClick.
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(layoutRight);

        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                // The row object is cast to SchoolObject and passed to the presenter. The outcome
                // comes back through onChangeSchoolSuccess.
                onSchoolSelected((SchoolObject) object, view, position);
            }

            private void onSchoolSelected(final SchoolObject school, View view, int position) {
                mPresenter.changeSchool(school);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // A pull reloads the whole list. Both presenter callbacks end the refresh
                // animation.
                mPresenter.getData();
            }

            @Override
            public void onLoadMore() {

            }


        });
    }

    @Override
    protected MySchoolPresenter loadPresenter() {
        return new MySchoolPresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left_title:
                closePage();
                break;

            case R.id.layoutRight:
                // Request code 1 must match the check in onActivityResult.
                launchActivityForResult(SchoolMapActivity.class, null, 1);
                break;
            case R.id.tvMore:
                Bundle bundle = new Bundle();
                // Passes the list as currently loaded, so it is empty if no load has succeeded.
                bundle.putSerializable("object", schoolList);
                launchActivity(SchoolStatisticsActivity.class, false, bundle);
                break;

            default:
                break;
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<SchoolObject> list) {
        // Stops the refresh spinner before the list and header are rebuilt.
        recyclerView.refreshComplete();
        // Cleared and refilled in place so that the list instance given to the adapter stays the
        // one being shown.
        schoolList.clear();
        // A null result gives an empty list. The header then reads "0/0" for both counts, and the
        // school label has no count.
        if (null != list) {
            schoolList.addAll(list);
        }
        schoolAdapter.notifyDataSetChanged();
        headerView.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder(getResources().getString(R.string.statistics_txt_school));
        String name = getResources().getString(R.string.app_name);
        // Entries of type 1 feed the student sums and type 2 the teacher sums; other types are
        // ignored. For example, two schools with type 1 entries of 30/40 and 20/25 give a student
        // text of "50/65".
        int sumStudent = 0, sumTeacher = 0, sumStudentAttend = 0, sumTeacherAttend = 0;
        if (!schoolList.isEmpty()) {
            // With 3 schools, the label becomes the string resource followed by " (3)".
            sb.append(" ").append("(").append(schoolList.size()).append(")");
            for (int i = 0; i < schoolList.size(); i++) {
                SchoolObject schoolStatistics = schoolList.get(i);
                if (null != schoolStatistics.countList) {
                    for (int j = 0; j < schoolStatistics.countList.size(); j++) {
                        AttendCountObject attendCountObject = schoolStatistics.countList.get(j);
                        if (1 == attendCountObject.type) {
                            sumStudentAttend += attendCountObject.attendCount;
                            sumStudent += attendCountObject.totalCount;
                        } else if (2 == attendCountObject.type) {
                            sumTeacherAttend += attendCountObject.attendCount;
                            sumTeacher += attendCountObject.totalCount;
                        }
                    }
                }
            }
        }
        tvStudentStatistics.setText(String.format("%d/%d", sumStudentAttend, sumStudent));
        tvTeacherStatistics.setText(String.format("%d/%d", sumTeacherAttend, sumTeacher));
        //权限模块
        if (UserManager.getInstance().hasPermission("visit_home_page_total")) {
            // Uses the same permission key that MySchoolPresenter.getData checks to choose the
            // statistics request. Without it the sums are still computed but not shown.
            layoutStatistics.setVisibility(View.VISIBLE);
        } else {
            layoutStatistics.setVisibility(View.GONE);
        }
        // The title is always the app name, not the selected school.
        tvMainTitle.setText(name);
        tvSchool.setText(sb.toString());
    }

    @Override
    public void onGetDataFail() {
        // Only ends the refresh; the list shown before is kept.
        recyclerView.refreshComplete();
    }

    @Override
    public void onChangeSchoolSuccess() {
        // Select mode: after a school is chosen, the user goes on to the home screen.
        if (entryType == TYPE_SELECT) {//选择了学校，进入HomeActivity
            launchActivity(HomeActivity.class, true);
            // Every tracked activity that is not a HomeActivity is finished, including this one if
            // it is in the list.
            for (Activity activity : ExitApp.getInstance().getActivityList()) {
                if (activity instanceof HomeActivity) {
                    continue;
                } else {
                    activity.finish();
                }
            }
        } else {//切换学校后关闭本页面
            // Switch mode posts event code 2 with no payload for other subscribers, then returns
            // to the previous screen.
            EventBusUtils.post(new MyEvent<>(2, null));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key (returns true), so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭本页面
     */
    private void closePage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the map screen counts as a finished school change, so the
        // entry-type rules above apply to it too.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {//切换成功以后
            onChangeSchoolSuccess();
        }
    }
}
