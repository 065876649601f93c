/*
 * Screen for submitting a leave request. The user picks begin and end times on two wheel dialogs,
 * types a number of days and a reason, chooses a leave type from tags loaded by
 * ApplyLeavePresenter, and picks approvers in ChooseApproverActivity. Accepted times live in
 * beginTime and endTime, and each wheel's listener checks its choice against the other time before
 * storing it. The submit branch of onClick checks every input in turn, then shows a progress
 * dialog and calls addLeave; onAddLeaveSuccess posts an event and closes with RESULT_OK. Back and
 * the toolbar's left title both go through confirmExit.
 */
package com.rallato.hibaby.ui.attend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.ApproverTagAdapter;
import com.rallato.hibaby.adapter.LeaveTypeTagAdapter;
import com.rallato.hibaby.bean.ApproverObject;
import com.rallato.hibaby.bean.TypeObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseLeaveTimeWheel;
import com.rallato.hibaby.common.widget.flowlayout.FlowLayout;
import com.rallato.hibaby.common.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;

@Layout(R.layout.activity_attend_apply)
public class ApplyLeaveActivity extends MVPBaseActivity<ApplyLeavePresenter> implements ApplyLeaveContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.flType)
    TagFlowLayout flType;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etDays)
    EditText etDays;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.flTeacher)
    TagFlowLayout flTeacher;
    @BindView(R.id.tvLabelClass)
    TextView tvLabelClass;
    /**
     * These lists are created once in initData and later only cleared and refilled, because the
     * tag adapters are built over these same list objects.
     */
    ArrayList<TypeObject> leaveTypes;
    ArrayList<ApproverObject> approvers;
    ApproverTagAdapter approverAdapter;
    LeaveTypeTagAdapter leaveTypeAdapter;
    /**
     * Each wheel is built on its first tap and reused afterwards, so its listener is registered
     * only once.
     */
    private ChooseLeaveTimeWheel beginTimeWheel;
    private ChooseLeaveTimeWheel endTimeWheel;
    /**
     * Null until a wheel choice is accepted, and submit and confirmExit rely on that. After
     * creation each object is updated in place.
     */
    private CustomTime beginTime, endTime;
    /**
     * Defaults to the first type delivered to onGetLeaveSuccess and changes on tag taps. Submit
     * refuses to send while it is null.
     */
    private TypeObject selectedType;

    @Override
    protected ApplyLeavePresenter loadPresenter() {
        return new ApplyLeavePresenter();
    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.leave_release_title));
        leaveTypes = new ArrayList<>();
        leaveTypeAdapter = new LeaveTypeTagAdapter(leaveTypes);
        flType.setAdapter(leaveTypeAdapter);
        mPresenter.getLeaveTypeList();

        approvers = new ArrayList<>();
        approverAdapter = new ApproverTagAdapter(approvers);
        // Approver tags are shown with editing turned off. The list changes only through
        // onActivityResult.
        approverAdapter.setEditable(false);
        flTeacher.setAdapter(approverAdapter);
    }

    @Override
    @OnClick({R.id.tvBeginTime, R.id.tvClass, R.id.tvEndTime, R.id.tvLabelClass, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClass:
            case R.id.tvLabelClass:
                // The current approvers go to the picker under the key "object" with request code
                // 2, which is the pair onActivityResult checks.
                Bundle bundle = new Bundle();
                bundle.putSerializable("object", approvers);
                launchActivityForResult(ChooseApproverActivity.class, bundle, 2);
                break;
            case R.id.tvBeginTime:
                if (null == beginTimeWheel) {
                    beginTimeWheel = new ChooseLeaveTimeWheel(this);
                    beginTimeWheel.setOnChangeResultListener(new ChooseLeaveTimeWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day, int hour, int minute) {
                            CustomDate beginDate = new CustomDate(year, month, day);
                            // Dates that fail either DateUtil window check are dropped silently:
                            // nothing is stored and no tip is shown.
                            if (DateUtil.isInLast12Month(beginDate) && DateUtil.inInNext12Month(beginDate)) {
                                if (null != endTime) {
                                    // Both times are formatted without zero padding, so month 3,
                                    // day 5 at 9:07 contributes "3-5 9:7". A result of 1 from
                                    // getTimeCompareSize rejects the begin time with the
                                    // attend_tips_times tip.
                                    int compare = DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d", year, month, day, hour, minute)
                                            , String.format("%d-%d-%d %d:%d", endTime.year, endTime.month, endTime.day, endTime.hour, endTime.minute));
                                    if (1 == compare) {
                                        ToastUtils.show(mContext, R.string.attend_tips_times);
                                        return;
                                    }

                                    // Calendar months are zero-based, hence month - 1, so March
                                    // (3) becomes 2. Only the date fields are set, so hour and
                                    // minute come from the current clock. The begin date moved six
                                    // months forward is compared by day with the end date, and a
                                    // result of 3 rejects the pair with the half-year tip.
                                    Calendar beginCale = Calendar.getInstance();
                                    beginCale.set(year, month - 1, day);
                                    beginCale.add(Calendar.MONTH, 6);
                                    Calendar endCale = Calendar.getInstance();
                                    endCale.set(endTime.year, endTime.month - 1, endTime.day);

                                    int days = DateUtil.getDayCompareSize(DateUtils.getStringDate(beginCale.getTime().getTime()), DateUtils.getStringDate(endCale.getTime().getTime()));
                                    if (3 == days) {
                                        ToastUtils.show(mContext, R.string.statistics_tips_half_year);
                                        return;
                                    }
                                }

                                // The object is created once and then overwritten field by field.
                                // Seconds are forced to 0 because the wheel supplies none.
                                if (null == beginTime) {
                                    beginTime = new CustomTime();
                                }
                                beginTime.setYear(year);
                                beginTime.setMonth(month);
                                beginTime.setDay(day);
                                beginTime.setHour(hour);
                                beginTime.setMinute(minute);
                                beginTime.setSecond(0);
                                // The label shows CustomTime.toString reformatted by
                                // formatDateHalf. The raw toString value is what submit later
                                // sends to addLeave.
                                tvBeginTime.setText(DateUtils.formatDateHalf(beginTime.toString()));
                            }
                        }
                    });
                }
                beginTimeWheel.show(view);
                break;
            case R.id.tvEndTime:
                if (null == endTimeWheel) {
                    endTimeWheel = new ChooseLeaveTimeWheel(this);
                    endTimeWheel.setOnChangeResultListener(new ChooseLeaveTimeWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day, int hour, int minute) {
                            // Mirrors the begin listener with the roles swapped. Here beginDate
                            // holds the chosen end date, and the ordering and half-year checks run
                            // only once a begin time exists.
                            CustomDate beginDate = new CustomDate(year, month, day);
                            if (DateUtil.isInLast12Month(beginDate) && DateUtil.inInNext12Month(beginDate)) {
                                if (null != beginTime) {
                                    int compare = DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d", beginTime.year, beginTime.month, beginTime.day, beginTime.hour, beginTime.minute)
                                            , String.format("%d-%d-%d %d:%d", year, month, day, hour, minute));
                                    if (1 == compare) {
                                        ToastUtils.show(mContext, R.string.attend_tips_times);
                                        return;
                                    }

                                    Calendar beginCale = Calendar.getInstance();
                                    beginCale.set(beginTime.year, beginTime.month - 1, beginTime.day);
                                    beginCale.add(Calendar.MONTH, 6);
                                    Calendar endCale = Calendar.getInstance();
                                    endCale.set(year, month - 1, day);

                                    int days = DateUtil.getDayCompareSize(DateUtils.getStringDate(beginCale.getTime().getTime()), DateUtils.getStringDate(endCale.getTime().getTime()));
                                    if (3 == days) {
                                        ToastUtils.show(mContext, R.string.statistics_tips_half_year);
                                        return;
                                    }
                                }

                                if (null == endTime) {
                                    endTime = new CustomTime();
                                }
                                endTime.setYear(year);
                                endTime.setMonth(month);
                                endTime.setDay(day);
                                endTime.setHour(hour);
                                endTime.setMinute(minute);
                                endTime.setSecond(0);
                                tvEndTime.setText(DateUtils.formatDateHalf(endTime.toString()));
                            }
                        }
                    });
                }
                endTimeWheel.show(view);
                break;
            case R.id.tvSubmit:
                // The checks run in a fixed order and stop at the first failure, each with its own
                // tip: times, days, reason, approvers, then leave type.
                if (beginTime == null || endTime == null) {
                    ToastUtils.show(mContext, R.string.leave_release_tips_time);
                    return;
                }
                if (TextUtils.isEmpty(etDays.getText().toString().trim())) {
                    ToastUtils.show(mContext, R.string.leave_release_hint_days);
                    return;
                }
                // A reason made only of spaces gets tips_empty, while a truly empty field gets
                // regist_hint_input.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        ToastUtils.show(mContext, R.string.regist_hint_input);
                        return;
                    }
                    ToastUtils.show(mContext, R.string.tips_empty);
                    return;
                }
                if (approvers == null || approvers.size() <= 0) {
                    ToastUtils.show(mContext, R.string.leave_release_hint_approver);
                    return;
                }
                // Every id is prefixed with a comma, and replaceFirst later strips the first one:
                // ids 4 and 9 give ",4,9" and then "4,9".
                StringBuilder approveBuilder = new StringBuilder();
                for (ApproverObject object : approvers) {
                    approveBuilder.append(",");
                    approveBuilder.append(object.masterId);
                }

                if (selectedType == null) {
                    ToastUtils.show(mContext, R.string.bill_filter_tips_type_empty);
                    return;
                }
                // The progress dialog appears before the request. The days text is sent untrimmed,
                // and the type is sent as its id in decimal.
                ProgressDialogUtils.show(mContext, R.string.tips_uploading);
                mPresenter.addLeave(beginTime.toString(), endTime.toString(), etDays.getText().toString(),
                        String.valueOf(selectedType.id), approveBuilder.toString().replaceFirst(",", ""), etContent.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        // Keeps the days field to at most one decimal place and a valid leading zero. Each setText
        // inside onTextChanged runs this watcher again on the new text.
        etDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates after one decimal digit: "1.25" has two digits after the dot, so it is
                // cut to its first three characters, "1.2".
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 1) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + 1);
                    etDays.setText(s);
                    etDays.setSelection(s.length());
                }
                //首字符为小数点时前面补0
                if (s.toString().trim().startsWith(".")) {
                    // ".5" becomes "0.5", and the cursor is placed after the dot.
                    s = "0" + s;
                    etDays.setText(s);
                    etDays.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" passes.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etDays.setText(s.subSequence(0, 1));
                        etDays.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        flType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The selection is kept both in selectedType for submit and in the adapter, which
                // is given the id and then redrawn.
                selectedType = leaveTypes.get(position);
                leaveTypeAdapter.setSelectId(selectedType.id);
                leaveTypeAdapter.notifyDataChanged();
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count out of 2000. Only the counter is updated here.
                tvWordCount.setText(String.format("(%d/2000)", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }


    @Override
    public void onGetLeaveSuccess(ArrayList<TypeObject> objects) {
        // A null list is treated as empty. When types arrive, the first one is preselected, so
        // submit passes the type check without a tap.
        leaveTypes.clear();
        if (null != objects) {
            leaveTypes.addAll(objects);
        }
        if (leaveTypes.size() > 0) {
            leaveTypeAdapter.setSelectId(leaveTypes.get(0).id);
            selectedType = leaveTypes.get(0);
        }
        leaveTypeAdapter.notifyDataChanged();
    }

    @Override
    public void onAddLeaveSuccess() {
        // Posts MyEvent(7) on the event bus, then returns RESULT_OK to the launching screen before
        // finishing.
        EventBusUtils.post(new MyEvent(7));
        ToastUtils.show(mContext, R.string.tips_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through confirmExit, so the back key never closes the screen
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // The screen closes at once only when no time, days, reason or approver has been entered.
        // The leave type is not checked, so the preselected type never forces the dialog.
        if (beginTime == null && endTime == null && TextUtils.isEmpty(etDays.getText().toString().trim())
                && TextUtils.isEmpty(etContent.getText().toString().trim()) && approvers.size() <= 0) {
            finish();
        } else {
            CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.tips_give_up_edit));
            dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
            dialog.show(getFragmentManager(), "confirmDialog");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK is handled. The list is refilled in place because
        // approverAdapter holds this same list, and the hint label is hidden while any approver is
        // chosen.
        if (2 == requestCode && RESULT_OK == resultCode) {
            ArrayList<ApproverObject> object = (ArrayList<ApproverObject>) data.getSerializableExtra("object");
            approvers.clear();
            approvers.addAll(object);
            approverAdapter.notifyDataChanged();
            tvLabelClass.setVisibility(approvers.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
