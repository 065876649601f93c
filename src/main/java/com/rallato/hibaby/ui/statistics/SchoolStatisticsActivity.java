/*
 * Shows statistics tabs for all schools together or for one chosen school. The school list arrives
 * as the "object" extra from the map screen. Tapping the title opens a pop-down chooser built from
 * that list plus a "total" entry with alias "0". Choosing a different alias rebuilds the tabs
 * through refreshTabs and posts event 17 with the alias. tabTitles and fragments are parallel
 * lists, and the status tab sits at index 0 only in total mode.
 */
package com.rallato.hibaby.ui.statistics;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.StatisticsPagerAdapter;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.widget.dialog.PopDownChooseDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_school_statistics)
public class SchoolStatisticsActivity extends MVPBaseActivity {
    @BindView(R.id.txt_left_title)
    ImageView ivBack;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    @BindView(R.id.txt_main_title)
    TextView tvMainTitle;

    private ArrayList<MVPBaseFragment> fragments;
    private StatisticsPagerAdapter pagerAdapter;
    private String[] tabTitleArray;
    private StatisticsStatusFragment statusFragment;

    PopDownChooseDialog chooseDialog;
    List<SingleObject> chooseItems;
   //学校列表
    ArrayList<SchoolObject> schoolList;
    /**
     * "0" means the all-schools total, so the screen opens in total mode with the status tab
     * present.
     */
    private String currentAliasId = "0";

    @Override
    protected void initData() {
        // May be null if the extra is missing; showSchoolChooser then offers only the total entry.
        schoolList = (ArrayList<SchoolObject>) getIntent().getSerializableExtra("object");

        tl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_tab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333),
                ContextCompat.getColor(this, R.color.color_light_green));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_light_green));

        fragments = new ArrayList<>();
        tabTitleArray = new String[]{};
        // The first refreshTabs call runs while pagerAdapter is still null, so it only fills the
        // lists, and the adapter below is built from them.
        refreshTabs();

        pagerAdapter = new StatisticsPagerAdapter(getSupportFragmentManager(), tabTitleArray, fragments);
        vp_pager.setAdapter(pagerAdapter);
        // With at most four pages, a limit of 4 keeps every tab's fragment alive while swiping.
        vp_pager.setOffscreenPageLimit(4);
        tl_tab.setupWithViewPager(vp_pager);
    }

    /**
     * For example, the first call with "0" builds three tabs, then inserts status, giving 4.
     * Choosing a school removes index 0, giving 3. Returning to "0" inserts the same status
     * fragment again. The size checks stop a repeated call from adding or removing twice.
     */
    private void refreshTabs() {
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
            tabTitles.add(getResources().getString(R.string.statistics_tab_staff));
            // Fragments receive the alias only when created; later choices are broadcast as event
            // 17 and the fragments are not recreated.
            fragments.add(StatisticsAttendFragment.getInstance(currentAliasId, 2));
            tabTitles.add(getResources().getString(R.string.statistics_tab_student));
            fragments.add(StatisticsAttendFragment.getInstance(currentAliasId, 1));
            tabTitles.add(getResources().getString(R.string.statistics_tab_student_num));
            fragments.add(StatisticsStudentFragment.getInstance(currentAliasId));
        }
        // 总览时在首位加入状态页，否则移除
        if ("0".equals(currentAliasId) && tabTitles.size() < 4) {
            // One status fragment is created and reused every time total mode returns.
            if (statusFragment == null) {
                statusFragment = new StatisticsStatusFragment();
            }
            tabTitles.add(0, getResources().getString(R.string.statistics_tab_status));
            fragments.add(0, statusFragment);
        } else if (!"0".equals(currentAliasId) && 4 == tabTitles.size()) {
            tabTitles.remove(0);
            fragments.remove(0);
        }
        // The array is rebuilt from the list each time, so titles and fragments keep the same
        // order.
        tabTitleArray = tabTitles.toArray(new String[]{});
        if (pagerAdapter != null) {
            pagerAdapter.setData(tabTitleArray, fragments);
            pagerAdapter.notifyDataSetChanged();
        }
    }
    ArrayList<String> tabTitles;

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvMainTitle);
        vp_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // onResume is called by hand on the fragment that becomes visible, because
                // fragments kept offscreen are not recreated.
                fragments.get(position).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected MySchoolPresenter loadPresenter() {
        return new MySchoolPresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left_title:
                finish();
                break;
            case R.id.txt_main_title:
                tvMainTitle.setSelected(true);
                showSchoolChooser();
                break;
        }
    }

    private void showSchoolChooser() {
        // The chooser is built only once, on first use. For two schools, items 0 and 1 are the
        // schools, keyed by schoolId, and item 2 is the total with alias "0". setSelected(2) then
        // matches the starting alias.
        if(chooseItems == null) {
            chooseItems = new ArrayList<>();
            if(schoolList != null) {
                for (int i = 0; i < schoolList.size(); i++) {
                    chooseItems.add(new SingleObject(i, schoolList.get(i).schoolId, schoolList.get(i).shortName));
                }
            }
            chooseItems.add(new SingleObject(chooseItems.size(), "0", getResources().getString(R.string.statistics_title_total)));

            chooseDialog = new PopDownChooseDialog(this);
            chooseDialog.setOnChangeResultListener(new PopDownChooseDialog.OnChangeResultListener() {
                @Override
                public void onChange(SingleObject value) {
                    // Choosing the alias already shown is ignored, so the tabs are not rebuilt and
                    // no event is posted.
                    if (!currentAliasId.equals(value.aliasId)) {
                        tvMainTitle.setText(value.value);
                        currentAliasId = value.aliasId;
                        refreshTabs();
                        // refresh data
                        EventBusUtils.post(new MyEvent(17, currentAliasId));
                    }
                }

                @Override
                public void onDismiss() {
                    // Clears the selected state that the title got when the chooser opened.
                    tvMainTitle.setSelected(false);
                }
            });
            chooseDialog.setData(chooseItems);
            chooseDialog.setSelected(chooseItems.size() - 1);
        }
        chooseDialog.show(tvMainTitle);
    }
}
