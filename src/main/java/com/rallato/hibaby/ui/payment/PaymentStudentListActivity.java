/*
 * Shows one payment's students in two tabs, done and not done, for either a payment (type 1) or a
 * refund (any other type). The PaymentDetailObject from the intent supplies the counts for the tab
 * titles and the two student lists. Each list goes to its own PaymentStudentListFragment. The tabs
 * are linked to the pager so the titles follow the pager adapter. No presenter is used and no
 * events are wired.
 */
package com.rallato.hibaby.ui.payment;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.BasePagerAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.payment.object.PaymentDetailObject;

import java.util.ArrayList;

@Layout(R.layout.activity_payment_student_list)
public class PaymentStudentListActivity extends MVPBaseActivity {

    private PaymentDetailObject detail;
    /**
     * 1 means payment, and any other value selects the refund labels.
     */
    private int                 type         = 1;
    @BindView(R.id.tl_tab)         TabLayout tl_tab;
    @BindView(R.id.vp_pager)       ViewPager vp_pager;
    @BindView(R.id.simple_toolbar) SimpleToolbar toolbar;
    private String[]               tabTitles    = new String[2];
    private ArrayList<MVPBaseFragment> fragments;
    private BasePagerAdapter           pagerAdapter;

    @Override
    protected void initData( ) {
        type = getIntent().getIntExtra("type", 1);
        // The caller must supply a PaymentDetailObject under "object", because it is read below
        // without a null check.
        detail = (PaymentDetailObject) getIntent().getSerializableExtra("object");
        String title = getResources().getString(1 == type ? R.string.cost_record_title_payment_info : R.string.cost_record_txt_refund_info);
        toolbar.setMainTitle(title);
        bindTitle(toolbar);

        tl_tab.setTabMode(TabLayout.MODE_FIXED);
        tl_tab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333), ContextCompat.getColor(this, R.color.color_light_green));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_light_green));
        if (1 == type) {
            // The first tab shows payCount, and the second shows the remainder, payTotal minus
            // payCount. Example: payTotal 30 and payCount 12 give the counts (12) and (18).
            tabTitles[0] = String.format("%s (%d)", getResources().getString(R.string.cost_record_txt_paymented), detail.payCount);
            tabTitles[1] = String.format("%s (%d)", getResources().getString(R.string.cost_record_txt_payment_no), detail.payTotal - detail.payCount);
        } else {
            tabTitles[0] = String.format("%s (%d)", getResources().getString(R.string.cost_record_txt_refunded), detail.payCount);
            tabTitles[1] = String.format("%s (%d)", getResources().getString(R.string.cost_record_txt_refund_no), detail.payTotal - detail.payCount);
        }
        fragments = new ArrayList<>();
        // Fragment order matches tabTitles: the paid list with isPaid true comes first and the
        // unpaid list second.
        fragments.add(PaymentStudentListFragment.getInstance(type, detail.paymentId, detail.paidList, true));
        fragments.add(PaymentStudentListFragment.getInstance(type, detail.paymentId, detail.unpaidList, false));
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        vp_pager.setAdapter(pagerAdapter);
        // This runs after setAdapter so the tabs are created from the adapter's page titles.
        tl_tab.setupWithViewPager(vp_pager);
    }

    @Override
    protected void initEvent( ) {

    }

    @Override
    protected BasePresenter loadPresenter( ) {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
