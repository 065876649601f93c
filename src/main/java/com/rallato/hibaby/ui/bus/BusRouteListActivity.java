/*
 * Lists the routes available to one machine, lets the user select and start one, then opens the
 * route map for it. The selection lives in selectedRouteId and selectedRouteName. A fresh list
 * selects its first route, tapping a row changes the selection, and the adapter reads it back
 * through getSelectId. The bottom action starts the selected route through the presenter.
 * onStartSuccess then posts an event and opens BusRouteMapActivity with that id and name.
 */
package com.rallato.hibaby.ui.bus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.bus.item.BusMachineRouteItem;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 班车的可用路线
 */
@Layout(value = R.layout.activity_recycler_list, pageName = "校车路线列表")
public class BusRouteListActivity extends MVPBaseActivity<BusRouteListPresenter> implements BusRouteListContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * selectedRouteId starts empty and holds the route the bottom action will start; its name goes
     * to the map screen as the title.
     */
    private String machineId, selectedRouteId = "", selectedRouteName = "";
    private SimpleAdapter adapter;
    private ArrayList<BusRouteObject> routes;

    @Override
    protected void initData() {
        machineId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.bus_route_title));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The route list is fetched whole, so load-more stays off and onLoadMore does nothing.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        routes = new ArrayList<>();
        adapter = new SimpleAdapter(routes, BusMachineRouteItem.class);
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        mPresenter.getData(machineId);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(machineId);
            }

            @Override
            public void onLoadMore() {

            }
        });


        // The adapter calls this listener for row taps, the detail link and the bottom button, and
        // asks it for the current selection and the row count.
        adapter.setExcessiveData(new BusMachineRouteItem.OnExcessiveListener() {
            @Override
            public void onBottomClick() {
                // Starts whichever route is selected at that moment, which is an empty id when the
                // last load returned no routes.
                mPresenter.startRoute(selectedRouteId);
            }

            @Override
            public void onItemClick(BusRouteObject object) {
                selectedRouteId = object.routeId;
                selectedRouteName = object.routeName;
                // Redraws every row so each one reads getSelectId again and shows the new
                // selection.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDetailClick(BusRouteObject object) {
                Bundle bundle = new Bundle();
                bundle.putString("id", object.routeId);
                // Opens the detail screen for a route id with source 1; the history screen sends a
                // record id with source 3.
                bundle.putInt("source",1);
                launchActivity(BusRouteDetailActivity.class,false,bundle);
            }

            @Override
            public String getSelectId() {
                return selectedRouteId;
            }

            @Override
            public int getCount() {
                // The count comes from the same routes list the adapter was built with.
                return routes.size();
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BusRouteListPresenter loadPresenter() {
        return new BusRouteListPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<BusRouteObject> datas) {
        // Each successful load replaces the whole list; this screen has no paging.
        routes.clear();
        if (datas != null)
            routes.addAll(datas);

        // A non-empty list always selects its first route, discarding any earlier choice; an empty
        // list clears the id but keeps the last name.
        if (routes.size() > 0) {
            selectedRouteId = routes.get(0).routeId;
            selectedRouteName = routes.get(0).routeName;
        } else {
            selectedRouteId = "";
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDataFail() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

    }

    @Override
    public void onStartSuccess() {
        // The event is posted before the map opens. The id and name passed on come from the
        // current selection, not from the start reply.
        EventBusUtils.post(new MyEvent<>(32));
        Bundle bundle = new Bundle();
        bundle.putString("id", selectedRouteId);
        bundle.putString("title", selectedRouteName);
        launchActivity(BusRouteMapActivity.class, true, bundle);
    }
}
