/*
 * Shows a single week of a month as seven labels, each giving a weekday name and a two-digit day,
 * plus a text with the week's first and last dates and arrows for the previous and next week.
 * buildCalendar lays out the month of showDate as six rows of seven cells. updateWeekView copies
 * the row chosen by showDate.getWeekOfMonth() into selectedWeekCells and fills the labels, and
 * updateSelection highlights showDate's weekday and reports showDate through onChange. Tapping a
 * label moves showDate within the shown week. The arrows only report a date seven days away
 * through onSwitchWeek; the view itself changes only when setData is called with a new date.
 */
package com.rallato.hibaby.common.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallato.hibaby.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomWeekView extends RelativeLayout implements View.OnClickListener {

    private TextView timeText;
    private TextView weekLabel0;
    private TextView weekLabel1;
    private TextView weekLabel2;
    private TextView weekLabel3;
    private TextView weekLabel4;
    private TextView weekLabel5;
    private TextView weekLabel6;
    private ImageView prevArrow;
    private ImageView nextArrow;

    OnDateChangeListener dateChangeListener;
    private ArrayList<TextView> weekLabels;

    /**
     * Date whose week is shown and whose weekday is highlighted; a label tap replaces it with that
     * cell's date object.
     */
    private CustomDate showDate;
    /**
     * Weekday name strings, indexed the same way as weekLabels and the cells of a row.
     */
    private int[] weekNameIds = {
            R.string.calendar_week_0,
            R.string.calendar_week_1,
            R.string.calendar_week_2,
            R.string.calendar_week_3,
            R.string.calendar_week_4,
            R.string.calendar_week_5,
            R.string.calendar_week_6,
    };
    /**
     * Six rows of seven cells cover the month; buildCalendar fills every cell.
     */
    private WeekRow[] rows = new WeekRow[6];
    private int selectedRow = 0;
    /**
     * The seven cells of the shown week in column order; created on the first updateWeekView, then
     * cleared and refilled in place.
     */
    private ArrayList<CalanderCellObject> selectedWeekCells;
    /**
     * Kept as a field so that updateWeekView also hides the arrows on later rebuilds, not only
     * setSwitchDisable.
     */
    private boolean switchDisabled = false;

    public void setSwitchDisable(boolean disable) {
        // Enabling shows both arrows at once, without the twelve-month checks that updateWeekView
        // applies; those checks run again on its next call.
        this.switchDisabled = disable;
        prevArrow.setVisibility(disable ? GONE : VISIBLE);
        nextArrow.setVisibility(disable ? GONE : VISIBLE);
    }

    public void setOnDateChangeListener(OnDateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNext:
                // Calendar months count from 0, so showDate.month is lowered by one here and
                // raised by one when read back. Adding 7 days rolls over month and year: day 28 of
                // month 12 becomes day 4 of month 1 of the next year.
                Calendar asc = Calendar.getInstance();
                asc.set(showDate.year, showDate.month - 1, showDate.day);
                asc.add(Calendar.DAY_OF_MONTH, 7);

                // Only the listener is told; showDate and the labels change only when setData is
                // called.
                if (dateChangeListener != null)
                    dateChangeListener.onSwitchWeek(new CustomDate(asc.get(Calendar.YEAR), asc.get(Calendar.MONTH) + 1, asc.get(Calendar.DAY_OF_MONTH)));
                break;
            case R.id.ivPre:
                Calendar desc = Calendar.getInstance();
                desc.set(showDate.year, showDate.month - 1, showDate.day);
                // Same conversion as for the next arrow, but seven days back: day 3 of month 1
                // becomes day 27 of month 12 of the previous year.
                desc.add(Calendar.DAY_OF_MONTH, -7);

                if (dateChangeListener != null)
                    dateChangeListener.onSwitchWeek(new CustomDate(desc.get(Calendar.YEAR), desc.get(Calendar.MONTH) + 1, desc.get(Calendar.DAY_OF_MONTH)));
                break;

            case R.id.tvWeek0:
                // Each label index equals a column index in selectedWeekCells. The date may belong
                // to the previous or next month; the rows are not rebuilt, so the shown week stays
                // the same and only the highlight and the listener follow.
                showDate = selectedWeekCells.get(0).date;
                updateSelection();
                break;
            case R.id.tvWeek1:
                showDate = selectedWeekCells.get(1).date;
                updateSelection();
                break;
            case R.id.tvWeek2:
                showDate = selectedWeekCells.get(2).date;
                updateSelection();
                break;
            case R.id.tvWeek3:
                showDate = selectedWeekCells.get(3).date;
                updateSelection();
                break;
            case R.id.tvWeek4:
                showDate = selectedWeekCells.get(4).date;
                updateSelection();
                break;
            case R.id.tvWeek5:
                showDate = selectedWeekCells.get(5).date;
                updateSelection();
                break;
            case R.id.tvWeek6:
                showDate = selectedWeekCells.get(6).date;
                updateSelection();
                break;
        }
    }

    public CustomWeekView(Context context) {
        this(context, null);
    }

    public CustomWeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_week, this);

        // Order matters: initEvent needs the views from initView, buildCalendar supplies a default
        // showDate and fills rows, and updateWeekView reads both.
        initView();
        initEvent();
        buildCalendar();
        updateWeekView();
    }

    protected void initView() {
        prevArrow = (ImageView) findViewById(R.id.ivPre);
        nextArrow = (ImageView) findViewById(R.id.ivNext);
        timeText = (TextView) findViewById(R.id.tvTime);
        weekLabel0 = (TextView) findViewById(R.id.tvWeek0);
        weekLabel1 = (TextView) findViewById(R.id.tvWeek1);
        weekLabel2 = (TextView) findViewById(R.id.tvWeek2);
        weekLabel3 = (TextView) findViewById(R.id.tvWeek3);
        weekLabel4 = (TextView) findViewById(R.id.tvWeek4);
        weekLabel5 = (TextView) findViewById(R.id.tvWeek5);
        weekLabel6 = (TextView) findViewById(R.id.tvWeek6);

        // The label order must match weekNameIds and the row columns, because updateWeekView and
        // updateSelection address labels by index.
        weekLabels = new ArrayList<>();
        weekLabels.add(weekLabel0);
        weekLabels.add(weekLabel1);
        weekLabels.add(weekLabel2);
        weekLabels.add(weekLabel3);
        weekLabels.add(weekLabel4);
        weekLabels.add(weekLabel5);
        weekLabels.add(weekLabel6);
    }

    protected void initEvent() {
        prevArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);

        weekLabel0.setOnClickListener(this);
        weekLabel1.setOnClickListener(this);
        weekLabel2.setOnClickListener(this);
        weekLabel3.setOnClickListener(this);
        weekLabel4.setOnClickListener(this);
        weekLabel5.setOnClickListener(this);
        weekLabel6.setOnClickListener(this);
    }

    /**
     * Keeps the caller's object as showDate, and buildCalendar replaces null with a default
     * CustomDate. The rows are rebuilt before updateWeekView, which reads them.
     */
    public void setData(CustomDate date) {
        this.showDate = date;
        buildCalendar();
        updateWeekView();
    }

    private void updateWeekView() {
        // The week number minus one picks the row, so a getWeekOfMonth of 3 takes rows[2].
        int weekOfMonth = showDate.getWeekOfMonth();
        if (selectedWeekCells == null) {
            selectedWeekCells = new ArrayList<>();
        }
        // Cleared in place, so a caller holding the list from getSelectedWeek sees the new week.
        selectedWeekCells.clear();
        for (int i = 0; i < rows.length; i++) {
            if (i == weekOfMonth - 1) {
                for (int j = 0; j < rows[i].cells.length; j++) {
                    selectedWeekCells.add(rows[i].cells[j]);
                    // Pads single-digit days, so 5 becomes "05" and 12 stays "12". This local
                    // timeText hides the TextView field only inside the loop.
                    String timeText = selectedWeekCells.get(j).date.day > 9 ? String.valueOf(selectedWeekCells.get(j).date.day) : "0" + selectedWeekCells.get(j).date.day;
                    // Label text is the weekday name, a line break, then the padded day.
                    weekLabels.get(j).setText(String.format("%s\n%s", getResources().getString(weekNameIds[j]), timeText));
                }
            }
        }

        // The previous arrow shows only when switching is enabled and DateUtil.getDayCompareSize
        // returns 1 for the week's first date against getLast12MonthDay. The next arrow needs 1
        // for getNext12MonthDay against the week's last date, with the arguments in the opposite
        // order.
        prevArrow.setVisibility(DateUtil.getDayCompareSize(selectedWeekCells.get(0).date.toString(), DateUtil.getLast12MonthDay().toString()) == 1 && !switchDisabled ? VISIBLE : GONE);
        nextArrow.setVisibility(DateUtil.getDayCompareSize(DateUtil.getNext12MonthDay().toString(), selectedWeekCells.get(selectedWeekCells.size() - 1).date.toString()) == 1 && !switchDisabled ? VISIBLE : GONE);

        // Outside the loop, timeText is the TextView field again; it shows the first and last
        // dates of the week on two lines.
        timeText.setText(String.format("%s\n%s", selectedWeekCells.get(0).date.formatShowTime(), selectedWeekCells.get(selectedWeekCells.size() - 1).date.formatShowTime()));
        // Every rebuild ends by reporting showDate, so each setData call also reaches onChange
        // when a listener is set.
        updateSelection();
    }

    private void updateSelection() {
        // The listener runs before the highlight changes.
        if (dateChangeListener != null) dateChangeListener.onChange(showDate);

        for (int i = 0; i < weekLabels.size(); i++) {
            TextView textView = weekLabels.get(i);
            // getDayOfWeek minus one is the label index, so a value of 1 highlights the first
            // label; every other label is deselected.
            textView.setSelected(i == showDate.getDayOfWeek() - 1);
        }
    }

    /**
     * 计算月
     */
    private void buildCalendar() {
        // A null showDate, from the constructor or setData(null), becomes a default CustomDate.
        if (showDate == null) {
            showDate = new CustomDate();
        }
        int todayFlag = com.rallato.hibaby.common.widget.calendar.DateUtil.getCurrentMonthDay();
        int preMonthDays = com.rallato.hibaby.common.widget.calendar.DateUtil.getMonthDays(showDate.year, showDate.month - 1);
        int monthdayCount = com.rallato.hibaby.common.widget.calendar.DateUtil.getMonthDays(showDate.year, showDate.month);
        int mFirstWeekday = com.rallato.hibaby.common.widget.calendar.DateUtil.getWeekDayFromDate(showDate.year, showDate.month);

        boolean isCurrentMonth = com.rallato.hibaby.common.widget.calendar.DateUtil.isCurrentMonth(showDate);
        int day = 0;
        // Same grid as the month view: position is column plus row times 7, and in a month that
        // isCurrentMonth accepts, TODAY and UNREACH_DAY replace CURRENT_MONTH_DAY for todayFlag
        // and later days.
        for (int j = 0; j < rows.length; j++) {
            rows[j] = new WeekRow(j);
            for (int i = 0; i < 7; i++) {
                int position = i + j * 7;
                if (position >= mFirstWeekday && position < mFirstWeekday + monthdayCount) {
                    day++;
                    rows[j].cells[i] = new CalanderCellObject(CustomDate.modifiDayForObject(showDate, day), CalanderType.CURRENT_MONTH_DAY, i, j);

                    if (day == showDate.day) {
                        selectedRow = j;
                    }

                    if (isCurrentMonth && day == todayFlag) {
                        CustomDate date = CustomDate.modifiDayForObject(showDate, day);
                        rows[j].cells[i] = new CalanderCellObject(date, CalanderType.TODAY, i, j);
                    }
                    if (isCurrentMonth && day > todayFlag) {
                        rows[j].cells[i] = new CalanderCellObject(CustomDate.modifiDayForObject(showDate, day), CalanderType.UNREACH_DAY, i, j);
                    }
                } else if (position < mFirstWeekday) {
                    // Leading cells count back from the previous month's last day: with
                    // mFirstWeekday 2 and preMonthDays 31, positions 0 and 1 get days 30 and 31.
                    rows[j].cells[i] = new CalanderCellObject(new CustomDate(showDate.year, showDate.month - 1, preMonthDays - (mFirstWeekday - position - 1)), CalanderType.PAST_MONTH_DAY, i, j);
                } else if (position >= mFirstWeekday + monthdayCount) {
                    // Trailing cells count up from 1: with mFirstWeekday 2 and monthdayCount 30,
                    // the month ends at position 31 and position 32 is day 1.
                    rows[j].cells[i] = new CalanderCellObject(new CustomDate(showDate.year, showDate.month + 1, position - mFirstWeekday - monthdayCount + 1), CalanderType.NEXT_MONTH_DAY, i, j);
                }
            }
        }
    }

    /**
     * Returns the field itself, which updateWeekView clears and refills; the constructor has
     * already filled it once.
     */
    public ArrayList<CalanderCellObject> getSelectedWeek() {
        return selectedWeekCells;
    }

    /**
     * Returns the held object, which may be the caller's date from setData or a cell's date after
     * a label tap.
     */
    public CustomDate getShowDate() {
        return showDate;
    }

    /**
     * onChange reports showDate on every rebuild and label tap; onSwitchWeek reports the date
     * seven days after or before showDate when an arrow is tapped.
     */
    public interface OnDateChangeListener {
        void onChange(CustomDate date);

        void onSwitchWeek(CustomDate date);
    }

    /**
     * One week of the grid, holding seven cells and its row number.
     */
    class WeekRow {
        public CalanderCellObject[] cells = new CalanderCellObject[7];
        public int index;

        WeekRow(int index) {
            this.index = index;
        }
    }

}
