/*
 * Builds a tabbed screen of NewsFragment lists, adding a tab only for each submenu permission the
 * current user holds. Tab titles and fragments are appended to two lists in the same order, so
 * page index i always matches titles[i], and the toolbar title follows the selected page.
 */
package com.rallato.hibaby.ui.news;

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

@Layout(R.layout.activity_approval_home)
public class NewsHomeActivity extends MVPBaseActivity<BasePresenter> {

    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    private BasePagerAdapter pagerAdapter;
    private ArrayList<MVPBaseFragment> fragments;
    private String[] titles;
    private int type =0;
    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        bindTitle(toolbar);
        tl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_tab.setTabTextColors(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_light_green));
        //设置tab下面显示的选择框的颜色
        tl_tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_light_green));
        fragments = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        // With both permissions the tabs are the news list (type 4) followed by the announcement
        // list (type 1); with neither permission, the pager has no pages.
        if (UserManager.getInstance().hasPermission("press_notice_press_submenu")){
            strings.add(getResources().getString(R.string.news_menu_news));
            fragments.add(NewsFragment.getInstance(4));
        }
        if (UserManager.getInstance().hasPermission("press_notice_notice_submenu")){
            strings.add(getResources().getString(R.string.news_menu_announce));
            fragments.add(NewsFragment.getInstance(1));
        }

        // Kept as a field because onPageSelected looks up the toolbar title by page position.
        titles = strings.toArray(new String[0]);

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), titles, fragments);
        vp_pager.setAdapter(pagerAdapter);
        tl_tab.setupWithViewPager(vp_pager);
        // Guards the case of no permitted tabs; onPageSelected needs no such check, since it only
        // reports positions of existing pages, which match titles one for one.
        if (titles.length > 0) {
            toolbar.setMainTitle(titles[0]);
        }
    }

    @Override
    protected void initEvent() {
        // Keeps the toolbar title on the selected tab, for example moving to page 1 shows
        // titles[1].
        vp_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                toolbar.setMainTitle(titles[position]);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 用来区分父布局中的view，不用来区分子view,比如adapter上的
     */
    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
