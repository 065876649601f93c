/*
 * Shows one payment or refund slip. initData reads the payment id and slip type from the launching
 * intent, inflates the matching content layout into the view stub, caches its child views, hides
 * the content and asks the presenter for data. The presenter answers through onGetDataSuccess,
 * which fills the views, keeps the detail object and makes the content visible. Tapping the
 * student row opens PaymentStudentListActivity with the type and that kept object. The type set in
 * initData decides the toolbar title, the inflated layout and the amount and count labels, so it
 * must be read before any of them is built.
 */
package com.rallato.hibaby.ui.payment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.payment.object.PaymentDetailObject;

import java.math.BigDecimal;

@Layout(R.layout.activity_payment_record_detail)
public class PaymentDetailActivity extends MVPBaseActivity<PaymentDetailPresenter> implements PaymentDetailContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.vsContent)
    ViewStub vsContent;
    /**
     * Looked up by hand in initData rather than bound by annotation, because these views exist
     * only once the stub has been inflated.
     */
    TextView nameText;
    TextView descText;
    TextView amountText;
    TextView publisherText;
    TextView publishDateText;
    TextView deadlineText;
    ViewGroup studentLayout;
    TextView countText;

    private String paymentId;
    // 1 is an income slip, anything else a refund slip
    private int type = 1;
    private View contentView;
    /**
     * Set only when onGetDataSuccess gets a non-null object. The student row sits inside the
     * hidden content, so it cannot be tapped before this holds a value.
     */
    private PaymentDetailObject detailObject;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        paymentId = getIntent().getStringExtra("paymentId");
        type = getIntent().getIntExtra("type", 1);

        // Type 1 picks the payment-slip title and any other value the refund-slip title; the same
        // test picks the layout below.
        toolbar.setMainTitle(getResources().getString(1 == type ? R.string.cost_record_txt_payment_slip_detail : R.string.cost_record_txt_refund_slip_detail));
        bindTitle(toolbar);

        // The layout resource must be set before inflate; inflate swaps the stub for the new view
        // and returns it, so the stub can be inflated only once.
        vsContent.setLayoutResource(1 == type ? R.layout.layout_payment_income : R.layout.layout_payment_refund);
        contentView = vsContent.inflate();

        nameText = (TextView) contentView.findViewById(R.id.tvName);
        descText = (TextView) contentView.findViewById(R.id.tvDesc);
        amountText = (TextView) contentView.findViewById(R.id.tvAmount);
        publisherText = (TextView) contentView.findViewById(R.id.tvPublisher);
        publishDateText = (TextView) contentView.findViewById(R.id.tvPublishDate);
        deadlineText = (TextView) contentView.findViewById(R.id.tvDeadline);
        studentLayout = (ViewGroup) contentView.findViewById(R.id.layoutStudent);
        countText = (TextView) contentView.findViewById(R.id.tvCount);

        // The content stays hidden until onGetDataSuccess receives a non-null object; a null
        // result leaves only the toolbar on screen.
        contentView.setVisibility(View.GONE);

        setOnCustomClickListener(studentLayout);

        mPresenter.getData(paymentId);
    }

    @Override
    protected PaymentDetailPresenter loadPresenter() {
        return new PaymentDetailPresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        // A tap that DoubleClickManager flags as too quick is dropped, so the student list is not
        // launched twice.
        if (DoubleClickManager.getInstance().isFastClick(v)) return;
        switch (v.getId()) {
            case R.id.layoutStudent:
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putSerializable("object", detailObject);
                launchActivity(PaymentStudentListActivity.class, false, bundle);
                break;
        }
    }

    @Override
    public void onGetDataSuccess(PaymentDetailObject mData) {
        if (mData != null) {
            contentView.setVisibility(View.VISIBLE);
            detailObject = mData;

            nameText.setText(mData.paymentName);
            descText.setText(mData.paymentContent);
            publisherText.setText(mData.getTeacherName());
            publishDateText.setText(DateUtils.formatDate(mData.publishTime));
            deadlineText.setText(DateUtils.formatDate(mData.deadline));

            // A manually ended payment shows the deadline date followed by the manual-end label in
            // parentheses, replacing the plain date set just above.
            if (mData.manualEnd) {
                deadlineText.setText(String.format("%s ( %s )", DateUtils.formatDate(mData.deadline), getResources().getString(R.string.cost_record_txt_manual_end)));
            }

            String amount;
            String count;
            // Refund amounts get a minus sign before the formatted value. The braces mark the paid
            // count for ColorPhrase: with payCount 3 and payTotal 10 the raw text is the label
            // followed by ({3}/10).
            if (1 == type) {
                amount = String.format("%s: %s", amountText.getContext().getString(R.string.cost_txt_income_amount), PriceUtils.format(new BigDecimal(mData.getPayAmount())));
                count = String.format("%s ({%s}/%s)", amountText.getContext().getString(R.string.cost_txt_income_count), mData.payCount, mData.payTotal);
            } else {
                amount = String.format("%s: -%s", amountText.getContext().getString(R.string.cost_txt_refund_amount), PriceUtils.format(new BigDecimal(mData.getPayAmount())));
                count = String.format("%s ({%s}/%s)", amountText.getContext().getString(R.string.cost_txt_refund_count), mData.payCount, mData.payTotal);
            }

            // ColorPhrase splits the text on the two separator characters, painting the enclosed
            // count light green and the rest of the line grey.
            CharSequence color = ColorPhrase.from(count)
                    .withSeparator("{}")
                    .innerColor(getResources().getColor(R.color.color_light_green))
                    .outerColor(getResources().getColor(R.color.color_666666))
                    .format();

            amountText.setText(amount);
            countText.setText(color);
        }
    }
}
