/*
 * Shows income and refund totals for a date range and sends taps on to the filter, record-list and
 * slip-list screens. initData builds a default PaymentRecordRequest, shows its range and asks
 * PaymentHomePresenter for totals, which come back through onGetDataSuccess. The filter screen is
 * started for a result with request code 1. onActivityResult then swaps in the returned request
 * and fetches again, so recordRequest is the range every later tap passes on.
 */
package com.rallato.hibaby.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.payment.object.PaymentCountObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordRequest;

import java.math.BigDecimal;

/**
 * 支付主页
 */

@Layout(R.layout.activity_payment_home)
public class PaymentHomeActivity extends MVPBaseActivity<PaymentHomePresenter> implements PaymentHomeContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvRefund)
    TextView tvRefund;
    @BindView(R.id.tvIncomeList)
    TextView tvIncomeList;
    @BindView(R.id.tvRefundList)
    TextView tvRefundList;
    /**
     * Current filter. It is replaced whole by the one the filter screen returns, and is passed
     * under key "object" to the filter and record-list screens.
     */
    PaymentRecordRequest recordRequest;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.cost_record_title));
        bindTitle(toolbar);

        // The default end is a new CustomDate, and the begin date comes from
        // getFistDayOfCurrentYear applied to the end's string form, so both must be set before the
        // label and request below use them.
        recordRequest = new PaymentRecordRequest();
        recordRequest.endDate = new CustomDate();
        recordRequest.beginDate = RefreshDateUtil.getFistDayOfCurrentYear(recordRequest.endDate.toString());
        tvFilter.setText(String.format("%s-%s", recordRequest.beginDate.formatShowTime(), recordRequest.endDate.formatShowTime()));

        mPresenter.getData(recordRequest.beginDate.toString(), recordRequest.endDate.toString());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected PaymentHomePresenter loadPresenter() {
        return new PaymentHomePresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    @OnClick({R.id.layoutIncome, R.id.layoutRefund, R.id.tvFilter, R.id.tvIncomeList, R.id.tvRefundList})
    public void onClick(View v) {
        // Returns without launching anything when DoubleClickManager.isFastClick flags this view,
        // so a tap it flags opens no screen.
        if (DoubleClickManager.getInstance().isFastClick(v)) {
            return;
        }

        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvFilter:
                bundle.putSerializable("object", recordRequest);
                // Request code 1 is the one onActivityResult checks, so changing it here means
                // changing it there too.
                launchActivityForResult(PaymentFilterActivity.class, bundle, 1);
                break;
            case R.id.layoutIncome:
                bundle.putSerializable("object", recordRequest);
                bundle.putInt("type", PaymentRecordListActivity.TYPE_INCOME);
                launchActivity(PaymentRecordListActivity.class, false, bundle);
                break;
            case R.id.layoutRefund:
                bundle.putSerializable("object", recordRequest);
                bundle.putInt("type", PaymentRecordListActivity.TYPE_REFUND);
                launchActivity(PaymentRecordListActivity.class, false, bundle);
                break;
            case R.id.tvIncomeList:
                // The slip lists get only the type, not the date filter.
                bundle.putInt("type", PaymentListActivity.TYPE_INCOME);
                launchActivity(PaymentListActivity.class, false, bundle);
                break;
            case R.id.tvRefundList:
                bundle.putInt("type", PaymentListActivity.TYPE_REFUND);
                launchActivity(PaymentListActivity.class, false, bundle);
                break;
        }
    }

    @Override
    public void onGetDataSuccess(PaymentCountObject object) {
        // A null result leaves the previous label and totals in place. The label is redrawn here
        // so it matches the range just fetched after a filter change.
        if (object != null) {
            tvFilter.setText(String.format("%s-%s", recordRequest.beginDate.formatShowTime(), recordRequest.endDate.formatShowTime()));
            tvIncome.setText(PriceUtils.format(new BigDecimal(object.getIncome())));
            // The refund total is shown negated by putting '-' in front of the formatted value.
            tvRefund.setText(String.format("-%s", PriceUtils.format(new BigDecimal(object.getRefund()))));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a cancelled filter screen leaves the current range and
        // totals untouched.
        if (1 == requestCode && -1 == resultCode) {
            recordRequest = (PaymentRecordRequest) data.getSerializableExtra("object");
            mPresenter.getData(recordRequest.beginDate.toString(), recordRequest.endDate.toString());
        }
    }
}
