/*
 * Shows the work and family home screen: a banner carousel as the first header of a
 * pull-to-refresh list, followed by a four-column grid of menu groups. The presenter's
 * getBannerList and getData are called on the first lazy load, on each reLoad and on each pull to
 * refresh. They fill banners and menuGroups through the view callbacks, each of which also ends
 * the refresh. Toolbar icons open the school page, a QR scanner whose result goes to attendByScan,
 * and search. A group's more button opens WorkEditActivity, whose event 18 after a save makes this
 * fragment fetch the menu groups again.
 */
package com.rallato.hibaby.ui.work;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.WorkHomeAdapter;
import com.rallato.hibaby.bean.BannerObject;
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.BaseActivity;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.widget.BannerCycleView;
import com.rallato.hibaby.common.widget.HeaderGridSpaceItemDecoration;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.attend.ClassAttendActivity;
import com.rallato.hibaby.ui.attend.EmployeeAttendActivity;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.introduction.SchoolIntroductionActivity;
import com.rallato.hibaby.ui.search.SearchHomeActivity;
import com.rallato.hibaby.ui.statistics.MySchoolActivity;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 工作和家庭
 */

@Layout(R.layout.fragment_work)
public class WorkFragment extends MVPBaseFragment<WorkPresenter> implements WorkContact.View {


    @BindView(R.id.ivSchool)
    ImageView ivSchool;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.txt_main_title)
    TextView tvMainTitle;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    public static final int REQUEST_SCAN = 16;


    WorkHomeAdapter adapter;
    BannerCycleView bannerView;


    /**
     * Filled in place by onGetMenuSuccess; the adapter is built on this same list.
     */
    private ArrayList<ExpandGroupItemEntity<SingleObject,HomeMenuObject>> menuGroups;
    /**
     * Banner data, refilled in place and handed to bannerView on each success.
     */
    private ArrayList<BannerObject> banners;

    private SchoolObject school;

    @Override
    protected void initData() {

        // The school name is only shown when UserManager has a user.
        if( UserManager.getInstance().getUser() != null )
            tvMainTitle.setText(UserManager.getInstance().getSchoolName());


        final UserObject user = UserManager.getInstance().getUser();
        // The school switcher shows when the user holds the visit_home_page_total permission or
        // belongs to more than one school.
        ivSchool.setVisibility( UserManager.getInstance().hasPermission("visit_home_page_total") || (user != null && user.schoolCount > 1) ? View.VISIBLE : View.GONE );

        // 设置Grid布局
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // XRecyclerView positions include its own rows, so any header, footer, refresh or empty
        // row spans all four columns. Other positions are shifted by the header count plus one to
        // reach the adapter. For example, with one header, position 4 maps to adapter position 2,
        // which spans fully only if pinned.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                final XRecyclerView.WrapAdapter wrapper = recyclerView.getWrapAdapter();

                if( wrapper != null )
                {
                    return !wrapper.isHeader(position) && !wrapper.isFooter(position) && !wrapper.isRefreshHeader(position) && !wrapper.isEmptyView(position) ? (adapter.isPinnedPosition(position - wrapper.getHeadersCount() - 1) ? layoutManager.getSpanCount() : 1) : layoutManager.getSpanCount();
                }
                else {
                    // Without the wrapper, positions map straight to the adapter, and only pinned
                    // rows span the full width.
                    return adapter.isPinnedPosition(position) ? layoutManager.getSpanCount() : 1;
                }
            }
        });

        recyclerView.addItemDecoration(new HeaderGridSpaceItemDecoration(mContext, 3, 0, 1, 0));
        // Paging is off, which is why onLoadMore is left empty.
        recyclerView.setLoadingMoreEnabled(false);
        bannerView = new BannerCycleView(mContext);
        banners = new ArrayList<>();
        // The banner sits in the list as a header view, so it scrolls away with the grid.
        recyclerView.addHeaderView(bannerView);


        menuGroups = new ArrayList<>();
        adapter = new WorkHomeAdapter( menuGroups );
        recyclerView.setAdapter(adapter);
        recyclerView.setCustomLayoutManager(layoutManager);


        // For a single-school user without the totals permission and with no school object yet, an
        // empty SchoolObject is created and stored back through UserManager.
        school = user != null ? user.schoolObject : null;
        if( user != null && 1 == user.schoolCount && !UserManager.getInstance().hasPermission("visit_home_page_total") && school == null)
        {
            user.schoolObject = new SchoolObject();
            school = user.schoolObject;
            UserManager.getInstance().setUser(user);
         }
    }

    @Override
    protected void initEvent() {

        setOnCustomClickListener(ivSchool);
        setOnCustomClickListener(ivScan);
        setOnCustomClickListener(ivSearch);

        bannerView.setOnItemClickListener(new OnItemClickListener<BannerObject>() {
            @Override
            public void onItemClick(BannerObject item, View view, int position) {
                final Bundle bundle = new Bundle();

                // Banner types 1 to 4 open the school introduction, class attendance, employee
                // attendance with type 1, or a web page at adUrl; any other type does nothing.
                switch (item.type)
                {
                    case 1:

                        launchActivity(SchoolIntroductionActivity.class);
                        break;
                    case 2:

                        launchActivity(ClassAttendActivity.class);
                        break;
                    case 3:

                        bundle.putInt("type", 1);
                        launchActivity(EmployeeAttendActivity.class, false, bundle);
                        break;
                    case 4:
                        bundle.putString("url", item.adUrl);
                        launchActivity(WebActivity.class, false, bundle);
                        break;
                }
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both requests run on refresh, and whichever callback arrives first ends the
                // refresh indicator.
                mPresenter.getBannerList();
                mPresenter.getData();
            }

            @Override
            public void onLoadMore() {
            }
        });


        adapter.setOnItemClickListener(new OnItemClickListener<HomeMenuObject>() {
            @Override
            public void onItemClick(HomeMenuObject item, View view, int position) {
                // Null items are ignored.
                if (item == null)
                    return;

                // The more button opens the editor for this item's type, which WorkEditActivity
                // reads from the "type" extra.
                if (view.getId() == R.id.ivMore) {
                    final Bundle bundle = new Bundle();
                    bundle.putInt("type", item.type);
                    launchActivity(WorkEditActivity.class, false, bundle);
                } else {
                    // Other taps launch the item itself; the host activity must be a BaseActivity
                    // for the cast to succeed.
                    item.launch((BaseActivity) getActivity());
                }

            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

        switch (view.getId())
        {
            case R.id.ivSchool:

                final Bundle bundle = new Bundle();
                bundle.putInt("type", 2);

                launchActivity(MySchoolActivity.class, false, bundle);
                break;
            case R.id.ivScan:

                final QrConfig qrConfig = new QrConfig.Builder()
                        .setDesText("")//扫描框下文字
                        .setShowDes(false)//是否显示扫描框下面文字
                        .setShowLight(false)//显示手电筒按钮
                        .setShowTitle(true)//显示Title
                        .setShowAlbum(false)//显示从相册选择按钮
                        .setCornerColor(getResources().getColor(R.color.color_light_green))//设置扫描框颜色
                        .setLineColor(getResources().getColor(R.color.color_light_green))//设置扫描线颜色
                        .setLineSpeed(3000)//设置扫描线速度
                        .setScanType(1)//设置扫码类型
                        .setScanViewType(1)//设置扫描框类型
                        .setCustombarcodeformat(13)//设置自定义条码格式
                        .setPlaySound(false)//是否扫描成功后bi~的声音
                        .setDingPath(R.raw.qrcode)//设置提示音
                        .setIsOnlyCenter(true)//是否只识别框中内容
                        .setTitleText(getResources().getString(R.string.qr_title) )//设置Tilte文字
                        .setTitleBackgroudColor(R.drawable.toolbar_background)//设置状态栏颜色
                        .setTitleTextColor(getResources().getColor(R.color.color_333333))//设置Title文字颜色
                        .create();
                // Starts the scanner with the config above and hands each decoded string to
                // attendByScan on the presenter.
                QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {

                        mPresenter.attendByScan( result );
                    }
                });
                break;
            case R.id.ivSearch:
                launchActivity(SearchHomeActivity.class);
                break;
        }
    }

    @Override
    protected WorkPresenter loadPresenter() {
        return new WorkPresenter();
    }

    @Override
    public void onGetMenuSuccess(ArrayList<ExpandGroupItemEntity<SingleObject,HomeMenuObject>> groupItems) {
        // Ends any refresh, then swaps in the new groups in place so the adapter sees them on the
        // full refresh.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        menuGroups.clear();
        menuGroups.addAll( groupItems );

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBannerSuccess(ArrayList<BannerObject> beans) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();


        banners.clear();
        banners.addAll(beans);

        bannerView.setData( banners );
    }

    @Override
    public void onFail() {
        // A failure only stops the refresh and load indicators; the current contents stay.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Subscribe
    public void onEventMainThread(MyEvent event) {

        // Event 18 is posted by WorkEditActivity after a successful sort. Only the menu groups are
        // reloaded, not the banners.
        if (18 == event.enventType) {
            mPresenter.getData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart until onDestroy, so events that arrive while the
        // fragment is paused or stopped are still delivered.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();

        // The first visible load fetches both banners and menus.
        mPresenter.getBannerList();
        mPresenter.getData();
    }

    @Override
    public void reLoad() {
        // A reload also refreshes the school name in the title and marks it selected.
        super.reLoad();

        mPresenter.getBannerList();
        mPresenter.getData();

        tvMainTitle.setText(UserManager.getInstance().getSchoolName());
        tvMainTitle.setSelected(true);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Stops banner cycling while paused, then calls onStop on every model the presenter keeps
        // in mModels.
        if( bannerView != null )
            bannerView.stop();

        if (mPresenter != null && mPresenter.mModels != null) {
            for (Object key : mPresenter.mModels.keySet()) {
               mPresenter.mModels.get(key).onStop();
            }
        }
    }
}
