/*
 * Shows a bottom popup for picking a date and time: year, month and day wheels on one tab and hour
 * and minute wheels on the other, with each tab's label showing the current selection. The
 * constructor inflates and binds the layout, maps the date wheels to views by the country date
 * format, builds the popup, fills all five wheels with the current time and then hooks up tab
 * switching. Every wheel reports changes to onChanged, which rebuilds the day wheel when year or
 * month moves and rewrites both tab labels through customTime. Confirm hands the five values to
 * the listener; show dims the activity and dismissal restores it.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.adapter.NumericWheelAdapter;
import com.rallato.hibaby.manager.CountryManager;

import java.util.Calendar;

public class ChooseLeaveTimeWheel implements OnWheelChangedListener {


    /**
     * Hour, minute and tabs are bound by ButterKnife; the date wheels below are found by hand in
     * inflateView.
     */
    @BindView(R.id.wvHour)
    WheelView wvHour;
    @BindView(R.id.wvMinute)
    WheelView wvMinute;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    /**
     * Which layout view each date wheel uses depends on the date format; see inflateView.
     */
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams windowParams = null;
    private LayoutInflater inflater = null;
    private View dialogView;
    private OnChangeResultListener changeResultListener = null;

    private Activity activity;
    /**
     * Holds the latest wheel values for the tab labels; null until the end of initDate.
     */
    private CustomTime customTime;

    public ChooseLeaveTimeWheel(Activity activity) {
        this.activity = activity;
        init();
    }

    public void setOnChangeResultListener(OnChangeResultListener changeResultListener) {
        this.changeResultListener = changeResultListener;
    }


    /**
     * Popup and wheel setup need the inflated view, and initTabs runs last, once initDate has
     * added both tabs.
     */
    private void init() {
        windowParams = activity.getWindow().getAttributes();
        inflater = activity.getLayoutInflater();
        inflateView();
        setupPopupWindow();
        initDate();
        initTabs();
    }

    private void inflateView() {
        dialogView = inflater.inflate(R.layout.dialog_choose_leave_time, null);
        ButterKnife.bind(this, dialogView);
        // E.g. "yyyy/MM/dd" keeps each wheel on its own view, while "dd/MM/yyyy", or any format
        // not splitting into three parts, puts the day in the left view.
        String[] strings = CountryManager.getInstance().getDateFormat().split("/");
        // Unless the date format starts with the year, the year and day wheels swap positions
        if (3 == strings.length) {
            if ("yyyy".equals(strings[0])) {
                yearWheel = (WheelView) dialogView.findViewById(R.id.wvYear);
                monthWheel = (WheelView) dialogView.findViewById(R.id.wvMonth);
                dayWheel = (WheelView) dialogView.findViewById(R.id.wvDay);
            } else {
                dayWheel = (WheelView) dialogView.findViewById(R.id.wvYear);
                monthWheel = (WheelView) dialogView.findViewById(R.id.wvMonth);
                yearWheel = (WheelView) dialogView.findViewById(R.id.wvDay);
            }
        } else {
            dayWheel = (WheelView) dialogView.findViewById(R.id.wvYear);
            monthWheel = (WheelView) dialogView.findViewById(R.id.wvMonth);
            yearWheel = (WheelView) dialogView.findViewById(R.id.wvDay);
        }
        // All five wheels listen: year and month change the day count, and any change updates the
        // tab labels.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        dayWheel.addChangingListener(this);
        wvHour.addChangingListener(this);
        wvMinute.addChangingListener(this);
    }

    private void setupPopupWindow() {
        // Full width and 40% of screen height, e.g. 768 px on a 1920 px screen.
        popupWindow = new PopupWindow(dialogView, WindowManager.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(activity) * 0.4));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Runs on every dismissal, including those from onClick, to undo the 0.6 dim set by show.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1f;
                activity.getWindow().setAttributes(windowParams);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Starts every wheel at the current date and time. Hour and minute need no offset because
     * their adapters start at 0, so hour 14 is index 14.
     */
    private void initDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        initYearAdapter();
        initMonthAdapter();
        initDayAdapter(year, month);
        initHourAdapter();
        initMinuteAdapter();

        yearWheel.setCurrentItem(year - DateUtil.getMinYear());
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
        wvHour.setCurrentItem(hour);
        wvMinute.setCurrentItem(minute);


        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        wvHour.setVisibleItems(7);
        wvMinute.setVisibleItems(7);

        // Created after the wheels are set, so the labels start from what a new CustomTime
        // formats; onChanged rewrites them from the wheels afterwards.
        customTime = new CustomTime();
        // Tab 0 is the date and tab 1 the time; initTabs and onChanged rely on these positions.
        tl_tab.addTab(tl_tab.newTab().setText(customTime.toFormatDate()));
        tl_tab.addTab(tl_tab.newTab().setText(customTime.toFormatHourAndMinute()));
        tl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Selected and unselected text share one colour, so only the indicator marks the active
        // tab.
        tl_tab.setTabTextColors(ContextCompat.getColor(activity, R.color.color_666666), ContextCompat.getColor(activity, R.color.color_666666));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(activity, R.color.color_666666));

    }

    private void initTabs() {
        // Position 0 shows the three date wheels and hides hour and minute; any other position
        // does the reverse.
        tl_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    yearWheel.setVisibility(View.VISIBLE);
                    monthWheel.setVisibility(View.VISIBLE);
                    dayWheel.setVisibility(View.VISIBLE);
                    wvHour.setVisibility(View.GONE);
                    wvMinute.setVisibility(View.GONE);

                } else {
                    yearWheel.setVisibility(View.GONE);
                    monthWheel.setVisibility(View.GONE);
                    dayWheel.setVisibility(View.GONE);
                    wvHour.setVisibility(View.VISIBLE);
                    wvMinute.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    private void initYearAdapter() {
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(activity, DateUtil.getMinYear(), DateUtil.getMaxYear());
        yearAdapter.setLabel("");
        yearWheel.setViewAdapter(yearAdapter);
    }

    private void initMonthAdapter() {
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(activity, 1, 12, "%02d");
        monthAdapter.setLabel("");
        monthWheel.setViewAdapter(monthAdapter);
    }

    /**
     * Day count comes from getDaysInMonth, so the wheel length matches the chosen month.
     */
    private void initDayAdapter(int year, int month) {
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(activity, 1, getDaysInMonth(year, month), "%02d");
        dayAdapter.setLabel("");
        dayWheel.setViewAdapter(dayAdapter);
    }

    /**
     * Hours 0 to 23 and, below, minutes 0 to 59, zero-padded, e.g. 7 shows as "07".
     */
    private void initHourAdapter() {
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(activity, 0, 23, "%02d");
        hourAdapter.setLabel("");
        wvHour.setViewAdapter(hourAdapter);
    }

    private void initMinuteAdapter() {
        NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(activity, 0, 59, "%02d");
        minuteAdapter.setLabel("");
        wvMinute.setViewAdapter(minuteAdapter);
    }

    /**
     * Month from 1 to 12; any other value gets 30. February has 29 days when the year divides by
     * 4, else 28.
     */
    private int getDaysInMonth(int year, int month) {
        int dayNum = 31;
        boolean isLeap = (year % 4 == 0);

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayNum = 31;
                break;
            case 2:
                if (isLeap) {
                    dayNum = 29;
                } else {
                    dayNum = 28;
                }
                break;
            default:
                dayNum = 30;
        }
        return dayNum;
    }

    /**
     * Dims the activity to 60% alpha, then anchors the popup to the bottom of parent's window.
     */
    public void show(View parent) {
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Confirm turns indexes into values (year plus the minimum year, month and day plus 1, hour
     * and minute as they are) before dismissing; with no listener it just closes.
     */
    @OnClick({R.id.tvConfirm, R.id.tvCancle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                popupWindow.dismiss();
                break;
            case R.id.tvConfirm:
                if (changeResultListener != null) {
                    changeResultListener.onChange(yearWheel.getCurrentItem() + DateUtil.getMinYear(), monthWheel.getCurrentItem() + 1, dayWheel
                            .getCurrentItem() + 1, wvHour.getCurrentItem(), wvMinute.getCurrentItem());
                }
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Year is a real year, month and day 1-based, hour 0 to 23, minute 0 to 59; each becomes an
     * index with the same offsets as initDate.
     */
    public void defaultValue(int year, int month, int day, int hour, int minute) {
        yearWheel.setCurrentItem(year - DateUtil.getMinYear());
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
        wvHour.setCurrentItem(hour);
        wvMinute.setCurrentItem(minute);

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only year and month change the day count; rebuilding resets the day to its first entry,
        // e.g. switching to month 4 leaves 30 rows at index 0.
        if (wheel == yearWheel || wheel == monthWheel) {
            initDayAdapter(yearWheel.getCurrentItem() + DateUtil.getMinYear(), monthWheel.getCurrentItem() + 1);
            dayWheel.setCurrentItem(0);
        }
        // customTime is created only at the end of initDate, after the listeners are added, so
        // this check skips label updates for any change reported before then.
        if (customTime != null) {
            customTime.year = yearWheel.getCurrentItem() + DateUtil.getMinYear();
            customTime.month = monthWheel.getCurrentItem() + 1;
            customTime.day = dayWheel.getCurrentItem() + 1;
            customTime.hour = wvHour.getCurrentItem();
            customTime.minute = wvMinute.getCurrentItem();
            // Tabs 0 and 1 exist once initDate has run.
            tl_tab.getTabAt(0).setText(customTime.toFormatDate());
            tl_tab.getTabAt(1).setText(customTime.toFormatHourAndMinute());
        }

    }

    /**
     * Hour and minute arrive as 0-based values, month and day as 1-based.
     */
    public interface OnChangeResultListener {
        void onChange(int year, int month, int day, int hour, int minute);
    }
}
