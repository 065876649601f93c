/*
 * Shows the discovery screen: a toolbar, a scrollable tab strip and a pager with one article-list
 * page per column. columnList and fragmentList are handed to the pager adapter, so each column is
 * added at the same index in both lists and the adapter is notified afterwards. The first lazy
 * load puts a fixed recommend column with an empty id at index 0 and then asks the presenter for
 * more columns, which onGetDataSuccess appends. An event of type 2 trims back to that first column
 * and fetches again. Reselecting a tab and the more button's column picker both act on the pager's
 * current page.
 */
package com.rallato.hibaby.ui.discovery;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.discovery.adapter.DiscoveryPagerAdapter;
import com.rallato.hibaby.ui.discovery.object.ArticalColumnObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发现
 */
@Layout(R.layout.fragment_discovery_home)
public class DiscoveryHomeFragment extends MVPBaseFragment<DiscoveryHomePresenter> implements DiscoveryHomeContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivMore)
    ImageView ivMore;

    /**
     * Columns in tab order; entry i belongs to the page at fragmentList index i and pager position
     * i.
     */
    private ArrayList<ArticalColumnObject> columnList;
    private ArrayList<MVPBaseFragment> fragmentList;
    private DiscoveryPagerAdapter pagerAdapter;
    /**
     * Created on the first tap of the more button and reused for every later tap.
     */
    private PopChooseColumnDialog chooseColumnDialog = null;

    @Override
    protected void initData() {
        toolbar.setLeftTitleVisible(false);
        toolbar.setMainTitle(getResources().getString(R.string.home_tab_discover));
        toolbar.setRightTitleDrawable(R.drawable.nav_search);

        tl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first color is for unselected tab text and the second for the selected tab.
        tl_tab.setTabTextColors(
                ContextCompat.getColor(mContext, R.color.color_333333),
                ContextCompat.getColor(mContext, R.color.color_light_green));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.color_light_green));

        columnList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // The adapter gets these same list instances, so adds and removes made here change the
        // pages once notifyDataSetChanged runs.
        pagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager(), columnList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab strip follows the pages the adapter reports.
        tl_tab.setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(DiscoverySearchActivity.class);
            }
        });
        // Only reselection does anything: tapping the tab that is already shown reloads that page
        // through refresh.
        tl_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refresh();//刷新数据
            }
        });
    }

    @Override
    @OnClick({R.id.ivMore})
    public void onClick(View view) {
        // Taps that DoubleClickManager reports as too fast are dropped.
        if (DoubleClickManager.getInstance().isFastClick(view)) {
            return;
        } else {
            switch (view.getId()) {
                case R.id.ivMore:
                    if (chooseColumnDialog == null) {
                        chooseColumnDialog = new PopChooseColumnDialog(getActivity());
                        chooseColumnDialog.setOnChangeResultListener(new PopChooseColumnDialog.OnChangeResultListener() {
                            @Override
                            public void onChange(int position) {
                                // The dialog reports an index into columnList, which is also the
                                // pager position.
                                viewPager.setCurrentItem(position);
                            }
                        });
                    }
                    chooseColumnDialog.show(ivMore);
                    // Needs the current pager index to be valid in columnList; lazyLoad adds the
                    // recommend column first so the list is normally not empty.
                    chooseColumnDialog.setData(columnList.get(viewPager.getCurrentItem()).columnId,columnList);
                    break;
            }
        }
    }

    @Override
    protected DiscoveryHomePresenter loadPresenter() {
        return new DiscoveryHomePresenter();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void onGetDataSuccess(ArrayList<ArticalColumnObject> data) {
        // A null result adds nothing; each column is appended after the existing ones with a list
        // page for its id, so the recommend column stays at index 0.
        if (data != null) {
            for (ArticalColumnObject object : data) {
                columnList.add(object);
                fragmentList.add(DiscoveryListFragment.getInstance(object.columnId));
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The recommend column has an empty id, and its list page is created with the same empty
        // id.
        columnList.add(new ArticalColumnObject("", getResources().getString(R.string.discovery_txt_recommend)));
        fragmentList.add(DiscoveryListFragment.getInstance(""));//推荐
        pagerAdapter.notifyDataSetChanged();
        // The columns fetched here are appended by onGetDataSuccess after the recommend column.
        mPresenter.getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEventSwichSchool(MyEvent event) {
        // Only event type 2 is handled; other types are ignored.
        switch (event.enventType) {
            case 2:
                if (columnList == null || columnList.size() <= 0) {
                    return;
                }
                // Keeps index 0 (the recommend column) and drops every later column and page, e.g.
                // 5 columns become 1. With a single column there is nothing to drop.
                if (columnList.size() > 1) {
                    List<ArticalColumnObject> subColumnList = columnList.subList(1, columnList.size());
                    columnList.removeAll(subColumnList);
                    List<MVPBaseFragment> subFragmentList = fragmentList.subList(1, fragmentList.size());
                    fragmentList.removeAll(subFragmentList);
                    pagerAdapter.notifyDataSetChanged();
                }
                // The refetched columns are appended again after the recommend column.
                mPresenter.getData();
                break;
        }
    }

    public void refresh() {
        // Skips the call before initData has run or when the pager index is past the list. The
        // cast holds because every page added in this class is a DiscoveryListFragment.
        if (viewPager != null && fragmentList != null && viewPager.getCurrentItem() < fragmentList.size()) {
            ((DiscoveryListFragment) fragmentList.get(viewPager.getCurrentItem())).refresh();
        }
    }
}
