/*
 * Shows one bus's history records for a calendar month, with pull-to-refresh, load-more and a
 * month picker on the toolbar. initData reads the bus id from the intent, sets the range to the
 * current month and requests page 1. Every later request, whether from refresh, load-more or
 * picking a month, reuses the busId, pageIndex, startDate and endDate fields.
 * BusRouteHistoryPresenter answers through onGetDataSuccess, which replaces the list on page 1 and
 * appends otherwise, or through onGetDataFail. Tapping a record opens BusRouteDetailActivity for
 * that record.
 */
package com.rallato.hibaby.ui.bus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.ui.bus.item.BusRouteHistoryItem;
import com.rallato.hibaby.ui.bus.object.BusRouteHistoryObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(value = R.layout.activity_recycler_list, pageName = "路线的历史记录")
public class BusRouteHistoryActivity extends MVPBaseActivity<BusRouteHistoryPresenter> implements BusRouteHistoryContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private String busId = "";
    private SimpleAdapter adapter;
    private ArrayList<BusRouteHistoryObject> records;
    /**
     * Page to request next; while it is 1 a successful reply replaces the rows, and higher values
     * append.
     */
    private int pageIndex = 1;
    /**
     * First and last day of the month shown, sent as strings with every request.
     */
    private CustomDate startDate, endDate;


    @Override
    protected void initData() {
        busId = getIntent().getStringExtra("id");
        // The current date is turned into the first day of its month, and the last day is derived
        // from that first day, so both bounds fall in the same month.
        startDate = RefreshDateUtil.getFirstDayOfCurrentMonth(new CustomDate().toString());
        endDate = RefreshDateUtil.getLastDayOfCurrentMonth(startDate.toString());

        toolbar.setMainTitle(DateUtils.formatToMY(startDate.toString()));
        toolbar.setRightTitleDrawable(R.drawable.ic_nav_calendar);
        bindTitle(toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Load-more starts off; onGetDataSuccess turns it on only when the server reports a next
        // page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        records = new ArrayList<>();
        adapter = new SimpleAdapter(records, BusRouteHistoryItem.class);
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        mPresenter.getData(busId,pageIndex,startDate.toString(),endDate.toString());
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 so that onGetDataSuccess clears the old rows
                // before adding new ones.
                pageIndex = 1;
                mPresenter.getData(busId,pageIndex,startDate.toString(),endDate.toString());
            }

            @Override
            public void onLoadMore() {
                // The counter moves ahead before the request, so onGetDataSuccess sees a value
                // above 1 and appends the rows.
                pageIndex++;
                mPresenter.getData(busId,pageIndex,startDate.toString(),endDate.toString());
            }
        });

        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // The clicked row's record id goes under "id" with source 3, while the route list
                // sends route ids with source 1.
                bundle.putString("id",records.get(position).recordId);
                bundle.putInt("source",3);
                launchActivity(BusRouteDetailActivity.class,false,bundle);
            }
        });
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker and its listener are built on the first click only and reused on
                // later clicks.
                if (datePicker == null) {
                    datePicker = new ChooseDateWheel(BusRouteHistoryActivity.this, getResources().getString(R.string.me_birthday));
                    datePicker.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            // Any picked day is reduced to its month. For example, a day in
                            // mid-month gives a range from that month's first to its last day, and
                            // the list restarts at page 1.
                            CustomDate selectDate = new CustomDate(year, month, day);
                            startDate = RefreshDateUtil.getFirstDayOfCurrentMonth(selectDate.toString());
                            endDate = RefreshDateUtil.getLastDayOfCurrentMonth(startDate.toString());
                            toolbar.setMainTitle(DateUtils.formatToMY(startDate.toString()));
                            pageIndex = 1;
                            mPresenter.getData(busId, pageIndex, startDate.toString(), endDate.toString());
                        }
                    });
                }
                // Day display is switched off before each show; onChange reduces whatever it
                // receives to a whole month anyway.
                datePicker.setDayDisplay(false);
                datePicker.show(view);
            }
        });
    }

    /**
     * Created lazily in the toolbar click handler and kept for later clicks.
     */
    ChooseDateWheel datePicker;

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected BusRouteHistoryPresenter loadPresenter() {
        return new BusRouteHistoryPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<BusRouteHistoryObject> datas, boolean hasNextPage) {
        // On page 1 the old rows are dropped first. A null list leaves the rows empty on page 1
        // and unchanged on later pages.
        if (1 == pageIndex)
            records.clear();
        if (datas != null)
            records.addAll(datas);
        adapter.notifyDataSetChanged();
        // Both indicators are stopped because this one callback ends refresh and load-more
        // requests alike.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // hasNextPage decides whether load-more stays available after this page.
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail() {
        // A failure stops the indicators and steps a later page back, so the next load-more asks
        // for the same page again. The existing rows are kept.
        if (pageIndex > 1)
            pageIndex--;
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
