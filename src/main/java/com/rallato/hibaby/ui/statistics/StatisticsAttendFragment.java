/*
 * Shows school attendance counts over a date range as a horizontal chart in the header of a
 * pull-to-refresh list, styled for students or staff according to the type argument. getInstance
 * stores the school id and type as arguments. initData reads them back, builds the header, sets a
 * default range of the seven days ending yesterday and asks the presenter for data. The
 * presenter's success callback resizes and fills the chart. Tapping the begin or end field opens a
 * date wheel whose pick is checked against the other date and a six-month span before the range
 * changes and data is fetched again. Pull-to-refresh, onResume and an event-bus event of type 17
 * also fetch again with the current targetId, dates and attendType.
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
import com.rallato.hibaby.common.widget.HorizontalChartView;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.layout_recycler_list)
public class StatisticsAttendFragment extends MVPBaseFragment<StatisticsAttendPresenter> implements StatisticsAttendContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * 图表View
     */
    HorizontalChartView chartView;
    /**
     * 开始日期的滚轮
     */
    private ChooseDateWheel beginDateWheel;
    /**
     * 结束日期的滚轮
     */
    private ChooseDateWheel endDateWheel;

    /**
     * 添加一个HeaderView
     */
    private View headerView;
    /**
     * 开始时间
     */
    private TextView beginTimeText,endTimeText;
    /**
     * School id sent to the presenter; it starts empty and is replaced from the "id" argument or
     * by a type-17 event.
     */
    private String targetId="";
    /**
     * 开始时间
     */
    private CustomDate beginDate = new CustomDate();
    /**
     * 结束时间
     */
    private CustomDate endDate = new CustomDate();
    /**
     * 开始时间的ViewGroup
     */
    private ViewGroup beginTimeLayout;
    /**
     * 结束时间的ViewGroup
     */
    private ViewGroup endTimeLayout;
    /**
     * 区分是老师还是学生的考勤
     */
    private int attendType=0;
    /**
     * 学生
     */
    public static final int ATTEND_STUDENT =1;
    /**
     * 老师
     */
    public static final int ATTNED_STAFF =2;

    /**
     * Adapter
     */
    private SchoolStatisticsDayAdapter adapter;
    /**
     * Backing list given to the adapter in initData.
     */
    private ArrayList<AttendCountObject> attendCounts;

    /**
     * The keys "type" and "id" must match the ones initData reads; a fragment built without them
     * keeps targetId "" and attendType 0.
     */
    public static StatisticsAttendFragment getInstance(String schoolID,int attendType){
        StatisticsAttendFragment instance = new StatisticsAttendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",attendType);
        bundle.putString("id",schoolID);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initData() {
        //获取解析传递过来的Bundle
        Bundle bundle = getArguments();
        // Each key is read only when present, so a missing key keeps the field's default.
        if(bundle.containsKey("id")){
            targetId=bundle.getString("id");
        }
        if(bundle.containsKey("type")){
            attendType=bundle.getInt("type");
        }

        //设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HeaderSpaceItemDecoration(mContext, 0));
        recyclerView.setLoadingMoreEnabled(false);

        attendCounts = new ArrayList<>();
        adapter = new SchoolStatisticsDayAdapter(attendCounts);
        recyclerView.setAdapter(adapter);

        // Must run after attendType is read, because the chart styling depends on it, and before
        // the date texts are set, because beginTimeText and endTimeText are created here.
        attachPresenter();

        // Default range: if today is day 10 of a month, begin is day 3 and end is day 9, seven
        // days ending yesterday.
        Calendar beginCalendar = Calendar.getInstance();
        beginCalendar.add(Calendar.DATE,-7);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DATE,-1);

        // Calendar months are 0-based while CustomDate takes 1-based months, so Calendar month 0
        // becomes month 1.
        this.beginDate=new CustomDate(beginCalendar.get(Calendar.YEAR),beginCalendar.get(Calendar.MONTH)+1,beginCalendar.get(Calendar.DAY_OF_MONTH));
        this.endDate=new CustomDate(endCalendar.get(Calendar.YEAR),endCalendar.get(Calendar.MONTH)+1,endCalendar.get(Calendar.DAY_OF_MONTH));
        this.beginTimeText.setText(DateUtils.formatDate(beginDate.toString()));
        this.endTimeText.setText(DateUtils.formatDate(endDate.toString()));

        ProgressDialogUtils.show(mContext,R.string.listview_loading);
        mPresenter.getData(targetId,beginDate.toString(),endDate.toString(),attendType);

    }

    /**
     * Inflates the filter header, keeps references to its two date fields and the chart, styles
     * the chart by attendType, and adds the header to the list with a 16dp top margin.
     */
    private void attachPresenter() {
        headerView = View.inflate(mContext, R.layout.layout_school_statistics_filter_header, null);
        beginTimeLayout=(ViewGroup) headerView.findViewById(R.id.layoutBeginTime);
        endTimeLayout=(ViewGroup) headerView.findViewById(R.id.layoutEndTime);
        beginTimeText=(TextView) headerView.findViewById(R.id.tvBeginTime);
        endTimeText=(TextView) headerView.findViewById(R.id.tvEndTime);
        chartView=(HorizontalChartView) headerView.findViewById(R.id.chartView);

        //设置显示的标题
        if (attendType==ATTNED_STAFF) {
            chartView.setMainColor(getResources().getColor(R.color.color_5ccac1));
            chartView.setLabelTxt(getResources().getString(R.string.statistics_txt_staff_x_attend),getResources().getString(R.string.statistics_txt_date));
        }
        else if(attendType==ATTEND_STUDENT) {
            chartView.setMainColor(getResources().getColor(R.color.color_orange));
            chartView.setLabelTxt(getResources().getString(R.string.statistics_txt_student_x_attend),getResources().getString(R.string.statistics_txt_date));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dp2px(16), 0, 0);
        headerView.setLayoutParams(layoutParams);
        recyclerView.addHeaderView(headerView);

    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh fetches with the current dates and no loading dialog; load-more was
        // disabled in initData, so onLoadMore has nothing to do.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(targetId,beginDate.toString(),endDate.toString(),attendType);

            }

            @Override
            public void onLoadMore() {
            }
        });
        // otherViewClick handles the ids of these two layouts.
        setOnCustomClickListener(beginTimeLayout);
        setOnCustomClickListener(endTimeLayout);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()){
            case R.id.layoutBeginTime:
                // A new wheel is built on each tap and preset to the stored begin date before it
                // is shown.
                beginDateWheel = new ChooseDateWheel(getActivity(),getResources().getString(R.string.attend_title_begin_time));
                beginDateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                    @Override
                    public void onChange(int year, int month, int day) {
                        //判断一下输入的日期不能大于结束日期
                        if(1==DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d",year,month,day,0,0),String.format("%d-%d-%d %d:%d", endDate.year,endDate.month,endDate.day,0,0))){
                            ToastUtils.show(mContext,R.string.attend_tips_times);
                            return;
                        }
                        //考勤的日期必须要在规定的范围之内
                        Calendar beginCalendar = Calendar.getInstance();
                        // month-1 converts back to Calendar's 0-based month, then six months are
                        // added: a begin of month 2 day 15 becomes month 8 day 15. A result of 3
                        // against the end date rejects the range as longer than half a year.
                        beginCalendar.set(year,month-1,day);
                        beginCalendar.add(Calendar.MONTH,6);
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.set(endDate.year,endDate.month-1,endDate.day);

                        if(3==DateUtil.getDayCompareSize(DateUtils.getStringDate(beginCalendar.getTime().getTime()),DateUtils.getStringDate(endCalendar.getTime().getTime()))){
                            ToastUtils.show(mContext,R.string.statistics_tips_half_year);
                            return;
                        }

                        // Only after both checks pass is beginDate changed in place, its text
                        // updated and data fetched again.
                        beginDate.setYear(year);
                        beginDate.setMonth(month);
                        beginDate.setDay(day);
                        beginTimeText.setText(DateUtils.formatDate(beginDate.toString()));

                        ProgressDialogUtils.show(mContext,R.string.listview_loading);
                        mPresenter.getData(targetId,beginDate.toString(),endDate.toString(),attendType);


                    }
                });
                beginDateWheel.defaultValue(beginDate.year, beginDate.month, beginDate.day);
                beginDateWheel.show(view);
                break;
            case R.id.layoutEndTime: {
                endDateWheel = new ChooseDateWheel(getActivity(),getResources().getString(R.string.attend_title_end_time));
                endDateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                    @Override
                    public void onChange(int year, int month, int day) {
                        // Today's date, used as the upper bound for the picked end date.
                        Calendar calendar = Calendar.getInstance();
                        //判断一下输入的日期不能大于当前日期
                        if(3==DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d",calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DATE),0,0),String.format("%d-%d-%d %d:%d", year,month,day,0,0))){
                            ToastUtils.show(mContext,R.string.me_tips_date_greater_error);
                            return;
                        }
                        //判断一下输入的日期不能小于开始日期
                        if(1==DateUtil.getTimeCompareSize(String.format("%d-%d-%d %d:%d",beginDate.year,beginDate.month,beginDate.day,0,0),String.format("%d-%d-%d %d:%d", year,month,day,0,0))){
                            ToastUtils.show(mContext,R.string.attend_tips_times);
                            return;
                        }
                        //考勤的日期必须要在规定的范围之内
                        Calendar beginCalendar = Calendar.getInstance();
                        // The same six-month check as for the begin date, here anchored on the
                        // stored begin date and the newly picked end date.
                        beginCalendar.set(beginDate.year,beginDate.month-1,beginDate.day);
                        beginCalendar.add(Calendar.MONTH,6);
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.set(year,month-1,day);

                        if(3==DateUtil.getDayCompareSize(DateUtils.getStringDate(beginCalendar.getTime().getTime()),DateUtils.getStringDate(endCalendar.getTime().getTime()))){
                            ToastUtils.show(mContext,R.string.statistics_tips_half_year);
                            return;
                        }

                        // End date fields are changed in place only after all three checks pass.
                        endDate.setYear(year);
                        endDate.setMonth(month);
                        endDate.setDay(day);
                        endTimeText.setText(DateUtils.formatDate(endDate.toString()));

                        ProgressDialogUtils.show(mContext,R.string.listview_loading);
                        mPresenter.getData(targetId,beginDate.toString(),endDate.toString(),attendType);


                    }
                });
                // Presets the wheel to the stored end date.
                endDateWheel.defaultValue(endDate.year, endDate.month, endDate.day);
                endDateWheel.show(view);
            }
            break;

        }

    }

    @Override
    protected StatisticsAttendPresenter loadPresenter() {
        return new StatisticsAttendPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<AttendCountObject> datas) {
        // Null data leaves the chart as it was, but the list indicators are still stopped below.
        if(datas !=null) {
            LinearLayout.LayoutParams chartParams = (LinearLayout.LayoutParams) chartView.getLayoutParams();
            // The chart height grows with the number of entries: 7 entries give 7 × 22dp + 40dp =
            // 194dp.
            chartParams.height = datas.size()* DensityUtils.dp2px(22)+DensityUtils.dp2px(40);
            chartView.setLayoutParams(chartParams);
            chartView.setData(datas);
        }
        // Both completion calls run on success and on failure, so the list's refresh indicator
        // always stops.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDataFail() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Only events of type 17 are handled: the event's string becomes targetId, the range resets to
     * the seven days ending yesterday, and data is fetched again.
     */
    @Subscribe
    public void onEventUnRead(MyEvent<String> event) {
        if (17 == event.enventType){
            this.targetId = event.object;
            Calendar beginCalendar = Calendar.getInstance();
            beginCalendar.add(Calendar.DATE,-7);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.DATE,-1);
            // New CustomDate objects replace the old ones rather than being changed in place; the
            // date-wheel listeners read the fields when they run, so they see the new objects.
            this.beginDate=new CustomDate(beginCalendar.get(Calendar.YEAR),beginCalendar.get(Calendar.MONTH)+1,beginCalendar.get(Calendar.DAY_OF_MONTH));
            this.endDate=new CustomDate(endCalendar.get(Calendar.YEAR),endCalendar.get(Calendar.MONTH)+1,endCalendar.get(Calendar.DAY_OF_MONTH));

            this.beginTimeText.setText(DateUtils.formatDate(beginDate.toString()));
            this.endTimeText.setText(DateUtils.formatDate(endDate.toString()));
            ProgressDialogUtils.show(mContext,R.string.listview_loading);
            mPresenter.getData(targetId,beginDate.toString(),endDate.toString(),attendType);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume when the presenter and both dates exist, without showing
        // the loading dialog.
        if(mPresenter!=null&&beginDate!=null&&endDate!=null)
            mPresenter.getData(targetId,beginDate.toString(),endDate.toString(),attendType);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each onStart and unregistered in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
