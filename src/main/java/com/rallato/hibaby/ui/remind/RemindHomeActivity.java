/*
 * Lists reminders for the date held in selectedDate, fetched through RemindHomePresenter. initData
 * sets up the list and inflates a calendar header from a ViewStub. selectedDate changes only
 * inside the calendar's change listener, which also updates the arrows and header text and
 * requests data again. Pull-to-refresh and event type 22 on the event bus also request data again.
 * The previous and next arrows and the date wheel only call setShowMonth on the calendar. Results
 * arrive in onGetDataSuccess or onGetDataFail, and both end the list's refresh state.
 */
package com.rallato.hibaby.ui.remind;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.RemindAdapter;
import com.rallato.hibaby.bean.RemindObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.calendar.CustomCalendarView;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_remind_home)
public class RemindHomeActivity extends MVPBaseActivity<RemindHomePresenter> implements RemindHomeContact.View {


    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.vsFilter)
    ViewStub vsFilter;
    /**
     * These header views are null until initCalendar inflates the stub.
     */
    View filterView;
    TextView timeText;
    CustomCalendarView calendarView;
    ImageView nextButton, preButton;
    /**
     * Its toString is the date string sent to the presenter on every request.
     */
    CustomDate selectedDate = new CustomDate();
    /**
     * This is created on the first tap of the header text and then reused.
     */
    ChooseDateWheel dateWheel;

    /**
     * This list is given to RemindAdapter and afterwards only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<RemindObject> remindList;
    private RemindAdapter remindAdapter;

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.remind_title));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        // Paging is off, because each request replaces the whole list. That is why onLoadMore
        // below does nothing.
        recyclerView.setLoadingMoreEnabled(false);
        remindList = new ArrayList<>();
        remindAdapter = new RemindAdapter(remindList);
        recyclerView.setAdapter(remindAdapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        initCalendar();
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        // The first load uses the initial value of selectedDate.
        mPresenter.getData(selectedDate.toString());
    }

    private void initCalendar() {
        // The layout must be set before inflate. A ViewStub can be inflated only once, so
        // initCalendar must run only once per activity.
        vsFilter.setLayoutResource(R.layout.layout_attend_calendar);
        filterView = vsFilter.inflate();
        timeText = (TextView) filterView.findViewById(R.id.tvTime);
        preButton = (ImageView) filterView.findViewById(R.id.ivPre);
        nextButton = (ImageView) filterView.findViewById(R.id.ivNext);
        // The three clickable header views are the ids handled in otherViewClick.
        setOnCustomClickListener(preButton);
        setOnCustomClickListener(nextButton);
        setOnCustomClickListener(timeText);
        calendarView = (CustomCalendarView) filterView.findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener(new CustomCalendarView.OnDateChangeListener() {
            @Override
            public void onChange(CustomDate changedDate) {
                selectedDate = changedDate;
                // date keeps the selected year and month, with the day from getCurrentMonthDay.
                // The previous arrow shows only when comparing it with getLast12MonthDay returns
                // 1. Otherwise the arrow is INVISIBLE, so it still takes its space.
                CustomDate date = new CustomDate(selectedDate.year, selectedDate.month, DateUtil.getCurrentMonthDay());
                preButton.setVisibility(1 == DateUtil.getDayCompareSize(date.toString(), DateUtil.getLast12MonthDay().toString())
                        ? View.VISIBLE : View.INVISIBLE);
                // The next arrow is removed entirely (GONE) whenever isCurrentMonth is true.
                nextButton.setVisibility(DateUtil.isCurrentMonth(selectedDate) ? View.GONE : View.VISIBLE);
                // The header reads MM/year with a leading zero: month 3 gives "03/" then the year,
                // and month 11 gives "11/" then the year.
                timeText.setText(new StringBuilder().append(selectedDate.month > 9 ?
                        selectedDate.month : ("0" + selectedDate.month)).append("/").append(selectedDate.year).toString());
                ProgressDialogUtils.show(mContext, R.string.listview_loading);
                mPresenter.getData(selectedDate.toString());
            }
        });
        calendarView.setData(selectedDate);
        // This sets the next arrow's starting state with the same rule the listener uses.
        nextButton.setVisibility(DateUtil.isCurrentMonth(selectedDate) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the same date without showing the loading dialog.
                mPresenter.getData(selectedDate.toString());
            }

            @Override
            public void onLoadMore() {
            }
        });
        remindAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                openDetail((RemindObject) object, view, position);
            }

            public void openDetail(RemindObject remind, View view, int position) {
                Bundle bundle = new Bundle();
                // Only medicineId is passed on, under the key "id".
                bundle.putString("id", remind.medicineId);
                launchActivity(RemindDetailActivity.class, false, bundle);
            }
        });
    }

    @Override
    protected RemindHomePresenter loadPresenter() {
        return new RemindHomePresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        // year and month start from the selection and move by one month with wraparound. Next from
        // month 12 gives month 1 of year+1, and previous from month 1 gives month 12 of year-1.
        int year = selectedDate.year;
        int month = selectedDate.month;
        switch (view.getId()) {
            case R.id.ivNext:
                if (selectedDate.month == 12) {
                    year = selectedDate.year + 1;
                    month = 1;
                } else {
                    month = selectedDate.month + 1;
                }
                calendarView.setShowMonth(year, month);
                break;
            case R.id.ivPre:
                if (selectedDate.month == 1) {
                    year = selectedDate.year - 1;
                    month = 12;
                } else {
                    month = selectedDate.month - 1;
                }
                calendarView.setShowMonth(year, month);
                break;
            case R.id.tvTime:
                // The wheel and its listeners are built on the first tap only. Later taps just
                // reset its starting value and show it.
                if (dateWheel == null) {
                    dateWheel = new ChooseDateWheel(this, "");
                    dateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            CustomDate date = new CustomDate(year, month, day);
                            // A picked date is ignored when its comparison with today returns 3.
                            // It is also ignored when, with its day replaced by
                            // getCurrentMonthDay, it falls outside isInLast12Month. Otherwise the
                            // calendar moves to the picked month.
                            if (3 == DateUtil.getDayCompareSize(new CustomDate().toString(), date.toString())) {
                                return;
                            }
                            date.setDay(DateUtil.getCurrentMonthDay());
                            if (!DateUtil.isInLast12Month(date)) {
                                return;
                            }
                            calendarView.setShowMonth(year, month);
                        }
                    });
                    dateWheel.setOnDismissListener(new ChooseDateWheel.OnDismissListener() {
                        @Override
                        public void dismiss() {
                            // timeText is marked selected while the wheel is open, and this clears
                            // that mark when the wheel closes.
                            timeText.setSelected(false);
                        }
                    });
                    // The day column is hidden, so only the year and month are chosen.
                    dateWheel.setDayDisplay(false);
                }
                dateWheel.defaultValue(selectedDate.year, selectedDate.month, selectedDate.day);
                dateWheel.show(view);
                timeText.setSelected(true);
                break;
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<RemindObject> list) {
        // A null list is treated as empty. The list is still cleared and the adapter notified, so
        // the empty view can appear.
        remindList.clear();
        if (list != null) {
            remindList.addAll(list);
        }
        remindAdapter.notifyDataSetChanged();
        // Both completion calls are made, so whichever loading state is active gets ended.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void onGetDataFail() {
        // On failure the items already shown stay in place.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Subscribe
    public void onEventBus(MyEvent event) {
        // Only event type 22 reloads data, for the current selectedDate. Other types are ignored.
        switch (event.enventType) {
            case 22:
                mPresenter.getData(selectedDate.toString());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is what lets onEventBus receive events. It is undone in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
