/*
 * Edits a payment-record filter passed in as the "object" extra and returns it as the same extra
 * with RESULT_OK. initData copies the request's dates, amount range, note and student choice into
 * the views. The date wheels, the student picker (answered in onActivityResult) and the reset
 * button change the working state, and submit writes it back into the request. The amount, note
 * and student section is shown, and its fields are loaded, only when filterType is 1. Only submit
 * sets a result; no presenter is used.
 */
package com.rallato.hibaby.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PriceUtils;
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.common.widget.keyboard.KeyboardUtil;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.ui.bill.BillClassActivity;
import com.rallato.hibaby.ui.payment.object.PaymentRecordRequest;

import java.math.BigDecimal;

@Layout(R.layout.activity_payment_filter)
public class PaymentFilterActivity extends MVPBaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.layoutOther)
    ViewGroup layoutOther;
    @BindView(R.id.etBeginNumber)
    EditText etBeginNumber;
    @BindView(R.id.etEndNumber)
    EditText etEndNumber;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.tvStudent)
    TextView tvStudent;

    /**
     * Read from the intent in initData; edits reach the caller only through the result intent
     * built on submit.
     */
    PaymentRecordRequest filterRequest;
    /**
     * These start out as the request's own CustomDate objects, so wheel edits change filterRequest
     * directly. Reset replaces them with new objects, which submit then writes back.
     */
    CustomDate beginDate, endDate;
    /**
     * Created in initData; each amount field attaches it when tapped.
     */
    KeyboardUtil keyboardUtil;

    private ChooseDateWheel beginDateWheel, endDateWheel;

    @Override
    protected void initEvent() {
        // The custom keyboard attaches to whichever amount field was tapped last.
        etBeginNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtil.attachTo(etBeginNumber);
            }
        });
        etEndNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtil.attachTo(etEndNumber);
            }
        });
    }

    @Override
    protected void initData() {
        // The caller must supply this extra with both dates set, since they are read straight
        // away.
        filterRequest = (PaymentRecordRequest) getIntent().getSerializableExtra("object");

        toolbar.setMainTitle(getResources().getString(R.string.cost_record_txt_filter));
        bindTitle(toolbar);

        tvBeginTime.setText(filterRequest.beginDate.formatShowTime());
        tvEndTime.setText(filterRequest.endDate.formatShowTime());
        layoutOther.setVisibility(1 == filterRequest.filterType ? View.VISIBLE : View.GONE);

        beginDate = filterRequest.beginDate;
        endDate = filterRequest.endDate;

        keyboardUtil = new KeyboardUtil(this, false);
        // Starts hidden, so the keyboard shows only after an amount field is tapped.
        keyboardUtil.hideKeyboard();

        if (1 == filterRequest.filterType) {
            if (!TextUtils.isEmpty(filterRequest.min)) {
                etBeginNumber.setText(PriceUtils.format(filterRequest.getMin()));
            }
            if (!TextUtils.isEmpty(filterRequest.max)) {
                etEndNumber.setText(PriceUtils.format(filterRequest.getMax()));
            }
            etNote.setText(filterRequest.nameKey);

            // includeStudent 1 shows the all-students label and 2 the stored names; any other
            // value leaves the label as laid out.
            if (1 == filterRequest.includeStudent) {
                tvStudent.setText(R.string.bill_filter_all_student);
            } else if (2 == filterRequest.includeStudent) {
                tvStudent.setText(filterRequest.studentNames);
            }
        }
    }

    @Override
    @OnClick({R.id.layoutBeginTime, R.id.layoutEndTime, R.id.tvReset, R.id.tvSubmit, R.id.layoutStudent})
    public void onClick(View v) {
        if (DoubleClickManager.getInstance().isFastClick(v)) return;
        switch (v.getId()) {
            case R.id.layoutBeginTime:
                // A new wheel is built on each tap and preset to the current begin date.
                beginDateWheel = new ChooseDateWheel(this, getResources().getString(R.string.attend_title_begin_time));
                beginDateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                    @Override
                    public void onChange(int year, int month, int day) {
                        // Both days are written as year-month-day strings at 0:0 for DateUtil. A
                        // result of 1 is taken as the picked begin day falling after the end day:
                        // a toast is shown and the old begin date is kept.
                        int compareSize = DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d", year, month, day, 0, 0),
                                String.format("%d-%d-%d %d:%d", endDate.year, endDate.month, endDate.day, 0, 0));
                        if (1 == compareSize) {
                            ToastUtils.show(mContext, R.string.attend_tips_times);
                            return;
                        }
                        beginDate.setYear(year);
                        beginDate.setMonth(month);
                        beginDate.setDay(day);
                        tvBeginTime.setText(DateUtils.formatDate(beginDate.toString()));
                    }
                });
                beginDateWheel.defaultValue(beginDate.year, beginDate.month, beginDate.day);
                beginDateWheel.show(v);

                break;
            case R.id.layoutEndTime:
                endDateWheel = new ChooseDateWheel(this, getResources().getString(R.string.attend_title_end_time));
                endDateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                    @Override
                    public void onChange(int year, int month, int day) {
                        // Same check with the arguments ordered begin first, then the picked end,
                        // so an end day before the begin day is refused.
                        int compareSize = DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d", beginDate.year, beginDate.month, beginDate.day, 0, 0),
                                String.format("%d-%d-%d %d:%d", year, month, day, 0, 0));
                        if (1 == compareSize) {
                            ToastUtils.show(mContext, R.string.attend_tips_times);
                            return;
                        }
                        endDate.setYear(year);
                        endDate.setMonth(month);
                        endDate.setDay(day);
                        tvEndTime.setText(DateUtils.formatDate(endDate.toString()));
                    }
                });
                endDateWheel.defaultValue(endDate.year, endDate.month, endDate.day);
                endDateWheel.show(v);

                break;

            case R.id.layoutStudent:
                Bundle bundle = new Bundle();
                // The picker gets the current selection and type 2 when all students are included,
                // otherwise 4. Its answer arrives in onActivityResult under request code 0x01.
                bundle.putSerializable("id", filterRequest.studentIds);
                bundle.putBoolean("isSingleChoose", false);
                bundle.putString("halfClassIds", filterRequest.halfClassIds);
                bundle.putInt("type", 1 == filterRequest.includeStudent ? 2 : 4);
                launchActivityForResult(BillClassActivity.class, bundle, 0x01);
                break;

            case R.id.tvReset:
                // Reset rebuilds both dates as new objects, blanks the note and both amounts and
                // restores the all-students choice. The stored student ids and names stay in the
                // request.
                endDate = new CustomDate();
                beginDate = RefreshDateUtil.getFistDayOfCurrentYear(endDate.toString());

                tvBeginTime.setText(beginDate.formatShowTime());
                tvEndTime.setText(endDate.formatShowTime());
                etNote.setText("");
                etBeginNumber.setText("");
                etEndNumber.setText("");
                tvStudent.setText(R.string.bill_filter_all_student);
                filterRequest.includeStudent = 1;

                break;
            case R.id.tvSubmit:
                filterRequest.beginDate = beginDate;
                filterRequest.endDate = endDate;

                BigDecimal begin = PriceUtils.format(etBeginNumber.getText().toString());
                BigDecimal end = PriceUtils.format(etEndNumber.getText().toString());

                // The range is checked only when both amounts are filled. With 50 and 20,
                // compareTo returns 1, a toast is shown and the screen stays open without a
                // result.
                if (!TextUtils.isEmpty(etBeginNumber.getText().toString()) && !TextUtils.isEmpty(etEndNumber.getText().toString())
                        && begin.compareTo(end) == 1) {
                    ToastUtils.show(mContext, R.string.common_amount_compare_tips);
                    return;
                }

                // An empty string means no bound. Each filled field is stored as the string of the
                // value PriceUtils.format returns.
                filterRequest.min = "";
                filterRequest.max = "";
                if (!TextUtils.isEmpty(etBeginNumber.getText().toString())) {
                    filterRequest.min = String.valueOf(PriceUtils.format(etBeginNumber.getText().toString()));
                }
                if (!TextUtils.isEmpty(etEndNumber.getText().toString())) {
                    filterRequest.max = String.valueOf(PriceUtils.format(etEndNumber.getText().toString()));
                }

                // The note is trimmed, so input made only of spaces is stored as an empty key.
                filterRequest.nameKey = etNote.getText().toString().trim();

                Intent intent = new Intent();
                intent.putExtra("object", filterRequest);
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter: this screen only edits the request and returns it.
        return null;
    }

    /**
     * Left empty because every tap arrives through onClick.
     */
    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks change nothing.
        if (requestCode == 0x01 && resultCode == RESULT_OK) {
            // 2: all students, 3: selection cleared, 4: students picked
            int returnType = data.getIntExtra("type", 1);
            // Type 3 keeps includeStudent at 2 but blanks the label. Only type 4 replaces the
            // stored names, class ids, student ids and half-class ids. Any other code leaves the
            // request as it was.
            if (2 == returnType) {
                filterRequest.includeStudent = 1;
                tvStudent.setText(R.string.bill_filter_all_student);
            } else if (3 == returnType) {
                filterRequest.includeStudent = 2;
                tvStudent.setText("");
            } else if (4 == returnType) {
                filterRequest.includeStudent = 2;
                filterRequest.studentNames = data.getStringExtra("studentNames");
                filterRequest.classIds = data.getStringExtra("classIds");
                filterRequest.studentIds = data.getStringExtra("id");
                filterRequest.halfClassIds = data.getStringExtra("halfClassIds");

                tvStudent.setText(filterRequest.studentNames);
            }
        }
    }
}
