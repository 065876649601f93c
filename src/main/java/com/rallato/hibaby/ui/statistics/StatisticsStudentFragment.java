/*
 * Shows one student's attendance statistics as a chart inside the header of a refreshable list,
 * filtered by a begin month and an end month. initData reads the student id, sets up the list,
 * builds the header with the chart and filter rows, sets the default range and requests data.
 * Pull-to-refresh, onResume, a month picked in either wheel, and an event of type 17 carrying a
 * new student id all call the presenter's getData with the current id and range. The presenter
 * answers through onGetDataSuccess or onGetDataFail. Both ends of the range are kept on day 1 of
 * their month.
 */
package com.rallato.hibaby.ui.statistics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.SchoolStatisticsDayAdapter;
import com.rallato.hibaby.bean.AttendCountObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.HeaderSpaceItemDecoration;
import com.rallato.hibaby.common.widget.StudentChartView;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/**
 * The layout holds only the list; the filter header and chart are inflated in code by
 * attachPresenter and added as a list header.
 */
@Layout(R.layout.layout_recycler_list)
public class StatisticsStudentFragment extends MVPBaseFragment<StatisticsStudentPresenter> implements StatisticsStudentContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * Starts empty in initData and is shared with the adapter; the presenter's results go to the
     * chart, not into this list.
     */
    private ArrayList<AttendCountObject> attendList;
    private SchoolStatisticsDayAdapter adapter;

    /**
     * Inflated once in attachPresenter; holds the two filter rows, their texts and the chart.
     */
    private View headerView;

    private ViewGroup beginTimeLayout;
    private ViewGroup endTimeLayout;
    /**
     * The range texts show each date through DateUtils.formatToMY.
     */
    private TextView beginTimeText;
    private TextView endTimeText;

    //图表
    StudentChartView chartView;

    //筛选月
    private ChooseDateWheel beginTimeWheel;
    /**
     * Both wheels are created anew on every tap of their filter row.
     */
    private ChooseDateWheel endTimeWheel;

    /**
     * Stays empty unless the fragment arguments or a type-17 event supply an id.
     */
    private String studentId = "";

    private int pageIndex = 0;
    /**
     * initData and the type-17 event replace beginDate, while the wheel callbacks change both
     * dates in place through their setters.
     */
    private CustomDate beginDate = new CustomDate();
    private CustomDate endDate = new CustomDate();

    /**
     * The id is stored under "id", the key initData reads back.
     */
    public static StatisticsStudentFragment getInstance(String id) {
        StatisticsStudentFragment fragment = new StatisticsStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without an "id" entry, studentId keeps its empty default.
        if (bundle.containsKey("id")) {
            studentId = bundle.getString("id");
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new HeaderSpaceItemDecoration(mContext, 0));
        // getData takes no page, so the whole range arrives in one response and only
        // pull-to-refresh reloads.
        recyclerView.setLoadingMoreEnabled(false);
        attendList = new ArrayList<>();
        adapter = new SchoolStatisticsDayAdapter(attendList);
        recyclerView.setAdapter(adapter);

        // Must run before the lines below, because it assigns beginTimeText, endTimeText and
        // chartView; using them earlier would throw NullPointerException.
        attachPresenter();

        Calendar calendar = Calendar.getInstance();
        // The begin date becomes day 1 of the month six months back.
        calendar.add(Calendar.MONTH, -6);//6个月前
        // Calendar.MONTH is zero-based, hence the +1; a calendar month index of 8 gives CustomDate
        // month 9, day 1.
        beginDate = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);

        // Forcing day 1 puts both ends on month starts, which matches the wheels, since they show
        // no day.
        endDate.day = 1;

        beginTimeText.setText(DateUtils.formatToMY(beginDate.toString()));
        endTimeText.setText(DateUtils.formatToMY(endDate.toString()));
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(studentId, beginDate.toString(), endDate.toString());
    }

    /**
     * Inflates the filter header, finds its views, styles the chart and adds the header to the
     * list so it scrolls with it.
     */
    private void attachPresenter() {
        headerView = View.inflate(mContext, R.layout.layout_school_statistics_student_filter_header, null);
        beginTimeLayout = (ViewGroup) headerView.findViewById(R.id.layoutBeginTime);
        endTimeLayout = (ViewGroup) headerView.findViewById(R.id.layoutEndTime);

        beginTimeText = (TextView) headerView.findViewById(R.id.tvBeginTime);
        endTimeText = (TextView) headerView.findViewById(R.id.tvEndTime);

        chartView = (StudentChartView) headerView.findViewById(R.id.chartView);
        chartView.setMainColor(getResources().getColor(R.color.color_9097f3));
        chartView.setLabelTxt(getResources().getString(R.string.statistics_txt_x_num),getResources().getString(R.string.statistics_txt_month));
        
        //设置顶部间距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gives the header a 16dp top margin.
        params.setMargins(0, DensityUtils.dp2px(16),0,0);
        headerView.setLayoutParams(params);

        recyclerView.addHeaderView(headerView);
    }

    @Override
    protected void initEvent() {
        // A refresh reloads with whatever id and range are current.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(studentId, beginDate.toString(), endDate.toString());
            }
            @Override
            public void onLoadMore() {
            }
        });

        // Taps on the two filter rows end up in otherViewClick, which switches on their ids.
        setOnCustomClickListener(beginTimeLayout);
        setOnCustomClickListener(endTimeLayout);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.layoutBeginTime:
                beginTimeWheel = new ChooseDateWheel(getActivity(), getResources().getString(R.string.attend_title_begin_time));
                beginTimeWheel.setDayDisplay(false);
                beginTimeWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                    @Override
                    public void onChange(int startYear, int startMonth, int startDay) {
                        // Both dates are formatted as year-month-day at 00:00 before comparing; a
                        // result of 1 rejects the pick with the attend_tips_times toast and leaves
                        // beginDate unchanged.
                        if (1 == DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d", startYear, startMonth, startDay, 0, 0),
                                String.format("%d-%d-%d %d:%d", endDate.year, endDate.month, endDate.day, 0, 0))) {
                            ToastUtils.show(mContext, R.string.attend_tips_times);
                            return;
                        }

                        Calendar afterCalendar = Calendar.getInstance();
                        // The picked month's first day plus two years is compared below with the
                        // first day of the end month; a begin of month 1 in year Y gives month 1
                        // of year Y+2.
                        afterCalendar.set(startYear, startMonth - 1, 1);
                        afterCalendar.add(Calendar.YEAR, 2);

                        Calendar beforeCalendar = Calendar.getInstance();
                        beforeCalendar.set(endDate.year, endDate.month - 1, 1);

                        // A result of 3 from the day comparison rejects the pick with the
                        // statistics_tips_2_year toast.
                        if (3 == DateUtil.getDayCompareSize(DateUtils.getStringDate(afterCalendar.getTime().getTime()), DateUtils.getStringDate(beforeCalendar.getTime().getTime()))) {
                            ToastUtils.show(mContext, R.string.statistics_tips_2_year);
                            return;
                        }
                        // beginDate changes only after both checks pass, and its day is always set
                        // to 1, whatever the wheel reports.
                        beginDate.setYear(startYear);
                        beginDate.setMonth(startMonth);
                        beginDate.setDay(1);
                        beginTimeText.setText(DateUtils.formatToMY(beginDate.toString()));

                        ProgressDialogUtils.show(mContext, R.string.listview_loading);
                        mPresenter.getData(studentId, beginDate.toString(), endDate.toString());
                    }
                });
                // The wheel opens on the current begin date.
                beginTimeWheel.defaultValue(beginDate.year,beginDate.month, beginDate.day);
                beginTimeWheel.show(v);
                break;
            case R.id.layoutEndTime: {
                endTimeWheel = new ChooseDateWheel(getActivity(), getResources().getString(R.string.attend_title_end_time));
                endTimeWheel.setDayDisplay(false);
                endTimeWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                    @Override
                    public void onChange(int endYear, int endMonth, int endDay) {
                        Calendar now = Calendar.getInstance();
                        // The pick is first compared with today at 00:00; a result of 3 rejects it
                        // with the me_tips_date_greater_error toast.
                        if (3 == DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d",
                                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE), 0, 0),
                                String.format("%d-%d-%d %d:%d", endYear, endMonth, endDay, 0, 0))) {
                            ToastUtils.show(mContext, R.string.me_tips_date_greater_error);
                            return;
                        }

                        // Then the current beginDate is compared with the pick; a result of 1
                        // rejects it like the begin check does.
                        if (1 == DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d", beginDate.year, beginDate.month, beginDate.day, 0, 0),
                                String.format("%d-%d-%d %d:%d", endYear, endMonth, endDay, 0, 0))) {
                            ToastUtils.show(mContext, R.string.attend_tips_times);
                            return;
                        }

                        Calendar afterCalendar = Calendar.getInstance();
                        // Unlike the begin branch, this span check uses the day values as given:
                        // beginDate's day, which is kept at 1, and the endDay the wheel reports.
                        afterCalendar.set(beginDate.year, beginDate.month - 1, beginDate.day);
                        afterCalendar.add(Calendar.YEAR, 2);

                        Calendar beforeCalendar = Calendar.getInstance();
                        beforeCalendar.set(endYear, endMonth - 1, endDay);

                        if (3 == DateUtil.getDayCompareSize(DateUtils.getStringDate(afterCalendar.getTime().getTime()), DateUtils.getStringDate(beforeCalendar.getTime().getTime()))) {
                            ToastUtils.show(mContext, R.string.statistics_tips_2_year);
                            return;
                        }

                        // endDate changes only after all three checks pass, and its day is reset
                        // to 1.
                        endDate.setYear(endYear);
                        endDate.setMonth(endMonth);
                        endDate.setDay(1);
                        endTimeText.setText(DateUtils.formatToMY(endDate.toString()));

                        ProgressDialogUtils.show(mContext, R.string.listview_loading);
                        mPresenter.getData(studentId, beginDate.toString(), endDate.toString());
                    }
                });
                endTimeWheel.defaultValue(endDate.year,endDate.month, endDate.day);
                endTimeWheel.show(v);
            }

                // The break follows the braced case block and ends the end-time case.
                break;
            default:
                break;
        }
    }

    @Override
    protected StatisticsStudentPresenter loadPresenter() {
        return new StatisticsStudentPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<AttendCountObject> list) {
        // A null list leaves the chart as it was, but the refresh state below is still ended.
        if (null != list) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chartView.getLayoutParams();
            // The chart is 22dp tall per entry plus 40dp; seven entries give 7 × 22 + 40 = 194dp,
            // converted to pixels.
            int height = list.size() * DensityUtils.dp2px(22) + DensityUtils.dp2px(40);
            params.height = height;
            chartView.setLayoutParams(params);
            chartView.setData(list);
        }
        // Both completion calls run, so the list's loading indicators stop after success or
        // failure.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDataFail() {
        // The chart keeps its previous data on failure; only the loading indicators are stopped.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    //收到事件后按新的id重新加载
    @Subscribe
    public void onEventUnRead(MyEvent<String> myEvent) {
        // Only event type 17 is handled; it takes the new id, resets the range to the same
        // defaults initData uses and reloads.
        if (17 == myEvent.enventType) {
            studentId = myEvent.object;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -6);//6个月前
            beginDate = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
            // A new CustomDate replaces endDate here, whereas initData keeps the field's initial
            // object.
            endDate = new CustomDate();
            endDate.day = 1;

            beginTimeText.setText(DateUtils.formatToMY(beginDate.toString()));
            endTimeText.setText(DateUtils.formatToMY(endDate.toString()));

            ProgressDialogUtils.show(mContext, R.string.listview_loading);
            mPresenter.getData(studentId, beginDate.toString(), endDate.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks stop a reload before the presenter or dates are set.
        if (null != mPresenter && null != beginDate && null != endDate) {
            mPresenter.getData(studentId, beginDate.toString(), endDate.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment receives events from onStart until onDestroy unregisters it.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
