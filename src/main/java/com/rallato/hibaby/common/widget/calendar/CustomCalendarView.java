/*
 * Draws a month of day cells in a seven-column RecyclerView grid and lets the user pick a day,
 * showing either the whole month or only the row that holds the selected day. buildCalendar turns
 * selectedDate into six rows of seven CalanderCellObject cells. updateCellList then copies the
 * rows that should be visible into cellList, the list handed to the CalendarCellAdapter at
 * construction. setData, setShowMonth and cell taps change selectedDate and pass it to the adapter
 * and the OnDateChangeListener; the first two then rebuild the rows and the visible list, in that
 * order. The indicator image toggles between week and month mode.
 */
package com.rallato.hibaby.common.widget.calendar;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.CalendarCellAdapter;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomCalendarView extends RelativeLayout {

    /**
     * Values for viewMode: SHOW_WEEK lists only selectedRow, and SHOW_MONTH lists every row up to
     * the first one that starts in the next month.
     */
    public static final int SHOW_WEEK = 1;
    public static final int SHOW_MONTH = 2;

    RecyclerView recyclerView;
    ImageView indicatorView;

    /**
     * Passed to the adapter once in initView; updateCellList clears and refills this same instance
     * and never assigns a new list.
     */
    ArrayList<CalanderCellObject> cellList;
    CalendarCellAdapter cellAdapter;
    OnDateChangeListener dateChangeListener;
    private int viewMode = SHOW_WEEK;

    /**
     * Per instance, so each view keeps its own selected date; setData or setShowMonth on one view
     * changes only what that view builds from.
     */
    private CustomDate selectedDate;
    /**
     * Six rows of seven give 42 cells, and buildCalendar fills every one, so once it has run the
     * loops over rows and cells meet no null entries. A 31-day month whose day 1 sits at cell 6
     * ends at cell 36, inside the grid.
     */
    private CalendarRow[] rows = new CalendarRow[6];
    /**
     * Index in rows of the row holding the selected day; week mode shows only this row.
     */
    private int selectedRow = 0;

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_expand_calendar, this);

        // initView must run first because initEvent registers listeners on the indicator and
        // adapter it creates, and buildCalendar must fill rows before updateCellList reads them.
        initView();
        initEvent();
        buildCalendar();
        cellAdapter.setCustomDate(selectedDate);
        if (dateChangeListener != null) dateChangeListener.onChange(selectedDate);
        updateCellList();
    }

    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        indicatorView = (ImageView) findViewById(R.id.ivIndicate);
        // Seven columns, so each CalendarRow copied into cellList fills exactly one grid line.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        recyclerView.setLayoutManager(layoutManager);
        cellList = new ArrayList<>();
        cellAdapter = new CalendarCellAdapter(cellList);
        recyclerView.setAdapter(cellAdapter);
        // The indicator's selected state mirrors month mode; every mode change sets it again the
        // same way.
        indicatorView.setSelected(viewMode == SHOW_MONTH);
    }

    /**
     * Leaves selectedDate untouched; only the visible rows change, because updateCellList reuses
     * the rows buildCalendar already made.
     */
    public void showWeek() {
        if (viewMode == SHOW_WEEK) return;
        viewMode = SHOW_WEEK;
        indicatorView.setSelected(viewMode == SHOW_MONTH);
        updateCellList();
    }

    protected void initEvent() {
        indicatorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode and re-lists the existing rows without rebuilding the calendar.
                viewMode = viewMode == SHOW_WEEK ? SHOW_MONTH : SHOW_WEEK;
                indicatorView.setSelected(viewMode == SHOW_MONTH);
                updateCellList();
            }
        });
        cellAdapter.setOnItemClickListener(new OnItemClickListener<CalanderCellObject>() {
            @Override
            public void onItemClick(CalanderCellObject item, View view, int position) {
                onCellSelected(item, view, position);
            }

            public void onCellSelected(CalanderCellObject cell, View view, int position) {
                // Cells of the previous or next month are not selectable
                if (cell.state != CalanderType.PAST_MONTH_DAY && cell.state != CalanderType.NEXT_MONTH_DAY) {
                    // Only the day changes, so the selection stays in the shown month; setDay is
                    // called on the same object earlier passed to setData and setCustomDate.
                    selectedDate.setDay(cell.date.day);
                    // Finds the row of the tapped cell by matching both day and month across all
                    // 42 cells, so an adjacent-month cell with the same day number does not match.
                    // The row is only recorded here; updateCellList reads it on the next mode
                    // switch or rebuild.
                    for (int i = 0; i < rows.length; i++) {
                        for (int j = 0; j < rows[i].cells.length; j++) {
                            if (rows[i].cells[j].date.day == cell.date.day && rows[i].cells[j].date.month == cell.date.month) {
                                selectedRow = i;
                            }
                        }
                    }

                    cellAdapter.setCustomDate(selectedDate);
                    cellAdapter.notifyDataSetChanged();
                    if (dateChangeListener != null) dateChangeListener.onChange(selectedDate);
                }
            }
        });
    }

    public void setOnDateChangeListener(OnDateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    /**
     * 设置显示年月
     *
     * @param year
     * @param month
     */
    public void setShowMonth(int year, int month) {
        // Before the first buildCalendar, selectedDate can be null; a default CustomDate then
        // supplies the day to keep.
        if (selectedDate == null) {
            selectedDate = new CustomDate();
        }
        // Keeps the previous day but clamps it to the target month's length: day 31 moved to a
        // 30-day month becomes 30, while day 15 stays 15.
        int day = com.rallato.hibaby.common.widget.calendar.DateUtil.getDaysInMonth(year, month);
        if (selectedDate.day > day) {
            selectedDate = new CustomDate(year, month, day);
        } else {
            selectedDate = new CustomDate(year, month, selectedDate.day);
        }
        CustomDate inDate = new CustomDate();
        // For a month that DateUtil.isCurrentMonth accepts, a kept day larger than inDate.day, the
        // day of a default CustomDate, is replaced by inDate itself.
        if (com.rallato.hibaby.common.widget.calendar.DateUtil.isCurrentMonth(selectedDate)) {
            if (selectedDate.day > inDate.day) {
                selectedDate = inDate;
            }
        }
        cellAdapter.setCustomDate(selectedDate);
        // The listener sees the new date before the rows are rebuilt; buildCalendar must still
        // precede updateCellList, which reads the rows.
        if (dateChangeListener != null) dateChangeListener.onChange(selectedDate);
        buildCalendar();
        updateCellList();
    }

    /***
     * 设置用户进来的当前时间
     *
     * @param date
     *             selectedDate
     */
    public void setData(CustomDate date) {
        // Writes the instance field. A null date reaches the adapter and listener as null;
        // buildCalendar then replaces it with a default CustomDate.
        this.selectedDate = date;
        cellAdapter.setCustomDate(selectedDate);
        if (dateChangeListener != null) dateChangeListener.onChange(selectedDate);
        // Rows are rebuilt and the visible list refilled, in that order, after the adapter and
        // listener have the new date.
        buildCalendar();
        updateCellList();
    }

    /**
     * 添加状态数据
     */
    public void setStatusList(ArrayList<com.rallato.hibaby.ui.attend.object.AttendOfDayObject> mSelectList) {
        if (mSelectList == null) return;
        // Keyed by attendTime, so a repeated attendTime keeps the attendType of its last entry; a
        // null list returns early and leaves the adapter's map as it was.
        HashMap<String, Integer> mStatusMap = new HashMap<>();
        for (com.rallato.hibaby.ui.attend.object.AttendOfDayObject mSignedDataMap : mSelectList) {
            mStatusMap.put(mSignedDataMap.attendTime, mSignedDataMap.attendType);
        }
        if (cellAdapter != null) cellAdapter.setStatusMap(mStatusMap);
    }

    private void updateCellList() {
        // Cleared first so that repeated calls do not append the same cells twice.
        cellList.clear();
        for (int i = 0; i < rows.length; i++) {
            // A row whose first cell already belongs to the next month holds no day of this month,
            // and neither does any later row, so listing stops. With day 1 at cell 3 of a 30-day
            // month, the days fill cells 3 to 32, row 5 starts at cell 35 in the next month, and
            // five rows are shown.
            if (rows[i].cells[0].state == CalanderType.NEXT_MONTH_DAY) {
                break;
            }
            // Week mode skips every row except selectedRow.
            if (SHOW_WEEK == viewMode && i != selectedRow) continue;
            for (int j = 0; j < rows[i].cells.length; j++) {
                cellList.add(rows[i].cells[j]);
            }
        }
        cellAdapter.notifyDataSetChanged();
    }

    /**
     * 计算月
     */
    private void buildCalendar() {
        // The constructor and setData(null) reach here with no date, so a default CustomDate is
        // used.
        if (selectedDate == null) {
            selectedDate = new CustomDate();
        }
        int todayFlag = com.rallato.hibaby.common.widget.calendar.DateUtil.getCurrentMonthDay();
        // preMonthDays numbers the leading cells, monthdayCount bounds this month's cells, and
        // mFirstWeekday is the cell index of day 1.
        int preMonthDays = com.rallato.hibaby.common.widget.calendar.DateUtil.getMonthDays(selectedDate.year, selectedDate.month - 1);
        int monthdayCount = com.rallato.hibaby.common.widget.calendar.DateUtil.getMonthDays(selectedDate.year, selectedDate.month);
        int mFirstWeekday = com.rallato.hibaby.common.widget.calendar.DateUtil.getWeekDayFromDate(selectedDate.year, selectedDate.month);

        boolean isCurrentMonth = com.rallato.hibaby.common.widget.calendar.DateUtil.isCurrentMonth(selectedDate);
        int day = 0;
        for (int j = 0; j < rows.length; j++) {
            rows[j] = new CalendarRow(j);
            for (int i = 0; i < 7; i++) {
                // position is the cell's index in the 42-cell grid, counted row by row.
                int position = i + j * 7;
                if (position >= mFirstWeekday && position < mFirstWeekday + monthdayCount) {
                    day++;
                    rows[j].cells[i] = new CalanderCellObject(CustomDate.modifiDayForObject(selectedDate, day), CalanderType.CURRENT_MONTH_DAY, i, j);

                    // Records the row of the selected day for week mode.
                    if (day == selectedDate.day) {
                        selectedRow = j;
                    }

                    // In a month that isCurrentMonth accepts, the day equal to todayFlag becomes
                    // TODAY and later days become UNREACH_DAY, replacing the CURRENT_MONTH_DAY
                    // cell just made; other months keep CURRENT_MONTH_DAY throughout.
                    if (isCurrentMonth && day == todayFlag) {
                        CustomDate date = CustomDate.modifiDayForObject(selectedDate, day);
                        rows[j].cells[i] = new CalanderCellObject(date, CalanderType.TODAY, i, j);
                    }
                    if (isCurrentMonth && day > todayFlag) {
                        rows[j].cells[i] = new CalanderCellObject(CustomDate.modifiDayForObject(selectedDate, day), CalanderType.UNREACH_DAY, i, j);
                    }
                } else if (position < mFirstWeekday) {
                    // Leading cells count back from the previous month's last day: with
                    // mFirstWeekday 3 and preMonthDays 30, positions 0, 1 and 2 get days 28, 29
                    // and 30.
                    rows[j].cells[i] = new CalanderCellObject(new CustomDate(selectedDate.year, selectedDate.month - 1, preMonthDays - (mFirstWeekday - position - 1)), CalanderType.PAST_MONTH_DAY, i, j);
                } else if (position >= mFirstWeekday + monthdayCount) {
                    // Trailing cells count up from 1: with mFirstWeekday 3 and monthdayCount 31,
                    // position 34 is day 1 and position 35 is day 2.
                    rows[j].cells[i] = new CalanderCellObject(new CustomDate(selectedDate.year, selectedDate.month + 1, position - mFirstWeekday - monthdayCount + 1), CalanderType.NEXT_MONTH_DAY, i, j);
                }
            }
        }
    }

    /**
     * Called with selectedDate after setData, after setShowMonth and after each tap on a cell of
     * the shown month.
     */
    public interface OnDateChangeListener {
        void onChange(CustomDate date);
    }

    /**
     * One line of the grid, holding seven cells and its row number.
     */
    class CalendarRow {
        public CalanderCellObject[] cells = new CalanderCellObject[7];
        public int index;

        CalendarRow(int index) {
            this.index = index;
        }
    }

}
