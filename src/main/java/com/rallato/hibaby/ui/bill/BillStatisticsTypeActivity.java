/*
 * Shows bill totals grouped by bill type for a date range, in a pull-to-refresh list with a
 * summary header. One BillCountRequest holds the book id, begin, end and timeType. initData seeds
 * it with the current year and asks the presenter for data. Swiping down or up shifts the range
 * through RefreshDateUtil and asks again, and the filter screen can replace the request outright.
 * Each response lands in onGetListSuccess, which updates the swipe tips, the header totals and the
 * typeList the adapter renders; tapping a row opens BillHomeActivity for that type.
 */
package com.rallato.hibaby.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.widget.BillHeaderView;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.refreshlayout.SwipeRefreshLayout;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnLoadMoreListener;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnRefreshListener;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicLoadMoreFooterView;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicRefreshHeaderView;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.item.BillStatisticsTypeItem;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByTypeObject;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

@Layout(R.layout.activity_bill_statistics_list)
public class BillStatisticsTypeActivity extends MVPBaseActivity<BillStatisticsTypePresenter> implements BillStatisticsTypeContact.View{

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.swipe_target)
    XRecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swipe_refresh_header)
    ClassicRefreshHeaderView layoutRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView layoutRefreshFooter;

    /**
     * Renders typeList as BillStatisticsTypeItem rows and must be notified after typeList changes.
     */
    private SimpleAdapter adapter;
    /**
     * Shared query state. Refresh, load-more and the filter result all rewrite this object, and it
     * is passed on to the presenter, the header view and the screens opened from here.
     */
    private BillCountRequest request;
    private BillHeaderView headerView;
    /**
     * The adapter was built on this exact list, so it is cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<BillTypeObject> typeList;
    /**
     * The last response; it stays null when the presenter delivers no data.
     */
    private BillStatisticsByTypeObject statisticsObject;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_txt_statistics_type));
        bindTitle(toolbar);

        LinearLayoutManager manager = new LinearLayoutManager(BillStatisticsTypeActivity.this);
        recyclerView.setLayoutManager(manager);
        // Paging to other date ranges goes through mSwipeRefreshLayout's listeners in initEvent,
        // not through the list's own load-more.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        typeList = new ArrayList<>();
        adapter = new SimpleAdapter(typeList, BillStatisticsTypeItem.class);
        recyclerView.setAdapter(adapter);

        // The inflated empty layout gets the bill-specific image and is handed to the list to show
        // when it has no rows.
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_error);
        ivEmpty.setImageResource(R.drawable.ic_bill_empty);
        recyclerView.setEmptyView(emptyView);

        request = new BillCountRequest();
        request.bookId = UserManager.getInstance().getBookId();

        // The default range is the whole year that contains today: begin is its first day and end
        // its last day.
        CustomDate date = new CustomDate();
        request.begin = RefreshDateUtil.getFistDayOfCurrentYear(date.toString()).toString();
        request.end = RefreshDateUtil.getLastDayOfCurrentYear(new CustomDate().toString()).toString();
        // onGetListSuccess uses headerView, which is only created just below this call.
        mPresenter.getList(request);

        headerView = new BillHeaderView(mContext);
        headerView.setBillCountRequest(request);
        recyclerView.addHeaderView(headerView);
    }

    @Override
    protected void initEvent() {
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Index 0 of the returned pair is the new begin and index 1 the new end, derived
                // from the current bounds and timeType for the swipe-down direction.
                String[] headerDate = RefreshDateUtil.getHeaderDate(request.begin, request.end, request.timeType);
                request.begin = headerDate[0];
                request.end = headerDate[1];
                mPresenter.getList(request);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same as refresh, but RefreshDateUtil derives the range for the swipe-up
                // direction.
                String[] footerDate = RefreshDateUtil.getFooterDate(request.begin, request.end, request.timeType);
                request.begin = footerDate[0];
                request.end = footerDate[1];
                mPresenter.getList(request);
            }
        });

        headerView.setOnHeaderClickListener(new BillHeaderView.OnHeaderClickListener() {
            @Override
            public void onFilterClick() {
                Bundle bundle = new Bundle();
                // The filter screen starts from the current request, and its result comes back to
                // onActivityResult under request code 1.
                bundle.putSerializable("object", request);
                launchActivityForResult(BillFilterActivity.class, bundle, 1);
            }
        });

        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Extras carry the tapped type under "object", the active request under "filter",
                // and a source value of 1.
                bundle.putInt("source", 1);
                bundle.putSerializable("object", (Serializable) typeList.get(position));
                bundle.putSerializable("filter", request);
                launchActivity(BillHomeActivity.class, false, bundle);
            }
        });
    }

    @Override
    protected BillStatisticsTypePresenter loadPresenter() {
        return new BillStatisticsTypePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a filter result (request code 1) confirmed with RESULT_OK is handled; anything else
        // leaves the current request as it is.
        if (1 != requestCode || Activity.RESULT_OK != resultCode) return;

        // The returned request replaces the shared one entirely, so later swipes, header updates
        // and row taps all use the filter's range and timeType.
        request = (BillCountRequest) data.getSerializableExtra("object");
        // Paging through date ranges only makes sense when the filter has both bounds
        if (TextUtils.isEmpty(request.begin) || TextUtils.isEmpty(request.end)) {
            mSwipeRefreshLayout.setLoadMoreEnabled(false);
            mSwipeRefreshLayout.setRefreshEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
        } else {
            recyclerView.setPullRefreshEnabled(true);
            mSwipeRefreshLayout.setLoadMoreEnabled(true);
            mSwipeRefreshLayout.setRefreshEnabled(true);
        }

        mPresenter.getList(request);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void onGetListSuccess(BillStatisticsByTypeObject result) {
        // The tips are derived from both bounds, so they change only when both are present. With
        // an open range the old tips stay, but swiping is disabled then.
        if (!TextUtils.isEmpty(request.begin) && !TextUtils.isEmpty(request.end)) {
            layoutRefreshHeader.setTips(RefreshDateUtil.getHeaderString(request.begin, request.end, request.timeType));
            layoutRefreshFooter.setTips(RefreshDateUtil.getFooterString(request.begin, request.end, request.timeType));
        }
        headerView.setBillCountRequest(request);
        // Both spinners stop before the null check, so an empty response still ends the swipe
        // animation.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadingMore(false);
        this.statisticsObject = result;
        // On null, the header totals and the list keep their previous contents.
        if (this.statisticsObject == null) return;

        headerView.setData(statisticsObject.total, statisticsObject.inCount, statisticsObject.outCount);
        // Clear then addAll keeps the same list instance the adapter holds; a null typeList in the
        // result leaves the list empty.
        typeList.clear();
        if (result.typeList != null) {
            typeList.addAll(result.typeList);
        }

        adapter.notifyDataSetChanged();
    }
}
