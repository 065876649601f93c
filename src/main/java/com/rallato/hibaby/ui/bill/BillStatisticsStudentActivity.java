/*
 * Lists bill statistics grouped by student for the current book, in a pinned-header expandable
 * tree below a summary header. One BillCountRequest holds the query. initData fills it with the
 * current year and asks the presenter for data. Pull-to-refresh and load-more shift its date
 * window before querying again, and the filter screen can replace it outright. Every result comes
 * back through onGetListSuccess, which updates the tips, the totals and the tree, and tapping a
 * student row opens that student's bills with the same filter.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.widget.BillHeaderView;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderItemDecoration;
import com.rallato.hibaby.common.widget.refreshlayout.SwipeRefreshLayout;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnLoadMoreListener;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnRefreshListener;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicLoadMoreFooterView;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicRefreshHeaderView;
import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerType;
import com.rallato.hibaby.common.widget.treerecycleview.base.BaseRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillDetailStudentObject;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByStudentObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.List;

@Layout(R.layout.activity_bill_statistics_list)
public class BillStatisticsStudentActivity extends MVPBaseActivity<BillStatisticsStudentPresenter>
        implements BillStatisticsStudentContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swipe_refresh_header)
    ClassicRefreshHeaderView layoutRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView layoutRefreshFooter;

    @BindView(R.id.swipe_target)
    XRecyclerView mRecyclerView;
    private BillHeaderView headerView;
    /**
     * Built from the latest result's classList and replaced as a whole on every successful load.
     */
    List<TreeItem> treeItems;
    TreeRecyclerAdapter treeAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
    private BillStatisticsByStudentObject statisticsObject;

    /**
     * The same object is sent to the filter screen and to BillHomeActivity, and is reassigned when
     * the filter screen returns.
     */
    private BillCountRequest countRequest;//查询条件

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_txt_statistics_student));
        bindTitle(toolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        mRecyclerView.setAdapter(treeAdapter);
        // Load-more on the recycler itself stays off; paging by date is done by the
        // SwipeRefreshLayout listeners set in initEvent.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        View errView = View.inflate(mContext, R.layout.layout_empty, null);
        ((ImageView) errView.findViewById(R.id.iv_error)).setImageResource(R.drawable.ic_bill_empty);
        mRecyclerView.setEmptyView(errView);
        headerView = new BillHeaderView(mContext);
        mRecyclerView.addHeaderView(headerView);
        treeAdapter.setHeaderCount(2);

        // Default query: the current book, with begin and end set to the first and last day of the
        // current year, both derived from today's CustomDate string; includeStudent and source are
        // fixed at 2 and 3.
        countRequest = new BillCountRequest();
        countRequest.bookId = UserManager.getInstance().getBookId();
        countRequest.includeStudent = 2;
        countRequest.begin = RefreshDateUtil.getFistDayOfCurrentYear(new CustomDate().toString()).toString();
        countRequest.end = RefreshDateUtil.getLastDayOfCurrentYear(new CustomDate().toString()).toString();
        countRequest.source = 3;
        mPresenter.getList(countRequest);
    }

    @Override
    protected void initEvent() {
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The new window comes from the current begin, end and timeType. It is written
                // back so that the next pull, the filter screen and the header tips all start from
                // it.
                String[] refreshDate = RefreshDateUtil.getHeaderDate(countRequest.begin, countRequest.end, countRequest.timeType);
                countRequest.begin = refreshDate[0];
                countRequest.end = refreshDate[1];
                mPresenter.getList(countRequest);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more derives its window with getFooterDate instead, again storing it in
                // countRequest before querying again.
                String[] footerDate = RefreshDateUtil.getFooterDate(countRequest.begin, countRequest.end, countRequest.timeType);
                countRequest.begin = footerDate[0];
                countRequest.end = footerDate[1];
                mPresenter.getList(countRequest);
            }
        });

        headerView.setOnHeaderClickListener(new BillHeaderView.OnHeaderClickListener() {
            @Override
            public void onFilterClick() {
                Bundle data = new Bundle();
                data.putSerializable("object", countRequest);
                // Request code 1 is what onActivityResult checks to read the edited request back.
                launchActivityForResult(BillFilterActivity.class, data, 1);
            }
        });

        treeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ViewHolder holder, int position) {
                TreeItem treeItem = treeAdapter.getItemManager().getItem(position);
                // Only rows whose data is a BillDetailStudentObject open the detail screen; taps
                // on other rows are ignored here.
                if (treeItem.getData() instanceof BillDetailStudentObject) {
                    Bundle data = new Bundle();
                    // BillHomeActivity receives source 2, the tapped student and the current
                    // filter.
                    data.putInt("source", 2);
                    data.putSerializable("object", (BillDetailStudentObject) treeItem.getData());
                    data.putSerializable("filter", countRequest);
                    launchActivity(BillHomeActivity.class, false, data);
                }
            }
        });
    }

    @Override
    protected BillStatisticsStudentPresenter loadPresenter() {
        return new BillStatisticsStudentPresenter();
    }

    @Override
    public void onGetListSuccess(BillStatisticsByStudentObject billSummaryObject) {
        statisticsObject = billSummaryObject;

        // Tips are refreshed only when both dates are set; if either is empty, the previous tip
        // text stays.
        if (!TextUtils.isEmpty(countRequest.begin) && !TextUtils.isEmpty(countRequest.end)) {
            layoutRefreshHeader.setTips(RefreshDateUtil.getHeaderString(countRequest.begin, countRequest.end, countRequest.timeType));
            layoutRefreshFooter.setTips(RefreshDateUtil.getFooterString(countRequest.begin, countRequest.end, countRequest.timeType));
        }

        headerView.setBillCountRequest(countRequest);

        // Both spinners stop before the null check, so a null result still ends a pending refresh
        // or load-more but leaves the tree and totals unchanged.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadingMore(false);
        if (statisticsObject != null) {
            headerView.setData((statisticsObject.total), (statisticsObject.inCount), (statisticsObject.outCount));

            // Each load rebuilds the whole tree from classList rather than appending to it.
            treeItems = ItemHelperFactory.createItems(statisticsObject.classList, null);

            if (treeItems.size() > 0) {
                // 默认展开第一组分组
                TreeItemGroup dateItemGroup = (TreeItemGroup) treeItems.get(0);
                dateItemGroup.setExpand(true);
                treeItems.set(0, dateItemGroup);

                treeAdapter.getItemManager().replaceAllItem(treeItems);
            } else {
                // An empty classList clears the adapter, so stale rows from an earlier window do
                // not remain.
                treeAdapter.getItemManager().clean();
            }
            treeAdapter.notifyDataSetChanged();
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    protected void otherViewClick(View view) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned request replaces the current one rather than updating it, so later
        // refreshes and taps use the filter screen's copy.
        if (requestCode == 1 && resultCode == RESULT_OK) {//筛选条件
            countRequest = (BillCountRequest) data.getSerializableExtra("object");

            // Date shifting needs both ends of the window, so refresh and load-more are enabled
            // only when begin and end are both non-empty, and switched off otherwise.
            if (!TextUtils.isEmpty(countRequest.begin) && !TextUtils.isEmpty(countRequest.end)) {
                mRecyclerView.setPullRefreshEnabled(true);
                mSwipeRefreshLayout.setLoadMoreEnabled(true);
                mSwipeRefreshLayout.setRefreshEnabled(true);
            } else {
                mSwipeRefreshLayout.setLoadMoreEnabled(false);
                mSwipeRefreshLayout.setRefreshEnabled(false);
                mRecyclerView.setPullRefreshEnabled(false);
            }

            //重新请求数据列表
            mPresenter.getList(countRequest);
        }
    }
}
