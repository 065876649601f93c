/*
 * Shows a bottom popup with year, month and day wheels, dims the activity while it is open and
 * hands the chosen date to a listener on confirm. The constructor does all setup: it inflates and
 * binds the layout, maps the three wheel views to year, month and day by the country date format,
 * builds the popup and fills the wheels with today's date. Turning the year or month wheel
 * rebuilds the day wheel so its length fits that month. Wheel positions are indexes, turned into
 * values by adding DateUtil.getMinYear() for the year and 1 for month and day. The activity's
 * window alpha is shared state: show sets it to 0.6 and the dismiss listener puts it back to 1.
 */
package com.rallato.hibaby.common.widget.dialog.wheelview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.adapter.NumericWheelAdapter;
import com.rallato.hibaby.manager.CountryManager;

import java.util.Calendar;

public class ChooseDateWheel implements OnWheelChangedListener {

    /**
     * Only the title is bound by ButterKnife; the three wheels are looked up by hand in
     * inflateView because the layout view each one uses depends on the date format.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    WheelView wvYear;
    WheelView wvMonth;
    WheelView wvDay;
    private PopupWindow popupWindow = null;
    /**
     * The activity window's own attributes, kept so show and the dismiss listener change alpha on
     * the same object and push it back with setAttributes.
     */
    private WindowManager.LayoutParams windowParams = null;
    private LayoutInflater inflater = null;
    private View dialogView;
    private OnChangeResultListener changeResultListener = null;

    /**
     * Optional; when null, dismissal only restores the window alpha.
     */
    private OnDismissListener dismissListener = null;

    private Activity activity;
    private String title;


    /**
     * Does all setup at once, so the instance can be shown right after construction.
     */
    public ChooseDateWheel(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        init();
    }

    public void setOnChangeResultListener(OnChangeResultListener changeResultListener) {
        this.changeResultListener = changeResultListener;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    /**
     * Order matters: the popup needs dialogView from inflateView, and initDate needs the wheel
     * fields that inflateView assigns.
     */
    private void init() {
        windowParams = activity.getWindow().getAttributes();
        inflater = activity.getLayoutInflater();
        inflateView();
        setupPopupWindow();
        initDate();
    }


    private void inflateView() {
        dialogView = inflater.inflate(R.layout.dialog_choose_date, null);
        ButterKnife.bind(this, dialogView);
        // For example "yyyy/MM/dd" splits into three parts starting with "yyyy", so each wheel
        // uses its own view; "dd/MM/yyyy" puts the day in the left view. Any format that does not
        // split into exactly three parts also falls to the day-first order.
        String[] strings = CountryManager.getInstance().getDateFormat().split("/");
        // Unless the date format starts with the year, the year and day wheels swap positions
        if (3 == strings.length) {
            if ("yyyy".equals(strings[0])) {
                wvYear = (WheelView) dialogView.findViewById(R.id.wvYear);
                wvMonth = (WheelView) dialogView.findViewById(R.id.wvMonth);
                wvDay = (WheelView) dialogView.findViewById(R.id.wvDay);
            } else {
                wvDay = (WheelView) dialogView.findViewById(R.id.wvYear);
                wvMonth = (WheelView) dialogView.findViewById(R.id.wvMonth);
                wvYear = (WheelView) dialogView.findViewById(R.id.wvDay);
            }
        } else {
            wvDay = (WheelView) dialogView.findViewById(R.id.wvYear);
            wvMonth = (WheelView) dialogView.findViewById(R.id.wvMonth);
            wvYear = (WheelView) dialogView.findViewById(R.id.wvDay);
        }
        tvTitle.setText(title);
        // Only year and month listen, since those are the wheels that change how many days the
        // month has.
        wvYear.addChangingListener(this);
        wvMonth.addChangingListener(this);
    }

    private void setupPopupWindow() {
        // Full width and 40% of the screen height, for example 768 px on a 1920 px tall screen.
        popupWindow = new PopupWindow(dialogView, WindowManager.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(activity) * 0.4));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Runs on every dismissal, including those from onClick, so the dim set by show is undone
        // and the outside listener is told.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1f;
                activity.getWindow().setAttributes(windowParams);
                popupWindow.dismiss();
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
    }

    /**
     * Starts the picker on today's date. Calendar.MONTH counts from 0, hence the +1. The adapters
     * are set first so each setCurrentItem index falls inside its wheel's range.
     */
    private void initDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        initYearAdapter();
        initMonthAdapter();
        initDayAdapter(year, month);

        // Year value to index: with a minimum year N, the year N+5 becomes index 5.
        wvYear.setCurrentItem(year - DateUtil.getMinYear());
        wvMonth.setCurrentItem(month - 1);
        wvDay.setCurrentItem(day - 1);

        wvYear.setVisibleItems(7);
        wvMonth.setVisibleItems(7);
        wvDay.setVisibleItems(7);
    }

    private void initYearAdapter() {
        // Covers the years from DateUtil.getMinYear() to getMaxYear(), matching the minimum-year
        // offset used in initDate, onClick and onChanged.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(activity, DateUtil.getMinYear(), DateUtil.getMaxYear());
        yearAdapter.setLabel("");
        wvYear.setViewAdapter(yearAdapter);
    }

    private void initMonthAdapter() {
        // Months show zero-padded by the "%02d" format, e.g. 3 as "03".
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(activity, 1, 12, "%02d");
        monthAdapter.setLabel("");
        wvMonth.setViewAdapter(monthAdapter);
    }

    private void initDayAdapter(int year, int month) {
        // The entry count comes from getDaysInMonth, so the wheel never offers a day the month
        // lacks.
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(activity, 1, getDaysInMonth(year, month), "%02d");
        dayAdapter.setLabel("");
        wvDay.setViewAdapter(dayAdapter);
    }

    /**
     * Expects a month from 1 to 12; any other month falls to the default of 30. February has 29
     * days whenever the year divides by 4, else 28; e.g. month 4 gives 30 and month 7 gives 31.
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
     * Dims the activity to 60% alpha, then anchors the popup to the bottom of the window holding
     * parent.
     */
    public void show(View parent) {
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same as show(View), but also replaces the title set in the constructor.
     */
    public void show(View parent, String title) {
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        tvTitle.setText(title);
    }

    /**
     * Wired through ChooseDateWheel_ViewBinding. Confirm turns indexes back into values before
     * dismissing, e.g. month index 0 gives 1 and day index 14 gives 15; dismiss then fires the
     * dismiss listener.
     */
    @OnClick({R.id.tvConfirm, R.id.tvCancle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                popupWindow.dismiss();
                break;
            case R.id.tvConfirm:
                if (changeResultListener != null)
                    changeResultListener.onChange(wvYear.getCurrentItem() + DateUtil.getMinYear(), wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Takes a real year with 1-based month and day and applies the same offsets as initDate, e.g.
     * month 12 becomes index 11.
     */
    public void defaultValue(int year, int month, int day) {
        wvYear.setCurrentItem(year - DateUtil.getMinYear());
        wvMonth.setCurrentItem(month - 1);
        wvDay.setCurrentItem(day - 1);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        initDayAdapter(wvYear.getCurrentItem() + DateUtil.getMinYear(), wvMonth.getCurrentItem() + 1);
        wvDay.setCurrentItem(0);
    }

    /**
     * GONE removes the day wheel from the layout; confirm still reports a day, taken from the
     * wheel's current index.
     */
    public void setDayDisplay(boolean visibility) {
        wvDay.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public interface OnDismissListener {
        void dismiss();
    }

    public interface OnChangeResultListener {
        void onChange(int year, int month, int day);
    }
}
