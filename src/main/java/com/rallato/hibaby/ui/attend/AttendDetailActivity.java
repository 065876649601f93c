/*
 * Shows one person's attendance for a chosen day: a month calendar above a pull-to-refresh list of
 * leave records and, when there are any, a header list of that day's attendance entries. Intent
 * extras choose whose records are shown and the starting date. The calendar's date-change listener
 * asks the presenter for the day's list and, when the month changes, for the month's statuses. The
 * view callbacks refill the shared lists and toggle the header and empty view. The arrows and the
 * date wheel move the calendar's shown month, and an event bus event reloads the current day.
 */
package com.rallato.hibaby.ui.attend;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomCalendarView;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.attend.item.AttendItem;
import com.rallato.hibaby.ui.attend.item.LeaveItem;
import com.rallato.hibaby.ui.attend.object.AttendOfDayObject;
import com.rallato.hibaby.ui.attend.object.AttendTotalOfDayObject;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 显示考勤详情
 */
@Layout(R.layout.activity_attend_detail)
public class AttendDetailActivity extends MVPBaseActivity<AttendDetailPresenter> implements AttendDetailContact.View {
    /**
     * Default status; while status equals this value, scrolling the list upward collapses the
     * calendar to a single week.
     */
    public static final int STATUS_CALENDAR = 1;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    View calendarLayout;
    TextView dateText;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    CustomCalendarView calendarView;
    ImageView prevButton;
    ImageView nextButton;
    @BindView(R.id.vsFilter)
    ViewStub vsFilter;
    /**
     * Day currently shown; it is replaced by the intent's date extra and by each calendar change,
     * and its string form is what the list requests send.
     */
    CustomDate selectedDate = new CustomDate();
    ChooseDateWheel dateWheel;
    private ArrayList<LeaveObject> leaveList;
    private SimpleAdapter leaveAdapter;
    private ArrayList<AttendOfDayObject> statusList;
    private TeacherObject teacher;
    private StudentObject student;
    /**
     * Chooses whose records load: 1 reads a TeacherObject extra, 3 a StudentObject extra, 2 the
     * signed-in user; the presenter sends 1 and 2 to teacher calls and any other value to student
     * calls.
     */
    private int type = 1;
    private View attendHeader;
    private RecyclerView attendRecyclerView;
    /**
     * Backing list for the header's attendance entries; it stays null until the header is first
     * built, so the callbacks check for null before touching it.
     */
    private ArrayList<AttendOfDayObject> attendDayList;
    private SimpleAdapter<AttendOfDayObject> attendDayAdapter;
    private int status = 1;
    /**
     * Id sent with every request; it starts as the signed-in user's id and is overwritten from the
     * intent object for types 1 and 3.
     */
    public String id = UserManager.getInstance().getUserId();
    /**
     * Created on the first request from an attendance item and reused afterwards, with the Glide
     * loader attached once.
     */
    ImagePicker imagePicker = null;

    @Override
    protected void initData() {
        // Without a date extra, the field's initial new CustomDate() is kept.
        if (getIntent().hasExtra("date")) {
            selectedDate = (CustomDate) getIntent().getSerializableExtra("date");
        }
        status = getIntent().getIntExtra("status", STATUS_CALENDAR);
        // A missing type defaults to 2, the signed-in user's own records.
        type = getIntent().getIntExtra("type", 2);
        // Types 1 and 3 need an object extra of the matching class, because its id is read
        // straight away.
        if (type == 3) {
            student = (StudentObject) getIntent().getSerializableExtra("object");
            id = student.id;
        } else if (type == 1) {
            teacher = (TeacherObject) getIntent().getSerializableExtra("object");
            id = teacher.id;
        }
        if (type == 1) {
            toolbar.setMainTitle(String.format("%s %s", teacher.lastName, teacher.name));
        } else if (type == 3) {
            toolbar.setMainTitle(String.format("%s %s", student.lastName, student.name));
        } else if (type == 2) {
            id = UserManager.getInstance().getUserId();
            toolbar.setMainTitle(getResources().getString(R.string.attend_title_mine));
        }
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Only pull-to-refresh is used, since each request returns a single day's records in one
        // response.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        statusList = new ArrayList<>();
        leaveList = new ArrayList<>();
        // The adapter holds the same list instance that the callbacks clear and refill, so
        // leaveList must not be reassigned.
        leaveAdapter = new SimpleAdapter(leaveList, LeaveItem.class);
        recyclerView.setAdapter(leaveAdapter);

        //初始化日历布局
        vsFilter.setLayoutResource(R.layout.layout_attend_calendar);
        // A ViewStub can be inflated only once, so the calendar views are looked up here a single
        // time and kept in fields.
        calendarLayout = vsFilter.inflate();
        dateText = (TextView) calendarLayout.findViewById(R.id.tvTime);
        prevButton = (ImageView) calendarLayout.findViewById(R.id.ivPre);
        nextButton = (ImageView) calendarLayout.findViewById(R.id.ivNext);
        // These three views send their taps to otherViewClick.
        setOnCustomClickListener(prevButton);
        setOnCustomClickListener(nextButton);
        setOnCustomClickListener(dateText);

        calendarView = (CustomCalendarView) calendarLayout.findViewById(R.id.calendarView);

        calendarView.setOnDateChangeListener(new CustomCalendarView.OnDateChangeListener() {
            @Override
            public void onChange(CustomDate newDate) {
                // This runs before selectedDate is overwritten below, so the month status request
                // fires when the year or month differs from the previous selection, or while
                // statusList is empty; it covers the first to the last day of the new date's
                // month.
                if (selectedDate.year != newDate.year || selectedDate.month != newDate.month || statusList.isEmpty()) {
                    mPresenter.getAttendStatus(type, id, DateUtil.getFirtDayOfCurrentMonth(newDate.toString()),
                            DateUtil.getLastDayOfCurrentMonth(newDate.toString()));
                }
                selectedDate = newDate;
                // Builds a date in the selected month with DateUtil.getCurrentMonthDay() as the
                // day, and shows the previous arrow only when comparing it with
                // DateUtil.getLast12MonthDay() yields 1; the next arrow is hidden in the current
                // month.
                CustomDate date = new CustomDate(selectedDate.year, selectedDate.month, DateUtil.getCurrentMonthDay());
                prevButton.setVisibility((1 ==
                        DateUtil.getDayCompareSize(date.toString(), DateUtil.getLast12MonthDay().toString())) ? View.VISIBLE : View.INVISIBLE);
                nextButton.setVisibility(DateUtil.isCurrentMonth(selectedDate) ? View.GONE : View.VISIBLE);
                // Writes the month zero-padded, then a slash and the year: month 3 of year Y reads
                // 03/Y, month 11 reads 11/Y.
                dateText.setText(new StringBuilder().append(selectedDate.month > 9 ? selectedDate.month : ("0" + selectedDate.month)).append
                        ("/").append(selectedDate.year).toString());
                // Every date change, even within the same month, reloads that day's records behind
                // a progress dialog.
                ProgressDialogUtils.show(mContext, R.string.listview_loading);
                mPresenter.getData(type, id, selectedDate.toString());
            }
        });
        //设置日历时间
        calendarView.setData(selectedDate);
        // The next arrow is set here for the starting date, with the same current-month rule the
        // listener uses.
        nextButton.setVisibility(DateUtil.isCurrentMonth(selectedDate) ? View.GONE : View.VISIBLE);


        // onGetAttendListSuccess shows or hides this empty view depending on whether both lists
        // are empty.
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        // First load of the starting day's records.
        mPresenter.getData(type, id, selectedDate.toString());

    }

    /**
     * Builds the attendance header lazily, on the first response that carries attendance entries;
     * it starts hidden, and its visibility later records whether it has been added to the list.
     */
    private View initAttendHeader() {
        attendHeader = View.inflate(mContext, R.layout.layout_attend_header, null);
        attendRecyclerView = (RecyclerView) attendHeader.findViewById(R.id.recyclerViewAttend);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measure lets this nested list size itself to its items inside the outer list's
        // header.
        layoutManager.setAutoMeasureEnabled(true);
        attendRecyclerView.setLayoutManager(layoutManager);
        attendDayList = new ArrayList<>();
        attendDayAdapter = new SimpleAdapter(attendDayList, AttendItem.class);
        // Gives each attendance item one shared image picker and the current number of entries.
        attendDayAdapter.setExcessiveData(new AttendItem.OnExcessiveListener() {
            @Override
            public ImagePicker getImagePicker() {
                if (imagePicker == null) {
                    imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                }
                return imagePicker;
            }

            @Override
            public int getCount() {
                return attendDayList.size();
            }
        });
        attendRecyclerView.setAdapter(attendDayAdapter);
        attendHeader.setVisibility(View.GONE);
        return attendHeader;
    }

    @Override
    protected void initEvent() {
        // Leave items read their type from this listener, which returns 6 on this screen.
        leaveAdapter.setExcessiveData(new LeaveItem.OnExcessiveListener() {
            @Override
            public int getType() {
                return 6;
            }

            @Override
            public void onAgreeClick(View view, int position) {

            }

            @Override
            public void onRefuseClick(View view, int position) {

            }

            @Override
            public void onRevokeClick(View view, int position) {

            }

        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData(type, id, selectedDate.toString());
            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.setScrollAlphaChangeListener(new XRecyclerView.ScrollAlphaChangeListener() {
            // Last alpha seen, so that only an increase over the previous callback collapses the
            // calendar to week view while status equals STATUS_CALENDAR.
            int lastAlpha = 0;

            @Override
            public void onAlphaChange(int alpha) {
                FLog.e("===", "alpha:" + alpha);
                if (alpha > lastAlpha && status == STATUS_CALENDAR) {
                    calendarView.showWeek();
                }
                lastAlpha = alpha;
            }

            @Override
            public int setLimitHeight() {
                return 200;
            }
        });
    }

    @Override
    protected AttendDetailPresenter loadPresenter() {
        return new AttendDetailPresenter();
    }

    @Override
    protected void otherViewClick(View v) {
        // Arrow taps move the calendar one month and wrap across years: month 12 of year Y goes
        // forward to month 1 of Y+1, and month 1 goes back to month 12 of Y-1; selectedDate itself
        // is not changed here.
        int newYear = selectedDate.year;
        int newMonth = selectedDate.month;
        switch (v.getId()) {
            case R.id.ivNext:
                if (selectedDate.month == 12) {
                    newYear = selectedDate.year + 1;
                    newMonth = 1;
                } else {
                    newMonth = selectedDate.month + 1;
                }
                calendarView.setShowMonth(newYear, newMonth);
                break;
            case R.id.ivPre:
                if (selectedDate.month == 1) {
                    newYear = selectedDate.year - 1;
                    newMonth = 12;
                } else {
                    newMonth = selectedDate.month - 1;
                }
                calendarView.setShowMonth(newYear, newMonth);
                break;
            case R.id.tvTime:
                // The wheel and its listeners are built once and reused; each opening resets the
                // wheel to the selected date.
                if (dateWheel == null) {
                    dateWheel = new ChooseDateWheel(this, "");
                    dateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            CustomDate customDate = new CustomDate(year, month, day);
                            // A choice is ignored when comparing today with it yields 3; otherwise
                            // its day is replaced with DateUtil.getCurrentMonthDay(), and the
                            // month is shown only if DateUtil.isInLast12Month accepts that date.
                            if (3 == DateUtil.getDayCompareSize(new CustomDate().toString(), customDate.toString())) {
                                return;
                            }
                            customDate.setDay(DateUtil.getCurrentMonthDay());
                            if (DateUtil.isInLast12Month(customDate)) {
                                calendarView.setShowMonth(year, month);
                            }
                        }
                    });
                    dateWheel.setOnDismissListener(new ChooseDateWheel.OnDismissListener() {
                        @Override
                        public void dismiss() {
                            // Clears the selected look that opening the wheel gave the date text.
                            dateText.setSelected(false);
                        }
                    });
                    // Only the year and month are picked.
                    dateWheel.setDayDisplay(false);
                }
                dateWheel.defaultValue(selectedDate.year, selectedDate.month, selectedDate.day);
                dateWheel.show(v);
                dateText.setSelected(true);
                break;
        }
    }

    @Override
    public void onGetAttendListSuccess(AttendTotalOfDayObject data) {
        // Ends both loading states first, then rebuilds both lists from scratch, so a day with no
        // data also clears the previous day's rows.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        leaveList.clear();
        if (attendDayList != null) {
            attendDayList.clear();
        }
        if (data != null) {
            if (data.leaveList != null) {
                leaveList.addAll(data.leaveList);
            }
            if (data.attendList != null && !data.attendList.isEmpty()) {
                // The header is built on the first day that has attendance entries; until then
                // attendDayList stays null.
                if (attendHeader == null) {
                    initAttendHeader();
                }
                for (AttendOfDayObject object : data.attendList) {
                    attendDayList.add(object);
                }
            }
        }
        if (attendDayList != null && !attendDayList.isEmpty()) {
            attendDayAdapter.notifyDataSetChanged();
            // Visibility works as an attached flag, so the header is added once each time it is
            // shown and not again on later refreshes.
            if (attendHeader.getVisibility() != View.VISIBLE) {
                attendHeader.setVisibility(View.VISIBLE);
                recyclerView.addHeaderView(attendHeader);
            }
        } else {
            if (attendHeader != null && attendHeader.getVisibility() == View.VISIBLE) {
                attendHeader.setVisibility(View.GONE);
            }
            // Removing all headers detaches the hidden header; a later non-empty day adds it again
            // because it is then GONE.
            recyclerView.removeAllHeaderView();
        }
        leaveAdapter.notifyDataSetChanged();

        // The empty view appears only when the day has neither leave records nor attendance
        // entries.
        if (leaveList.isEmpty() && (attendDayList == null || attendDayList.isEmpty())) {
            recyclerView.getEmptyView().setVisibility(View.VISIBLE);
        } else {
            recyclerView.getEmptyView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetAttendListFail() {
        // On failure the current rows stay as they are; only the refresh state is ended.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetAttendStatusSuccess(ArrayList<AttendOfDayObject> objects) {
        // The month's statuses go straight to the calendar; statusList is not updated here.
        calendarView.setStatusList(objects);
    }

    @Subscribe
    public void onEventMainThread(MyEvent event) {
        // Event type 7 reloads the current day's records; other events are ignored.
        if (7 == event.enventType) {
            mPresenter.getData(type, id, selectedDate.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onDestroy, so events that arrive between those
        // calls reach onEventMainThread.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
