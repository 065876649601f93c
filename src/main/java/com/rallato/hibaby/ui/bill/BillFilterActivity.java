/*
 * Lets the user edit a BillCountRequest received under the "object" extra and hands the same
 * object back under "object" with RESULT_OK. initData copies the request into the views. Clicks on
 * the type, recorder, time and student rows open picker activities for a result, and
 * onActivityResult writes each pick back into the request and refreshes its label. Submit checks
 * the amount range, copies amounts and note, and finishes. The request is the single shared state,
 * changed in place by every handler, and a custom keyboard serves both amount fields.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.rallato.hibaby.common.widget.keyboard.KeyboardUtil;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;

import java.math.BigDecimal;

/**
 * 记账筛选
 */
@Layout(R.layout.activity_bill_filter)
public class BillFilterActivity extends MVPBaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.layoutType)
    ViewGroup layoutType;
    @BindView(R.id.layoutStudent)
    ViewGroup layoutStudent;

    @BindView(R.id.etBeginNumber)
    EditText etBeginNumber;
    @BindView(R.id.etEndNumber)
    EditText etEndNumber;
    @BindView(R.id.etNote)
    EditText etNote;

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRecord)
    TextView tvRecord;

    @BindView(R.id.ivStudent)
    ImageView ivStudent;
    @BindView(R.id.tvStudent)
    TextView tvStudent;

    /**
     * Filter being edited: read once in initData, mutated by reset, toggle, picker results and
     * submit, then returned whole.
     */
    BillCountRequest request;
    /**
     * Custom keyboard shared by both amount fields and consulted by onKeyDown.
     */
    KeyboardUtil keyboard;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_filter_title));
        bindTitle(toolbar);
        // The caller must supply this extra; a missing request fails at the first field access
        // below.
        request = (BillCountRequest) getIntent().getSerializableExtra("object");
        keyboard = new KeyboardUtil(this, false);
        // Hidden at start so the screen opens without the custom keyboard covering it.
        keyboard.hideKeyboard();

        // source picks which rows are hidden: 1 hides the type row, 2 the student row, 3 only the
        // toggle image, leaving the student label reachable; any other value shows everything.
        if (request.source == 1) {
            layoutType.setVisibility(View.GONE);
        } else if (request.source == 2) {
            layoutStudent.setVisibility(View.GONE);
        } else if (request.source == 3) {
            ivStudent.setVisibility(View.GONE);
        }
        etNote.setText(request.remarkKey);
        tvType.setText(TextUtils.isEmpty(request.billBookTypeNames) ? getResources().getString(R.string.bill_filter_txt_all_type) : request.billBookTypeNames);
        tvRecord.setText(request.recorderNames);

        // Amounts are kept as strings in the request, and an empty string means no bound, so the
        // field stays blank.
        if (!TextUtils.isEmpty(request.min))
            etBeginNumber.setText(PriceUtils.format(request.getMin()));
        if (!TextUtils.isEmpty(request.max))
            etEndNumber.setText(PriceUtils.format(request.getMax()));

        // includeStudent 1 means students excluded: toggle unselected and label hidden. Any other
        // value selects the toggle and shows the label, whose text is picked below for 2, 3 and 4.
        ivStudent.setSelected(1 != request.includeStudent);
        tvStudent.setVisibility(1 == request.includeStudent ? View.GONE : View.VISIBLE);
        if (2 == request.includeStudent) {
            tvStudent.setText(R.string.bill_filter_all_student);
        } else if (3 == request.includeStudent) {
            tvStudent.setText(R.string.bill_add_student_no);
        } else if (4 == request.includeStudent) {
            tvStudent.setText(request.studentNames);
        }
        refreshTimeLabel();
    }

    @Override
    protected void initEvent() {
        // Each amount field attaches the one shared keyboard to itself when tapped, so input goes
        // to whichever field was tapped last.
        etBeginNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboard.attachTo(etBeginNumber);
            }
        });
        etEndNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboard.attachTo(etEndNumber);
            }
        });
    }

    /**
     * Request codes matched in onActivityResult to tell which picker returned.
     */
    public static final int REQUEST_TIME = 1;//时间
    public static final int REQUEST_TYPE = 2;//类型
    public static final int REQUEST_RECORDER = 3;//记账人
    public static final int REQUEST_STUDENT = 4;//班级

    @Override
    protected void otherViewClick(View view) {
    }

    @OnClick({R.id.tvReset, R.id.ivStudent, R.id.layoutType, R.id.tvStudent, R.id.tvSubmit, R.id.layoutTime, R.id.layoutRecord})
    public void OnClick(View view) {
        // Fresh bundle per click carries the current selection to the picker being launched.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layoutType:
                // Current ids go out as "id" so the picker can preselect them; the result brings
                // ids back under "id" and names under "typeName".
                bundle.putSerializable("id", request.billBookTypeIds);
                launchActivityForResult(BillTypeActivity.class, bundle, REQUEST_TYPE);
                break;
            case R.id.layoutRecord://记账人
                bundle.putSerializable("id", request.createIds);
                bundle.putBoolean("isSingleChoose", false);
                launchActivityForResult(BillRecorderActivity.class, bundle, REQUEST_RECORDER);
                break;
            case R.id.layoutTime://时间
                bundle.putInt("timeType", request.timeType);
                bundle.putString("begin", request.beginTime);
                bundle.putString("end", request.endTime);
                launchActivityForResult(BillFilterTimeActivity.class, bundle, REQUEST_TIME);
                break;

            // Reset clears only fields whose row is visible for this source: source 1 keeps types,
            // source 2 keeps student settings. Source 3 resets to includeStudent 2 rather than 1,
            // because its toggle image is hidden and students cannot be switched off there.
            case R.id.tvReset:
                if (request.source == 0) {
                    request.billBookTypeIds = "";
                    request.billBookTypeNames = "";
                    request.includeStudent = 1;
                    request.studentIds = "";
                    ivStudent.setSelected(false);
                    tvStudent.setVisibility(View.GONE);
                } else if (request.source == 1) {
                    request.includeStudent = 1;
                    request.studentIds = "";
                    ivStudent.setSelected(false);
                    tvStudent.setVisibility(View.GONE);
                } else if (request.source == 2) {
                    request.billBookTypeIds = "";
                    request.billBookTypeNames = "";
                } else if (request.source == 3) {
                    request.billBookTypeIds = "";
                    request.billBookTypeNames = "";
                    request.includeStudent = 2;
                    tvStudent.setText(R.string.bill_filter_all_student);
                }
                // For every source the time falls back to the current year, computed from today's
                // date, and amounts, note and recorders are cleared.
                request.timeType = BillFilterTimeActivity.TYPE_YEAR;
                request.begin = RefreshDateUtil.getFistDayOfCurrentYear(new CustomDate().toString()).toString();
                request.end = RefreshDateUtil.getLastDayOfCurrentYear(new CustomDate().toString()).toString();
                request.min = "";
                request.max = "";
                request.remarkKey = "";
                request.createIds = "";
                request.recorderNames = "";

                // Views are refreshed from the request; since min and max were just emptied, both
                // amount fields take the empty branches.
                etNote.setText(request.remarkKey);
                tvType.setText(TextUtils.isEmpty(request.billBookTypeNames) ? getResources().getString(R.string.bill_filter_txt_all_type) : request.billBookTypeNames);
                tvRecord.setText(request.recorderNames);

                if (!TextUtils.isEmpty(request.min)) {
                    etBeginNumber.setText(PriceUtils.format(PriceUtils.format(request.min)));
                } else {
                    etBeginNumber.setText("");
                }
                if (!TextUtils.isEmpty(request.max)) {
                    etEndNumber.setText(PriceUtils.format(PriceUtils.format(request.max)));
                } else {
                    etEndNumber.setText("");
                }

                refreshTimeLabel();
                break;
            case R.id.ivStudent:
                // The selection is flipped first and the new state read back. Both paths clear
                // student and class ids so an earlier specific pick cannot survive a switch.
                ivStudent.setSelected(!ivStudent.isSelected());
                if (ivStudent.isSelected()) {
                    request.includeStudent = 2;
                    request.studentIds = "";
                    request.classIds = "";
                    tvStudent.setVisibility(View.VISIBLE);
                    tvStudent.setText(R.string.bill_filter_all_student);
                } else {
                    request.includeStudent = 1;//不包含
                    request.studentIds = "";
                    request.classIds = "";
                    tvStudent.setVisibility(View.GONE);
                }
                break;
            case R.id.tvStudent:
                // The class picker gets current student ids, half-class ids and the include type
                // so it can restore the previous choice.
                bundle.putSerializable("id", request.studentIds);
                bundle.putBoolean("isSingleChoose", false);
                bundle.putString("halfClassIds", request.halfClassIds);
                bundle.putInt("type", request.includeStudent);
                launchActivityForResult(BillClassActivity.class, bundle, REQUEST_STUDENT);
                break;
            case R.id.tvSubmit:
                // Parsed before the emptiness check, but the values are used only when both fields
                // hold text.
                BigDecimal min = PriceUtils.format(etBeginNumber.getText().toString());
                BigDecimal max = PriceUtils.format(etEndNumber.getText().toString());
                if (!TextUtils.isEmpty(etBeginNumber.getText().toString()) && !TextUtils.isEmpty(etEndNumber.getText().toString())) {
                    // Both bounds given and min above max: toast and return without finishing,
                    // leaving the request untouched. Example: min 50, max 20, compareTo returns 1,
                    // submit blocked. With only one bound filled there is nothing to compare.
                    if (min.compareTo(max) == 1) {
                        ToastUtils.show(mContext, R.string.common_amount_compare_tips);
                        return;
                    }
                }
                // Cleared first so an emptied field removes its bound; a filled field is stored as
                // the parsed BigDecimal's string form.
                request.min = "";
                request.max = "";
                if (!TextUtils.isEmpty(etBeginNumber.getText().toString())) {
                    request.min = String.valueOf(PriceUtils.format(etBeginNumber.getText().toString()));
                }
                if (!TextUtils.isEmpty(etEndNumber.getText().toString())) {
                    request.max = String.valueOf(PriceUtils.format(etEndNumber.getText().toString()));
                }
                // Note is trimmed, so text of spaces alone becomes an empty remark.
                request.remarkKey = etNote.getText().toString().trim();

                Intent intent = new Intent();
                // Same key that initData read, so the caller can read the request back the same
                // way.
                intent.putExtra("object", request);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs RESULT_OK, so a cancelled picker leaves the request as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TYPE && resultCode == RESULT_OK) {//类型
            request.billBookTypeIds = data.getStringExtra("id");
            request.billBookTypeNames = data.getStringExtra("typeName");
            tvType.setText(TextUtils.isEmpty(request.billBookTypeNames) ? getResources().getString(R.string.bill_filter_txt_all_type) : request.billBookTypeNames);
        } else if (requestCode == REQUEST_RECORDER && resultCode == RESULT_OK) {//记账人
            request.createIds = data.getStringExtra("id");
            request.recorderNames = data.getStringExtra("recorderName");
            tvRecord.setText(request.recorderNames);
        } else if (requestCode == REQUEST_TIME && resultCode == RESULT_OK) {//时间
            // A missing timeType falls back to the year. Preset periods recompute begin and end
            // from today and total clears them; only the custom branch copies beginTime and
            // endTime from the picker, which presets leave unchanged.
            request.timeType = data.getIntExtra("timeType", BillFilterTimeActivity.TYPE_YEAR);
            if (request.timeType == BillFilterTimeActivity.TYPE_TOTAL) {//累计
                request.begin = "";
                request.end = "";
            } else if (request.timeType == BillFilterTimeActivity.TYPE_YEAR) {
                request.begin = RefreshDateUtil.getFistDayOfCurrentYear(new CustomDate().toString()).toString();
                request.end = RefreshDateUtil.getLastDayOfCurrentYear(new CustomDate().toString()).toString();
            } else if (request.timeType == BillFilterTimeActivity.TYPE_SEASON) {
                request.begin = RefreshDateUtil.getFirstDayOfCurrentSeason(new CustomDate().toString()).toString();
                request.end = RefreshDateUtil.getLastDayOfCurrentSeason(new CustomDate().toString()).toString();
            } else if (request.timeType == BillFilterTimeActivity.TYPE_MONTH) {
                request.begin = RefreshDateUtil.getFirstDayOfCurrentMonth(new CustomDate().toString()).toString();
                request.end = RefreshDateUtil.getLastDayOfCurrentMonth(new CustomDate().toString()).toString();
            } else if (request.timeType == BillFilterTimeActivity.TYPE_TODAY) {
                // Today uses one date string for both ends of the range.
                request.begin = new CustomDate().toString();
                request.end = request.begin;
            } else if (request.timeType == BillFilterTimeActivity.TYPE_CUSTOM) {
                request.beginTime = data.getStringExtra("begin");
                request.endTime = data.getStringExtra("end");
                request.begin = request.beginTime;
                request.end = request.endTime;
            }
            refreshTimeLabel();
        } else if (requestCode == REQUEST_STUDENT && resultCode == RESULT_OK) {//学生
            // A missing type reads as 1, which matches no branch, so the label text and stored ids
            // stay as they were. Types 2 and 3 change only the label; only 4 reads names and ids
            // from the result.
            request.includeStudent = data.getIntExtra("type", 1);
            if (2 == request.includeStudent) {
                tvStudent.setText(R.string.bill_filter_all_student);
            } else if (3 == request.includeStudent) {
                tvStudent.setText(R.string.bill_add_student_no);
            } else if (4 == request.includeStudent) {
                tvStudent.setText(request.studentNames);
                request.studentNames = data.getStringExtra("studentNames");
                request.classIds = data.getStringExtra("classIds");
                request.studentIds = data.getStringExtra("id");
                request.halfClassIds = data.getStringExtra("halfClassIds");
                tvStudent.setText(request.studentNames);
            }
        }
    }

    /**
     * Preset types map to fixed strings. Any other type is treated as a custom range: with both
     * ends it shows "begin~end" via DateUtils.formatDate; with only a start it fills the day-after
     * format; otherwise the day-ago format with endTime.
     */
    private void refreshTimeLabel() {
        String time;
        if (request.timeType == BillFilterTimeActivity.TYPE_YEAR) {
            time = getResources().getString(R.string.bill_filter_txt_current_year);
        } else if (request.timeType == BillFilterTimeActivity.TYPE_TOTAL) {
            time = getResources().getString(R.string.bill_filter_txt_total);
        } else if (request.timeType == BillFilterTimeActivity.TYPE_TODAY) {
            time = getResources().getString(R.string.bill_filter_txt_today);
        } else if (request.timeType == BillFilterTimeActivity.TYPE_MONTH) {
            time = getResources().getString(R.string.bill_filter_txt_current_month);
        } else if (request.timeType == BillFilterTimeActivity.TYPE_SEASON) {
            time = getResources().getString(R.string.bill_filter_txt_current_season);
        } else {
            if (!TextUtils.isEmpty(request.beginTime) && !TextUtils.isEmpty(request.endTime)) {
                time = String.format("%s~%s", DateUtils.formatDate(request.beginTime), DateUtils.formatDate(request.endTime));
            } else if (!TextUtils.isEmpty(request.beginTime)) {
                time = String.format(getResources().getString(R.string.bill_filter_txt_day_after), request.beginTime);
            } else {
                time = String.format(getResources().getString(R.string.bill_filter_txt_day_ago), request.endTime);
            }
        }
        tvTime.setText(time);
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; the screen works only on the local request.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only closes the custom keyboard if it is shown. Otherwise the
        // screen finishes without setResult, so the caller receives RESULT_CANCELED and none of
        // the edits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboard.isKeyboardShown()) {
                keyboard.hideKeyboard();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
