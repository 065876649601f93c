/*
 * Month calendar for choosing a target week to copy a plan or recipe into. buildMonthGrid fills
 * six seven-day rows for the month held in the static calendarDate. renderCells flattens those
 * rows into the grid adapter's list and marks the cells that match the source dates from the
 * intent. The arrows step the month and rebuild the grid. Tapping any cell selects its whole row,
 * and submit confirms the selected and source ranges before returning the seven selected cells
 * under "object" with RESULT_OK.
 */
package com.rallato.hibaby.ui.plan;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.CopyCalendarCellAdapter;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CalanderCellObject;
import com.rallato.hibaby.common.widget.calendar.CalanderType;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;

import java.util.ArrayList;
import java.util.Calendar;

@Layout(R.layout.activity_plan_copy)
public class CopyPlanActivity extends MVPBaseActivity {

    /**
     * Type values choose between plan and recipe wording for the title and the confirmation text.
     */
    public static final int TYPE_PLAN = 1;
    public static final int TYPE_RECIPE = 2;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivPre)
    ImageView ivPre;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    int type = TYPE_PLAN;
    /**
     * Static, so the viewed month survives across instances of this activity within the process,
     * and a reopened screen starts at the last month shown.
     */
    private static CustomDate calendarDate;
    ArrayList<CalanderCellObject> cells;
    CopyCalendarCellAdapter calendarAdapter;
    //    传入的日期
    ArrayList<CalanderCellObject> sourceDates;
    //    选中行日历格
    ArrayList<CalanderCellObject> selectedCells;

    /**
     * Six rows of seven cells are enough for any month, including one that spills into a sixth
     * week.
     */
    private CalendarWeek[] weekRows = new CalendarWeek[6];
    /**
     * Holds the selected row's dates as "yyyy/MM/dd," entries joined with a trailing comma, and is
     * passed to the adapter to highlight them.
     */
    String selectedDatesText = "";

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", TYPE_PLAN);
        // May be null; isSourceDate tolerates that, but submit reads the first and last source
        // dates, so the confirmation needs a non-empty list.
        sourceDates = (ArrayList<CalanderCellObject>) getIntent().getSerializableExtra("object");
        toolbar.setMainTitle(getResources().getString(type == TYPE_PLAN ? R.string.plan_title : R.string.recipe_title));
        bindTitle(toolbar);
        // Seven columns match the seven cells per week row, which lets a list position map to its
        // row by dividing by 7.
        GridLayoutManager mSchemeLayoutManager = new GridLayoutManager(mContext, 7);
        rvList.setLayoutManager(mSchemeLayoutManager);
        cells = new ArrayList<>();
        calendarAdapter = new CopyCalendarCellAdapter(cells);
        rvList.setAdapter(calendarAdapter);
        selectedCells = new ArrayList<>();
        refreshCalendar();
        // Submit stays disabled until a row has been selected.
        tvSubmit.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        calendarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                CalanderCellObject cell = (CalanderCellObject) object;
                selectWeek(cell, view, position);
            }

            private void selectWeek(CalanderCellObject calanderCell, View view, int position) {
                // Example: position 15 gives 15 / 7 = 2, the third week row. This holds because
                // renderCells drops only trailing rows.
                int selectedIndex = position / 7;
                selectedCells.clear();
                selectedDatesText = "";
                for (int i = 0; i < weekRows[selectedIndex].cells.length; i++) {
                    selectedCells.add(weekRows[selectedIndex].cells[i]);
                    // Example: two selected dates would build "2020/01/06,2020/01/07," with the
                    // trailing comma kept.
                    selectedDatesText = selectedDatesText + weekRows[selectedIndex].cells[i].date.toFormat("yyyy/MM/dd") + ",";
                }
                calendarAdapter.setSelectDates(selectedDatesText);
                calendarAdapter.notifyDataSetChanged();
                tvSubmit.setEnabled(true);
            }
        });

    }

    @Override
    protected void otherViewClick(View view) {

    }

    class CalendarWeek {
        public int index;
        public CalanderCellObject[] cells = new CalanderCellObject[7];

        CalendarWeek(int row) {
            this.index = row;
        }
    }

    @OnClick({R.id.ivPre, R.id.ivNext, R.id.tvSubmit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivPre:
                // January steps back to December of the previous year.
                if (calendarDate.month == 1) {
                    calendarDate.setYear(calendarDate.year - 1);
                    calendarDate.setMonth(12);
                } else
                    calendarDate.setMonth(calendarDate.month - 1);
                refreshCalendar();
                break;
            case R.id.ivNext:
                // December steps forward to January of the next year.
                if (calendarDate.month == 12) {
                    calendarDate.setYear(calendarDate.year + 1);
                    calendarDate.setMonth(1);
                } else
                    calendarDate.setMonth(calendarDate.month + 1);
                refreshCalendar();
                break;
            case R.id.tvSubmit:
                // The format arguments run in this order: first selected date, last selected date,
                // first source date, last source date.
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(String.format(getResources().getString(type == TYPE_PLAN ? R.string.plan_tips_confirm : R.string.recipe_tips_confirm),
                        selectedCells.get(0).date.formatShowTime(), selectedCells.get(selectedCells.size() - 1).date.formatShowTime(),
                        sourceDates.get(0).date.formatShowTime(), sourceDates.get(sourceDates.size() - 1).date.formatShowTime()));
                dialog.show(getFragmentManager(), "ConfirmDialog");
                // Only the confirm callback returns a result; dismissing the dialog leaves the
                // activity open.
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {

                    @Override
                    public void onCallBack() {
                        Intent result = new Intent();
                        result.putExtra("object", selectedCells);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
                break;
        }
    }

    private void refreshCalendar() {
        // The grid must be rebuilt before rendering, since renderCells reads weekRows.
        buildMonthGrid();
        renderCells();
    }

    private void renderCells() {
        cells.clear();
        for (int i = 0; i < weekRows.length; i++)
            for (int j = 0; j < weekRows[i].cells.length; j++) {
                // A row that starts with a next-month day holds no current-month dates, so it is
                // skipped. Example: a month fitting in five rows renders 35 cells instead of 42.
                if (j == 0 && weekRows[i].cells[j].state == CalanderType.NEXT_MONTH_DAY)
                    break;
                CalanderCellObject item = weekRows[i].cells[j];
                if (isSourceDate(item)) {
                    // Mutates the shared cell object, so source dates render as SIGN_DAY whatever
                    // state the grid gave them.
                    item.state = CalanderType.SIGN_DAY;
                }
                cells.add(item);
            }
        calendarAdapter.notifyDataSetChanged();
        // Pads single-digit months, so month 3 shows as year/03.
        tvTime.setText(String.format("%d/%s", calendarDate.year, calendarDate.month > 9 ? String.valueOf(calendarDate.month) : "0" + calendarDate.month));
        Calendar mCurrentCal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 below. The next arrow shows only while the
        // viewed month is before the month after today. Example: if today is in May, the arrow
        // shows up to May and hides once June is reached, and the year comparison carries this
        // across December.
        mCurrentCal.add(Calendar.MONTH, 1);
        ivNext.setVisibility((mCurrentCal.get(Calendar.YEAR) > calendarDate.year || (mCurrentCal.get(Calendar.YEAR) == calendarDate.year
                && mCurrentCal.get(Calendar.MONTH) + 1 > calendarDate.month)) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }


    private void buildMonthGrid() {

        // Created only when still null, so an earlier instance's month carries over.
        if (calendarDate == null)
            calendarDate = new CustomDate();
        int todayDay = DateUtil.getCurrentMonthDay();
        int preMonthVaildDays = DateUtil.getMonthDays(calendarDate.year, calendarDate.month - 1);

        int validDays = DateUtil.getMonthDays(calendarDate.year, calendarDate.month);
        int startWeekDay = DateUtil.getWeekDayFromDate(calendarDate.year, calendarDate.month);
        int line = 0;
        int index = 0;
        boolean isCurMonth = DateUtil.isCurrentMonth(calendarDate);
        // line is recomputed after row++, so each row starts at row * 7, for example 7 for row 1.
        for (int row = 0; row < 6; row++, line = row * 7) {

            weekRows[row] = new CalendarWeek(row);
            for (int col = 0; col < 7; col++) {
                index = line + col;
                // Example: with startWeekDay 3 and validDays 30, indices 3 to 32 are this month,
                // and index 3 is day 1 while index 32 is day 30.
                if (index >= startWeekDay && index < validDays + startWeekDay) {
                    int mDay = index - startWeekDay + 1;

                    // 本月日期
                    weekRows[row].cells[col] = new CalanderCellObject(CustomDate.modifiDayForObject(calendarDate, mDay), CalanderType.CURRENT_MONTH_DAY, col, row);

                    // 今天
                    if (isCurMonth && mDay == todayDay) {

                        CustomDate date = CustomDate.modifiDayForObject(calendarDate, mDay);
                        weekRows[row].cells[col] = new CalanderCellObject(date, CalanderType.TODAY, col, row);
                    }

                    // 今天之后的日期
                    if (isCurMonth && mDay > todayDay) {

                        weekRows[row].cells[col] = new CalanderCellObject(CustomDate.modifiDayForObject(calendarDate, mDay), CalanderType.UNREACH_DAY, col, row);
                    }
                } else if (index < startWeekDay) {
                    // 上月日期
                    int preMonthDay = preMonthVaildDays - (startWeekDay - index) + 1;

                    weekRows[row].cells[col] = new CalanderCellObject(new CustomDate(calendarDate.year, calendarDate.month - 1, preMonthDay), CalanderType.PAST_MONTH_DAY, col, row);
                } else if (index >= validDays + startWeekDay) {
                    // 下月日期
                    int nextMonthDay = index - startWeekDay - validDays + 1;

                    weekRows[row].cells[col] = new CalanderCellObject(new CustomDate(calendarDate.year, calendarDate.month + 1, nextMonthDay), CalanderType.NEXT_MONTH_DAY, col, row);
                }
            }
        }
    }

    private boolean isSourceDate(CalanderCellObject item) {
        if (sourceDates == null) return false;
        boolean rst = false;
        // Matches by comparing date strings and keeps looping after a hit, so duplicate source
        // dates are harmless.
        for (CalanderCellObject date : sourceDates) {
            if (date.date.toString().equals(item.date.toString()))
                rst = true;
        }
        return rst;
    }

}
