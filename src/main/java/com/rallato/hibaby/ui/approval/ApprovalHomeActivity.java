package com.rallato.hibaby.ui.approval;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.BasePagerAdapter;
import com.rallato.hibaby.bean.ApprovalUnReadObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UserManager;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_approval_home)
public class ApprovalHomeActivity extends MVPBaseActivity<ApprovalHomePresenter> implements ApprovalHomeContact.View, XRecyclerView.LoadingListener {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    private BasePagerAdapter pagerAdapter;
    private int currentTab = 0;
    private String[] tabTitles;

    private ArrayList<MVPBaseFragment> fragments;

    private SparseIntArray tabIndexByType = new SparseIntArray();

    @Override
    protected void initData() {
        int tabType = getIntent().getIntExtra("type", 4);
        toolbar.setMainTitle(getResources().getString(R.string.main_menu_15));
        bindTitle(toolbar);
        tl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_tab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333), ContextCompat.getColor(this, R.color.color_light_green));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_light_green));

        fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        if (UserManager.getInstance().hasPermission("approval_follow_teacher_leave_submenu")) {
            titles.add(getResources().getString(R.string.approval_menu_teacher));   //教师请假
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            LeaveApprovalFragment teacherLeaveToolbarFragment = new LeaveApprovalFragment();
            teacherLeaveToolbarFragment.setArguments(bundle);
            teacherLeaveToolbarFragment.setLoadingListener(this);
            fragments.add(teacherLeaveToolbarFragment);
            tabIndexByType.append(4, fragments.size() - 1);
            if (tabType == 4) {
                currentTab = fragments.size() - 1;
            }
        }

        if (UserManager.getInstance().hasPermission("approval_follow_student_leave_submenu")) {
            titles.add(getResources().getString(R.string.approval_menu_student));   //学生请假
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            LeaveApprovalFragment studentLeaveToolbarFragment = new LeaveApprovalFragment();
            studentLeaveToolbarFragment.setArguments(bundle);
            studentLeaveToolbarFragment.setLoadingListener(this);
            fragments.add(studentLeaveToolbarFragment);
            tabIndexByType.append(3, fragments.size() - 1);
            if (tabType == 3) {
                currentTab = fragments.size() - 1;
            }
        }

        if (UserManager.getInstance().hasPermission("approval_follow_authorized_pick_up_submenu")) {
            titles.add(getResources().getString(R.string.approval_menu_entrustment));   //委托接送
            EntrustmentFragment entrustmentFragment = new EntrustmentFragment();
            entrustmentFragment.setLoadingListener(this);
            fragments.add(entrustmentFragment);
            tabIndexByType.append(1, fragments.size() - 1);
            if (tabType == 1) {
                currentTab = fragments.size() - 1;
            }
        }

        tabTitles = titles.toArray(new String[0]);
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        vp_pager.setAdapter(pagerAdapter);
        tl_tab.setupWithViewPager(vp_pager);

        if (currentTab > 0) {
            vp_pager.setCurrentItem(currentTab);
        }
        mPresenter.getData();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected ApprovalHomePresenter loadPresenter() {
        return new ApprovalHomePresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<ApprovalUnReadObject> unReadObjects) {
        if (unReadObjects != null) {
            String studentFragmentTitle = getResources().getString(R.string.approval_menu_student);
            String teacherFragmentTitle = getResources().getString(R.string.approval_menu_teacher);
            String attentionFragmentTitle = getResources().getString(R.string.approval_menu_attention);

            // append the unread count to the matching tab title
            for (ApprovalUnReadObject unReadObject : unReadObjects) {
                if (unReadObject.unread > 0) {
                    if (1 == unReadObject.id) {
                        studentFragmentTitle += "(" + unReadObject.unread + ")";
                    } else if (2 == unReadObject.id) {
                        teacherFragmentTitle += "(" + unReadObject.unread + ")";
                    } else if (3 == unReadObject.id) {
                        attentionFragmentTitle += "(" + unReadObject.unread + ")";
                    }
                }
            }
            if (tabIndexByType.indexOfKey(4) >= 0) {
                tabTitles[tabIndexByType.get(4)] = teacherFragmentTitle;
            }
            if (tabIndexByType.indexOfKey(3) >= 0) {
                tabTitles[tabIndexByType.get(3)] = studentFragmentTitle;
            }
            if (tabIndexByType.indexOfKey(2) >= 0) {
                tabTitles[tabIndexByType.get(2)] = attentionFragmentTitle;
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void onLoadMore() {

    }
}
