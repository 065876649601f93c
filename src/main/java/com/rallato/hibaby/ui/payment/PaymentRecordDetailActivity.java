/*
 * Shows one payment or refund record for a student: the slip's name, content, amount, publisher
 * and dates, plus the payer's record when one exists. initData reads paymentId, studentId and type
 * from the intent. It inflates the matching income or refund layout into the ViewStub, finds its
 * views and hides them, then asks PaymentRecordDetailPresenter for data. onGetDataSuccess fills
 * and reveals the content, and recordType decides both the layout and how amounts are written.
 */
package com.rallato.hibaby.ui.payment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.payment.object.PaymentRecordDetailObject;
import com.rallato.hibaby.ui.payment.object.PaymentTypeObject;

import java.math.BigDecimal;

@Layout(R.layout.activity_payment_record_detail)
public class PaymentRecordDetailActivity extends MVPBaseActivity<PaymentRecordDetailPresenter> implements PaymentRecordDetailContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.vsContent)
    ViewStub vsContent;

    /**
     * These views live in the layout inflated into vsContent at runtime, so they are looked up by
     * hand after inflate rather than bound by annotation. Both layouts must contain every id
     * looked up below.
     */
    TextView tvName;
    TextView tvDesc;
    TextView tvAmount;
    TextView tvStudent;
    TextView tvPublisher;
    TextView tvPublishDate;
    TextView tvDeadline;
    TextView tvPaymentType;
    TextView tvParent;
    TextView tvTime;
    TextView tvPayType;
    TextView tvNote;
    ViewGroup recordLayout;
    TextView tvStatus;

    // 1 收款, otherwise 退款
    private int recordType = 1;
    private String paymentId;
    private String studentId;
    private View contentView;

    @Override
    protected void initData() {
        paymentId = getIntent().getStringExtra("paymentId");
        studentId = getIntent().getStringExtra("studentId");
        // A missing type extra falls back to 1, the income view.
        recordType = getIntent().getIntExtra("type", 1);
        toolbar.setMainTitle(getResources().getString(1 == recordType
                ? R.string.cost_record_title_payment_details : R.string.cost_record_txt_refund_details));
        bindTitle(toolbar);

        // The layout has to be set before inflate. A ViewStub can be inflated only once, so
        // initData must run just once per activity.
        vsContent.setLayoutResource(1 == recordType
                ? R.layout.layout_payment_record_income : R.layout.layout_payment_record_refund);
        contentView = vsContent.inflate();
        tvName = (TextView) contentView.findViewById(R.id.tvName);
        tvDesc = (TextView) contentView.findViewById(R.id.tvDesc);
        tvAmount = (TextView) contentView.findViewById(R.id.tvAmount);
        tvStudent = (TextView) contentView.findViewById(R.id.tvStudent);
        tvPublisher = (TextView) contentView.findViewById(R.id.tvPublisher);
        tvPublishDate = (TextView) contentView.findViewById(R.id.tvPublishDate);
        tvDeadline = (TextView) contentView.findViewById(R.id.tvDeadline);
        recordLayout = (ViewGroup) contentView.findViewById(R.id.layoutRecord);
        tvPaymentType = (TextView) contentView.findViewById(R.id.tvPaymentType);
        tvParent = (TextView) contentView.findViewById(R.id.tvParent);
        tvTime = (TextView) contentView.findViewById(R.id.tvTime);
        tvPayType = (TextView) contentView.findViewById(R.id.tvPayType);
        tvNote = (TextView) contentView.findViewById(R.id.tvNote);
        tvStatus = (TextView) contentView.findViewById(R.id.tvStatus);

        // The content stays hidden until onGetDataSuccess receives non-null data.
        contentView.setVisibility(View.GONE);

        mPresenter.getData(paymentId, studentId);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected PaymentRecordDetailPresenter loadPresenter() {
        return new PaymentRecordDetailPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onGetDataSuccess(PaymentRecordDetailObject data) {
        if (data != null) {
            contentView.setVisibility(View.VISIBLE);
            tvName.setText(data.paymentName);
            tvDesc.setText(data.paymentContent);
            tvStudent.setText(data.getStudentName());
            tvPublisher.setText(data.getTeacherName());
            tvPublishDate.setText(DateUtils.formatDate(data.publishTime));
            tvDeadline.setText(DateUtils.formatDate(data.deadline));
            // For a slip ended by hand, the deadline reads as "date ( label )", with the
            // manual-end string taken from resources.
            if (data.manualEnd) {
                tvDeadline.setText(String.format("%s ( %s )", DateUtils.formatDate(data.deadline), getResources().getString(R.string.cost_record_txt_manual_end)));
            }
            if (1 == recordType) {
                // Each pay type description is prefixed with a newline and the first newline is
                // then removed: entries A and B give "\nA\nB", then "A\nB". An empty list leaves
                // the amount blank.
                StringBuilder builder = new StringBuilder();
                for (PaymentTypeObject object : data.payTypeList) {
                    builder.append("\n");
                    builder.append(object.getPayTypeDesc(mContext));
                }
                tvAmount.setText(builder.toString().replaceFirst("\n", ""));
            } else {
                // The refund amount is the formatted pay amount with a leading minus.
                tvAmount.setText(String.format("-%s", PriceUtils.format(new BigDecimal(data.getPayAmount()))));
            }
            // With a pay record, its section is shown and the status text hidden; without one,
            // only the status text shows.
            if (data.payRecord != null) {
                recordLayout.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                tvParent.setText(data.payRecord.getParentName());
                tvTime.setText(DateUtils.formatDateTotal(data.payRecord.payTime));
                tvPayType.setText(data.payRecord.channelName);
                tvNote.setText(data.payRecord.remark);
                if (1 == recordType) {
                    // tvPaymentType holds the pay type description for income and the negated
                    // refund amount otherwise.
                    tvPaymentType.setText(data.payRecord.getPayTypeDesc(mContext));
                } else {
                    tvPaymentType.setText(String.format("-%s", PriceUtils.format(new BigDecimal(data.payRecord.getPayAmount()))));
                }
            } else {
                recordLayout.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
            }
        }
    }
}
