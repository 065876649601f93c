/*
 * Shows reminder lists in swipeable tabs. initData sets the toolbar title and styles the
 * TabLayout, then adds one tab for each of two permissions the current user holds. Titles and
 * RemindFragments are collected in matching order and handed to a BasePagerAdapter on the
 * ViewPager, which the TabLayout then follows.
 */
package com.rallato.hibaby.ui.remind;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.BasePagerAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.UserManager;

import java.util.ArrayList;

@Layout(R.layout.activity_homework_detail)
public class RemindHome1Activity extends MVPBaseActivity<BasePresenter> {


    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;

    //声明适配器
    private BasePagerAdapter pagerAdapter;

    //声明要显示的fragment
    private ArrayList<MVPBaseFragment> fragments;

    //声明要显示的标题
    private String[] tabTitles;

    private int remindType = 0;

    @Override
    protected void initData() {
        remindType = getIntent().getIntExtra("type",0);
        toolbar.setMainTitle(getResources().getString(R.string.remind_title));
        bindTitle(toolbar);

        //进行初始化TabLayout
        tl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first color is used for unselected tab text and the second for the selected tab.
        tl_tab.setTabTextColors(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_light_green));
        //设置TabLayout显示的颜色
        tl_tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_light_green));
        fragments = new ArrayList<>();
        //进行数据初始化,默认情况下要显示的标题是没有集合数据的
        ArrayList<String> listTitle = new ArrayList<>();
        // A title and a fragment are always added together, so index i of tabTitles matches
        // fragment i. A user with neither permission gets a pager with no tabs.
        if (UserManager.getInstance().hasPermission("press_notice_press_submenu")) {
            listTitle.add(getResources().getString(R.string.remind_tab_pending));
            // The two tabs get separate fragments, told apart only by the int passed to
            // getInstance: 1 here and 2 for the second tab.
            RemindFragment remindFragmentUndo = RemindFragment.getInstance(1);
            fragments.add(remindFragmentUndo);
        }
        if (UserManager.getInstance().hasPermission("press_notice_notice_submenu")) {
            listTitle.add(getResources().getString(R.string.remind_tab_expired));
            RemindFragment remindFragmentDone = RemindFragment.getInstance(2);
            fragments.add(remindFragmentDone);
        }

        // A zero-length array argument makes toArray return a new String[] sized to the list.
        tabTitles = listTitle.toArray(new String[0]);
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        vp_pager.setAdapter(pagerAdapter);
        //将TabLayout 和ViewPager联系起来
        tl_tab.setupWithViewPager(vp_pager);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
