/*
 * Shows a paged, pull-to-refresh list of payment records of one kind, income or refund, along with
 * a total amount for the current filter. The PaymentRecordRequest from the intent is the shared
 * state. initData fills in its type and page. Refresh, load-more and the filter screen's result
 * each set page and request.page together before asking the presenter for data. The presenter
 * answers through onGetDataSuccess, onGetDataFail and onGetCountSuccess. Because the first of
 * these clears the list only when page is 1, page must be set correctly before every request.
 * Tapping a row opens its detail, and tapping the filter label opens PaymentFilterActivity with
 * request code 1.
 */
package com.rallato.hibaby.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.payment.item.PaymentRecordItem;
import com.rallato.hibaby.ui.payment.object.PaymentCountObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordRequest;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;

@Layout(R.layout.activity_payment_record_list)
public class PaymentRecordListActivity extends MVPBaseActivity<PaymentRecordListPresenter> implements PaymentRecordListContact.View {

    /**
     * Values of the intent extra "type". The chosen value selects the request type string, the
     * title and the amount label, and it is also handed to rows and to the detail screen.
     */
    public static final int TYPE_INCOME = 1;
    public static final int TYPE_REFUND = 2;

    /**
     * The page currently requested, kept in step with request.page. A value of 1 means the next
     * successful result replaces the list instead of appending to it.
     */
    private int                   page = 1;
    private int                   type = TYPE_INCOME;
    @BindView(R.id.recyclerView)  XRecyclerView      recyclerView;
    @BindView(R.id.simple_toolbar) SimpleToolbar     toolbar;
    @BindView(R.id.tvFilter)      TextView           tvFilter;
    @BindView(R.id.tvAmount)      TextView           tvAmount;
    /**
     * The adapter's backing list. It is changed in place so the adapter sees the changes, and a
     * row click reads from it by position.
     */
    private ArrayList<PaymentRecordObject> records;
    private SimpleAdapter                  adapter;
    private PaymentRecordRequest           request;

    @Override
    protected void initData( ) {
        // The caller must put a PaymentRecordRequest under "object" with beginDate and endDate
        // set, because the lines below use them without null checks.
        request = (PaymentRecordRequest) getIntent().getSerializableExtra("object");
        request.filterType = 1;
        type = getIntent().getIntExtra("type", TYPE_INCOME);
        // Any value other than TYPE_INCOME, including an unknown one, is sent as "refund".
        request.type = (TYPE_INCOME == type) ? "income" : "refund";
        request.page = page;
        String title = getResources().getString(TYPE_INCOME == type ? R.string.cost_record_title_payment : R.string.cost_record_title_refund);
        toolbar.setMainTitle(title);
        bindTitle(toolbar);
        tvFilter.setText(String.format("%s-%s", request.beginDate.formatShowTime(), request.endDate.formatShowTime()));

        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load-more starts disabled and is switched on only when a response reports another page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        records = new ArrayList<>();
        adapter = new SimpleAdapter<>(records, PaymentRecordItem.class);
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        // List and total are both fetched with the same request object, so the total matches the
        // filter that was listed.
        mPresenter.getData(request);
        mPresenter.getCount(request);
    }

    @Override
    protected void initEvent( ) {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh( ) {
                // Resetting page to 1 makes onGetDataSuccess drop the old rows. The total is
                // reloaded here too, unlike load-more, which only adds rows for the same filter.
                page = 1;
                request.page = page;
                mPresenter.getData(request);
                mPresenter.getCount(request);
            }

            @Override
            public void onLoadMore( ) {
                // Page is advanced before the call, and onGetDataFail steps it back if the fetch
                // fails. Example: while on page 2, a failed load of page 3 returns page to 2, so
                // the next try asks for page 3 again.
                page++;
                request.page = page;
                mPresenter.getData(request);
            }
        });
        // Supplies the current type to the adapter through the row item's listener interface.
        adapter.setExcessiveData(new PaymentRecordItem.OnExcessiveListener() {
            @Override
            public int getType( ) {
                return type;
            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle b = new Bundle();
                b.putInt("type", type);
                // The detail screen receives the type plus the tapped record's payment and student
                // ids.
                b.putString("paymentId", records.get(position).paymentId);
                b.putString("studentId", records.get(position).studentId);
                launchActivity(PaymentRecordDetailActivity.class, false, b);
            }
        });
    }

    @Override
    protected PaymentRecordListPresenter loadPresenter( ) {
        return new PaymentRecordListPresenter();
    }

    @Override
    @OnClick(R.id.tvFilter)
    public void onClick(View view) {
        // Rapid repeated taps are ignored, so the filter screen opens only once.
        if (DoubleClickManager.getInstance().isFastClick(view)) {
            return;
        }
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.tvFilter:
                // The live request is passed, so the filter screen starts from the current dates
                // and type.
                b.putSerializable("object",request);
                // Request code 1 is the code matched in onActivityResult.
                launchActivityForResult(PaymentFilterActivity.class, b, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<PaymentRecordObject> list , boolean hasNextPage) {
        // Page 1 covers the first load, a refresh and a new filter, and in those cases earlier
        // rows are dropped. Later pages append. A null list still ends the refresh and load-more
        // spinners.
        if (1 == page) {
            records.clear();
        }
        if (list != null) {
            records.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Load-more stays enabled only while the server reports further pages.
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail( ) {
        // Undoes the increment made by onLoadMore. Page 1 is never lowered, so page stays at least
        // 1.
        if (page > 1) {
            page--;
            request.page = page;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetCountSuccess(PaymentCountObject object) {
        // A null count leaves tvAmount as it was.
        if (object == null) {
            return;
        }
        if (type == TYPE_INCOME) {
            tvAmount.setText(String.format("%s: %s", getResources().getString(R.string.cost_record_txt_payment_amount), PriceUtils.format(new BigDecimal(object.getIncome()))));
        }else {
            // Refund totals are shown with a minus sign placed after the label.
            tvAmount.setText(String.format("%s: -%s", getResources().getString(R.string.cost_record_txt_refund_amount), PriceUtils.format(new BigDecimal(object.getRefund()))));
        }
        tvAmount.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter screen replaces the request. Cancelling keeps
        // the current list and total.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            // The returned request replaces the old one entirely. Page is reset so the new
            // filter's first page replaces the rows, and the total is fetched again.
            request = (PaymentRecordRequest) data.getSerializableExtra("object");
            tvFilter.setText(String.format("%s-%s", request.beginDate.formatShowTime(), request.endDate.formatShowTime()));
            page = 1;
            request.page = page;
            mPresenter.getData(request);
            mPresenter.getCount(request);
        }
    }

    @Override
    protected void otherViewClick(View view) {
    }
}
