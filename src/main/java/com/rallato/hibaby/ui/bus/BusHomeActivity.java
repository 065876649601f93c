/*
 * Lists bus routes in a pull-to-refresh list, opens a route's map screen when a row is tapped, and
 * offers a QR scanner from the toolbar's right icon. A scan result opens a route list screen.
 * Routes are requested from the presenter on setup, on every resume, on pull-down and when a
 * MyEvent of type 32 is posted, and each reply replaces the whole list. The activity listens on
 * the event bus from onStart until onDestroy.
 */
package com.rallato.hibaby.ui.bus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.bus.item.BusRouteItem;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

@Layout(value = R.layout.activity_recycler_list, pageName = "校车首页")
public class BusHomeActivity extends MVPBaseActivity<BusHomePresenter> implements BusHomeContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private SimpleAdapter adapter;
    /**
     * The same list instance the adapter was given, so it is cleared and refilled in place rather
     * than replaced. Item clicks index into it by position.
     */
    private ArrayList<BusRouteObject> routes;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bus_title));
        toolbar.setRightTitleDrawable(R.drawable.saoyisao);
        bindTitle(toolbar);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        // Only pull-to-refresh is enabled, which is why onLoadMore below is left empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        routes = new ArrayList<>();
        adapter = new SimpleAdapter<>(routes, BusRouteItem.class);
        recyclerView.setAdapter(adapter);

        // The empty view shows while routes holds nothing, including after a null reply.
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);

        mPresenter.getData();
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QrConfig option = new QrConfig.Builder()
                        .setDesText("")                             //扫描框下文字
                        .setShowDes(false)                          //是否显示扫描框下面文字
                        .setShowLight(false)                        //显示手电筒按钮
                        .setShowTitle(true)                   //显示标题
                        .setShowAlbum(false)                        //显示从相册选择按钮
                        .setCornerColor(getResources().getColor(R.color.color_light_green))     //设置扫描框颜色
                        .setLineColor(getResources().getColor(R.color.color_light_green))            //设置扫描线颜色
                        .setLineSpeed(3000)        //设置扫描线速度
                        .setScanType(1)         //设置扫码类型
                        .setScanViewType(1)  //设置扫描框类型
                        .setCustombarcodeformat(13)    //设置自定义条码格式
                        .setPlaySound(false)                       //是否扫描成功后bi~的声音
                        .setDingPath(R.raw.qrcode)                 // 设置提示音
                        .setIsOnlyCenter(true)                      //是否只识别框中内容
                        .setTitleText(getResources().getString(R.string.qr_title))     //设置Tilte文字
                        .setTitleBackgroudColor(R.color.white_color)       //设置标题栏背景颜色
                        .setTitleTextColor(getResources().getColor(R.color.color_333333))       //设置Title文字颜色
                        .create();
                // The decoded text goes to the presenter, and any follow-up comes back through
                // onScanSuccess.
                QrManager.getInstance().init(option).startScan(BusHomeActivity.this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String qrCode) {
                        mPresenter.scan(qrCode);
                    }
                });
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row data is read from routes at the tapped position and passed to the map screen
                // as "id" and "title".
                Bundle extras = new Bundle();
                extras.putString("id", routes.get(position).routeId);
                extras.putString("title", routes.get(position).routeName);
                launchActivity(BusRouteMapActivity.class, false, extras);
            }
        });
    }

    @Override
    protected BusHomePresenter loadPresenter() {
        return new BusHomePresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<BusRouteObject> list) {
        this.routes.clear();
        // A null reply just leaves routes empty, so the empty view shows. Both loading indicators
        // are stopped either way.
        if (list != null) {
            this.routes.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDataFail() {
        // On failure the old routes stay on screen and only the loading indicators are stopped.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onScanSuccess(String result) {
        Bundle extras = new Bundle();
        // The scanned text itself is passed as "id" to the route list screen.
        extras.putString("id", result);
        launchActivity(BusRouteListActivity.class, false, extras);
    }

    @Subscribe
    public void onEventBus(MyEvent event) {
        // Only event type 32 triggers a reload; other events are ignored.
        if (32 == event.enventType) {
            mPresenter.getData();
        }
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings the routes up to date after returning from another
        // screen.
        mPresenter.getData();
    }
}
