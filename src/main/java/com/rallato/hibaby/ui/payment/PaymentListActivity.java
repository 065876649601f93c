/*
 * Lists income or refund slips page by page in a pull-to-refresh list and opens a detail screen on
 * tap. The "type" extra picks the title and the server type string, "income" or "refund".
 * pageIndex starts at 1, and each request goes to PaymentListPresenter, which calls
 * onGetDataSuccess or onGetDataFail. Load more starts disabled and is switched on only while the
 * last response reports a next page.
 */
package com.rallato.hibaby.ui.payment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.payment.item.PaymentItem;
import com.rallato.hibaby.ui.payment.object.PaymentObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 收款单列表、退款单列表
 */
@Layout(R.layout.activity_recycler_list)
public class PaymentListActivity extends MVPBaseActivity<PaymentListPresenter> implements PaymentListContact.View {
    public static final int TYPE_INCOME = 1;
    public static final int TYPE_REFUND = 2;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private SimpleAdapter adapter;
    /**
     * The 1-based page of the most recent request. Page 1 means the list is rebuilt rather than
     * appended to.
     */
    private int pageIndex = 1;
    private int type = TYPE_INCOME; // 1 收款单  2 退款单
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * and the item-click lookups see the same rows.
     */
    private ArrayList<PaymentObject> recordList;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", TYPE_INCOME);
        toolbar.setMainTitle(getResources().getString(TYPE_INCOME == type ? R.string.cost_record_title_payment_slip : R.string.cost_record_title_refund_slip));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        recordList = new ArrayList<>();
        adapter = new SimpleAdapter<PaymentObject>(recordList, PaymentItem.class);
        recyclerView.setAdapter(adapter);

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);

        // Any type other than TYPE_INCOME is sent as "refund".
        mPresenter.getData(pageIndex, TYPE_INCOME == type ? "income" : "refund");
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                mPresenter.getData(pageIndex, TYPE_INCOME == type ? "income" : "refund");
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request is made; onGetDataFail steps it back if that page
                // fails.
                pageIndex++;
                mPresenter.getData(pageIndex, TYPE_INCOME == type ? "income" : "refund");
            }
        });
        // Gives PaymentItem access to the current type through this listener.
        adapter.setExcessiveData(new PaymentItem.OnExcessiveListener() {
            @Override
            public int getType() {
                return type;
            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                // position indexes recordList directly, so it must stay in step with the rows the
                // adapter shows.
                bundle.putString("paymentId", recordList.get(position).paymentId);
                launchActivity(PaymentDetailActivity.class, false, bundle);
            }
        });
    }

    @Override
    protected PaymentListPresenter loadPresenter() {
        return new PaymentListPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onGetDataSuccess(ArrayList<PaymentObject> list, boolean hasNextPage) {
        // Example: a refresh sets pageIndex to 1, so the old rows are dropped, while a load more
        // to page 3 appends the new rows after the existing ones. A null list adds nothing but
        // still stops the spinners.
        if (1 == pageIndex) {
            recordList.clear();
        }
        if (list != null) {
            recordList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // A false hasNextPage turns load more off, so onLoadMore stops firing until a later
        // response turns it back on.
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail() {
        // The spinners are stopped and a page advanced by load more is stepped back; the list
        // keeps its current rows.
        if (pageIndex > 1) {
            pageIndex--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
