/*
 * Shows the bill statistics menu with a titled toolbar and opens either the per-type or the
 * per-student statistics screen when the matching entry is tapped; it runs without a presenter.
 */
package com.rallato.hibaby.ui.bill;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;

@Layout(R.layout.activity_bill_statistics_home)
public class BillStatisticsHomeActivity extends MVPBaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;


    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_txt_statistics));
        bindTitle(toolbar);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Taps arrive through the view binding's listeners; ids other than the two statistics entries
     * fall through the switch and do nothing.
     */
    @Override
    @OnClick({R.id.tvTypeStatistics, R.id.tvStudentStatistics})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTypeStatistics:
                launchActivity(BillStatisticsTypeActivity.class);
                break;
            case R.id.tvStudentStatistics:
                launchActivity(BillStatisticsStudentActivity.class);
                break;
        }

    }

    @Override
    protected void otherViewClick(View view) {

    }
}
