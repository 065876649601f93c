/*
 * Lets the user pick a time range for filtering bills and hands the choice back to the caller as
 * an activity result. The caller passes a preset type plus begin and end strings in the intent.
 * initData restores them, OnClick switches the preset or opens a date wheel, and saveAndFinish
 * packs timeType (and, for the custom range, begin and end) into the result. The chosen preset
 * lives in timeType, the custom range in beginDate and endDate, and refreshTimeTypeViews redraws
 * the icons from timeType. The toolbar's left title and the back key both leave through
 * saveAndFinish, and each of them sets RESULT_OK.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;

@Layout(R.layout.activity_bill_filter_time) public class BillFilterTimeActivity
    extends MVPBaseActivity {



    /**
     * Preset codes sent back under the "timeType" extra. The value 0, set when the custom option
     * is switched off, matches none of them, so no icon is selected then.
     */
    public static int TYPE_TOTAL = 1;
    public static int TYPE_TODAY = 2;
    public static int TYPE_MONTH = 3;
    public static int TYPE_SEASON = 4;
    public static int TYPE_YEAR = 5;
    public static int TYPE_CUSTOM = 6;

    @BindView(R.id.simple_toolbar) SimpleToolbar toolbar;

    @BindView(R.id.ivTotalTime) ImageView ivTotalTime;
    @BindView(R.id.ivToday) ImageView ivToday;
    @BindView(R.id.ivCurrentMonth) ImageView ivCurrentMonth;
    @BindView(R.id.ivCurrentSeason) ImageView ivCurrentSeason;
    @BindView(R.id.ivCurrentYear) ImageView ivCurrentYear;
    @BindView(R.id.ivCustom) ImageView ivCustom;

    @BindView(R.id.layoutCustomTime) ViewGroup layoutCustomTime;
    @BindView(R.id.tvBeginTime) TextView tvBeginTime;
    @BindView(R.id.tvEndTime) TextView tvEndTime;

    /**
     * Preset in effect. initData overwrites it from the "timeType" extra and falls back to
     * TYPE_YEAR when the extra is absent.
     */
    private int timeType = TYPE_YEAR;

    /**
     * Custom range endpoints. initData replaces them by parsing the incoming strings, and the date
     * wheels then edit them in place. Each wheel checks its pick against the other endpoint before
     * accepting it.
     */
    private CustomDate beginDate = new CustomDate();
    private CustomDate endDate = new CustomDate();
    /**
     * A fresh wheel is built on every tap of the begin or end row and stored here, replacing the
     * previous one.
     */
    private ChooseDateWheel beginTimeWheel, endTimeWheel;

    private String beginTime;//开始时间
    private String endTime;//结束时间



    @Override protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_add_txt_time));

        // refreshTimeTypeViews empties both time labels, so it has to run before the labels are
        // filled below; otherwise the incoming range would be wiped.
        timeType = getIntent().getIntExtra("timeType", TYPE_YEAR);
        refreshTimeTypeViews();

        beginTime = getIntent().getStringExtra("begin");
        beginDate = RefreshDateUtil.getDay(beginTime);

        endTime = getIntent().getStringExtra("end");
        endDate = RefreshDateUtil.getDay(endTime);

        // The labels are filled whatever the type. For non-custom types the panel is hidden but
        // the text stays, and saveAndFinish only uses it when the type is TYPE_CUSTOM.
        tvBeginTime.setText(DateUtils.formatDate(beginTime));
        tvEndTime.setText(DateUtils.formatDate(endTime));

    }

    /**
     * Marks only the icon whose constant equals timeType (none for 0) and shows the custom range
     * panel only for TYPE_CUSTOM. It also clears both labels on every call, so switching presets
     * discards any picked range.
     */
    private void refreshTimeTypeViews() {
        ivTotalTime.setSelected(timeType == TYPE_TOTAL);
        ivToday.setSelected(timeType == TYPE_TODAY);
        ivCurrentMonth.setSelected(timeType == TYPE_MONTH);
        ivCurrentSeason.setSelected(timeType == TYPE_SEASON);
        ivCurrentYear.setSelected(timeType == TYPE_YEAR);
        ivCustom.setSelected(timeType == TYPE_CUSTOM);
        layoutCustomTime.setVisibility(timeType == TYPE_CUSTOM ? View.VISIBLE : View.GONE);
        tvBeginTime.setText("");
        tvEndTime.setText("");
    }

    @Override protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                saveAndFinish();
            }
        });
    }

    /**
     * Returns null, so this screen runs without a presenter.
     */
    @Override protected BasePresenter loadPresenter() {
        return null;
    }

    @OnClick({
        R.id.layoutTotalTime, R.id.layoutToday, R.id.layoutCurrentMonth,
        R.id.layoutCurrentSeason, R.id.layoutCurrentYear, R.id.ivCustom, R.id.layoutBeginTime,
        R.id.layoutEndTime
    }) public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.layoutTotalTime:
                timeType = TYPE_TOTAL;
                refreshTimeTypeViews();
                break;
            case R.id.layoutToday:
                timeType = TYPE_TODAY;
                refreshTimeTypeViews();
                break;
            case R.id.layoutCurrentMonth:
                timeType = TYPE_MONTH;
                refreshTimeTypeViews();
                break;
            case R.id.layoutCurrentSeason:
                timeType = TYPE_SEASON;
                refreshTimeTypeViews();
                break;
            case R.id.layoutCurrentYear:
                timeType = TYPE_YEAR;
                refreshTimeTypeViews();
                break;
            // The custom icon toggles. Tapping it while it is selected sets timeType to 0, which
            // leaves no preset selected and the panel hidden. Otherwise it selects the custom
            // range with empty labels.
            case R.id.ivCustom:
                if (timeType == TYPE_CUSTOM) {
                    timeType = 0;
                    layoutCustomTime.setVisibility(View.GONE);
                    refreshTimeTypeViews();
                } else {
                    timeType = TYPE_CUSTOM;
                    refreshTimeTypeViews();
                    tvBeginTime.setText("");
                    tvEndTime.setText("");
                }
                break;
            case R.id.layoutBeginTime:
                beginTimeWheel = new ChooseDateWheel(this,
                    getResources().getString(R.string.attend_title_begin_time));
                beginTimeWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                    @Override public void onChange(int year, int month, int day) {

                        // Both dates are formatted as year-month-day with hour and minute fixed at
                        // 0 and no zero padding, so time of day plays no part. A result of 1 from
                        // getTimeCompareSize for (pick, end) shows a toast and leaves beginDate
                        // unchanged.
                        if (1 == DateUtil.getTimeCompareSize(
                            String.format("%d-%d-%d %d:%d", year, month, day, 0, 0),
                            String.format("%d-%d-%d %d:%d", endDate.year, endDate.month, endDate.day, 0,
                                0))) {

                            ToastUtils.show(mContext, R.string.attend_tips_times);
                            return;
                        }

                        beginDate.setYear(year);
                        beginDate.setMonth(month);
                        beginDate.setDay(day);

                        tvBeginTime.setText(DateUtils.formatDate(beginDate.toString()));
                    }
                });
                // The wheel opens on the current beginDate, which holds either the parsed incoming
                // begin string or an earlier accepted pick.
                beginTimeWheel.defaultValue(beginDate.year, beginDate.month, beginDate.day);
                beginTimeWheel.show(view);
                break;
            case R.id.layoutEndTime:
                endTimeWheel = new ChooseDateWheel(this,
                    getResources().getString(R.string.attend_title_end_time));
                endTimeWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                    @Override public void onChange(int year, int month, int day) {
                        // Mirror of the begin check, with the arguments in (begin, pick) order: a
                        // result of 1 rejects the pick and keeps endDate.
                        if (1 == DateUtil.getTimeCompareSize(
                            String.format("%d-%d-%d %d:%d", beginDate.year, beginDate.month, beginDate.day,
                                0, 0), String.format("%d-%d-%d %d:%d", year, month, day, 0, 0))) {

                            ToastUtils.show(mContext, R.string.attend_tips_times);

                            return;
                        }

                        endDate.setYear(year);
                        endDate.setMonth(month);
                        endDate.setDay(day);

                        tvEndTime.setText(DateUtils.formatDate(endDate.toString()));
                    }
                });
                endTimeWheel.defaultValue(endDate.year, endDate.month, endDate.day);
                endTimeWheel.show(view);

                break;
        }
    }

    @Override protected void otherViewClick(View view) {

    }

    /**
     * Back is consumed and routed through saveAndFinish so the choice is returned. Returning true
     * keeps the default back handling from running, and other keys go to the superclass.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void saveAndFinish() {
        // The labels, not the date objects, decide whether each endpoint counts: an empty label
        // means that end was not set.
        beginTime = tvBeginTime.getText().toString();
        endTime = tvEndTime.getText().toString();
        Intent intent = new Intent();
        // Custom with both labels empty falls back to TYPE_TOTAL with no range extras. Custom with
        // one label set sends "" for the empty end and CustomDate.toString() for the other. Other
        // types send only timeType.
        if (timeType == TYPE_CUSTOM && TextUtils.isEmpty(beginTime) && TextUtils.isEmpty(endTime)) {
            timeType = TYPE_TOTAL;
        } else if (timeType == TYPE_CUSTOM) {
            intent.putExtra("begin", TextUtils.isEmpty(beginTime) ? "" : beginDate.toString());
            intent.putExtra("end", TextUtils.isEmpty(endTime) ? "" : endDate.toString());
        }
        intent.putExtra("timeType", timeType);

        // RESULT_OK is sent on every path, including the fallback to TYPE_TOTAL.
        setResult(RESULT_OK, intent);
        finish();
    }
}
