/*
 * Lets a user pick a day and mark selected teachers and students for an attendance action in bulk.
 * initData reads the date and optional class from the intent, sets up the list and tabs, and asks
 * the presenter for that day's rows. onGetSuccess sorts the returned rows into arrived (status 1)
 * and not-arrived (status 0 or -1) lists, and refreshList rebuilds the shown list from deep copies
 * of them under section titles. attendMode, set by the two tabs, decides which rows can be
 * selected: any row in mode 3, only arrived rows in mode 4. Submit sends the selected ids as a
 * comma list to the presenter, and on success the same day is reloaded.
 */
package com.rallato.hibaby.ui.attend;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.TypeAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.ui.attend.item.AttendStudentItem;
import com.rallato.hibaby.ui.attend.item.AttendTeacherItem;
import com.rallato.hibaby.ui.attend.item.AttendTitleItem;
import com.rallato.hibaby.ui.attend.object.AttendTitleObject;
import com.rallato.hibaby.ui.attend.view.AttendEditDialog;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 补卡
 */
@Layout(R.layout.activity_attend_supplement)
public class SupplementAttendActivity extends
        MVPBaseActivity<SupplementAttendPresenter> implements SupplementAttendContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    @BindView(R.id.tvCheckAll)
    TextView tvCheckAll;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvTime)
    TextView tvTime;
    //classObject不为空则获取该班级下的数据，否则传空的班级ID
    private ClassObject classObject;
    /**
     * Shares the displayItems list object, so refreshList only has to change that list and call
     * notifyDataSetChanged.
     */
    private TypeAdapter adapter;
    /**
     * Rows actually shown: title objects (type 0), teachers (type 1) and students (type 2);
     * selection flags are toggled on these copies, not on arrivedItems or notArrivedItems.
     */
    private List<IType> displayItems;
    /**
     * Last server result; this and the two lists below stay null until the first onGetSuccess
     * allocates them.
     */
    private List<IType> attendList;
    /**
     * Rows whose status is 1; in mode 4 only these can be selected.
     */
    private List<IType> arrivedItems;
    /**
     * Rows whose status is 0 or -1; rows with any other status go into neither list and are never
     * shown.
     */
    private List<IType> notArrivedItems;
    /**
     * Only the value 3 makes initData read a ClassObject from the "object" extra; the default is
     * 1.
     */
    private int intentType;
    CustomDate currentDate = new CustomDate();
    ChooseDateWheel chooseDateWheel;
    /**
     * A new dialog is created on every submit click, replacing the previous reference.
     */
    private AttendEditDialog editDialog;
    /**
     * Starts at 3 because tab 0, the first tab added, maps to mode 3 in onTabSelected.
     */
    private int attendMode = 3;

    @Override
    protected void initData() {
        // Without a "date" extra the CustomDate built by the field initializer is used.
        if (getIntent().hasExtra("date")) {
            currentDate = (CustomDate) getIntent().getSerializableExtra("date");
        }

        intentType = getIntent().getIntExtra("type", 1);
        if (3 == intentType)
            classObject = (ClassObject) getIntent().getSerializableExtra("object");
        toolbar.setMainTitle(getResources().getString(R.string.attend_supplement_title));
        bindTitle(toolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingMoreEnabled(false);
        displayItems = new ArrayList<>();
        // The adapter keeps this list, so later clears and additions show up after
        // notifyDataSetChanged.
        adapter = new TypeAdapter(displayItems);
        // Registers the row kinds the adapter can draw; the type codes 0, 1 and 2 checked
        // elsewhere must match these items.
        adapter.addItem(AttendTitleItem.class);
        adapter.addItem(AttendStudentItem.class);
        adapter.addItem(AttendTeacherItem.class);
        mRecyclerView.setAdapter(adapter);

        tl_tab.setTabMode(TabLayout.MODE_FIXED);
        tl_tab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333),
                ContextCompat.getColor(this, R.color.color_light_green));
        //选中tab设置样式，设置indicator的颜色
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_light_green));
        // Tab order matters: position 0 becomes mode 3 and position 1 mode 4.
        tl_tab.addTab(tl_tab.newTab().setText(R.string.attend_supplement_tab_in));
        tl_tab.addTab(tl_tab.newTab().setText(R.string.attend_supplement_tab_out));
        // Submit stays disabled until at least one row is selected.
        ivSubmit.setEnabled(false);
        tvTime.setText(currentDate.formatShowTime());
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        // An empty class id is sent when no ClassObject came with the intent; the same pattern
        // repeats for every reload.
        mPresenter.getData(null != classObject ? classObject.id : ""
                , currentDate.toString());
        // The next-day button is hidden when the current date is after today.
        tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,
                currentDate.month, currentDate.day) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // A tap toggles a person row only if it is selectable in the current mode, then recomputes
        // the submit and check-all states from the whole list.
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IType object = displayItems.get(position);
                // Title rows (type 0) fall through untouched, but the counts below are still
                // refreshed.
                if (object.getType() == 1) {
                    TeacherObject teacher = (TeacherObject) object;
                    if (3 == attendMode || 1 == teacher.status) {
                        teacher.isSelected = !teacher.isSelected;
                        // Writes back the same object, so the list order and contents stay as they
                        // were.
                        displayItems.set(position, teacher);
                    }
                } else if (object.getType() == 2) {
                    StudentObject student = (StudentObject) object;
                    if (3 == attendMode || 1 == student.status) {
                        student.isSelected = !student.isSelected;
                        displayItems.set(position, student);
                    }
                }
                int size = countSelected();
                if (3 == attendMode) {
                    ivSubmit.setEnabled(size > 0);
                    // Check-all lights up only when every shown person is selected, e.g. 2 arrived
                    // plus 3 not-arrived rows need 5 selections.
                    tvCheckAll.setSelected(size == arrivedItems.size() + notArrivedItems.size());
                } else if (4 == attendMode) {
                    ivSubmit.setEnabled(size > 0);
                    // In mode 4 only arrived rows can be selected, so the target is their count;
                    // with no arrived rows the check-all stays off even at 0 == 0.
                    tvCheckAll.setSelected(!arrivedItems.isEmpty()
                            && size == arrivedItems.size());
                }
                adapter.notifyDataSetChanged();
            }
        });
        tl_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches the mode and the submit icon; any other tab position leaves the mode
                // unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        attendMode = 3;
                        ivSubmit.setImageResource(R.drawable.ic_attend_supplement_in);
                        break;
                    case 1:
                        attendMode = 4;
                        ivSubmit.setImageResource(R.drawable.ic_attend_supplement_out);
                        break;
                }
                // Selections do not carry over between tabs: refreshList rebuilds the rows from
                // fresh copies, so the controls are reset to match.
                ivSubmit.setEnabled(false);
                tvCheckAll.setSelected(false);
                refreshList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Hooks the adapter's edit callbacks: onEditClick toggles a row, isSelectable reports
        // which rows may be toggled, and getEdit always returns true.
        adapter.setExcessiveData(new EmployeeAttendActivity.OnExcessiveListener() {
            @Override
            public void onEditClick(View view, int position) {
                IType object = displayItems.get(position);
                // Section titles cannot be toggled.
                if (object.getType() == 0) {
                    return;
                }
                if (object.getType() == 1) {
                    // Unlike onItemClick, this path toggles without the mode and status check and
                    // leaves ivSubmit and tvCheckAll unchanged.
                    TeacherObject teacher = (TeacherObject) object;
                    teacher.isSelected = !teacher.isSelected;
                    displayItems.set(position, teacher);
                } else if (object.getType() == 2) {
                    StudentObject student = (StudentObject) object;
                    student.isSelected = !student.isSelected;
                    displayItems.set(position, student);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean isSelectable(IType object) {
                // Same rule as onItemClick: mode 3 allows any person row, mode 4 only status 1,
                // and title rows return false.
                if (object.getType() == 1) {
                    TeacherObject teacher = (TeacherObject) object;
                    if (3 == attendMode) {
                        return true;
                    } else {
                        return 1 == teacher.status;
                    }
                } else if (object.getType() == 2) {
                    StudentObject student = (StudentObject) object;
                    if (3 == attendMode) {
                        return true;
                    } else {
                        return 1 == student.status;
                    }
                }
                return false;
            }

            @Override
            public boolean getEdit() {
                return true;
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current day; onGetSuccess ends the refresh
                // indicator.
                mPresenter.getData(null != classObject ? classObject.id : ""
                        , currentDate.toString());
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected SupplementAttendPresenter loadPresenter() {
        return new SupplementAttendPresenter();
    }

    @OnClick({R.id.tvNext, R.id.tvTime, R.id.ivSubmit,
            R.id.tvCheckAll, R.id.tvPre})
    @Override
    public void onClick(View view) {
        // Fresh instance per click; only the tvPre and tvNext cases use it for day arithmetic.
        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.tvTime:
                // The picker and its listener are created once and reused; each click only resets
                // its default value.
                if (chooseDateWheel == null) {
                    chooseDateWheel = new ChooseDateWheel(SupplementAttendActivity.this, "");
                    chooseDateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            // Future days are rejected with a toast; today passes because of the
                            // isToday check.
                            if (!DateUtils.isToday(year, month, day) && DateUtils.isAfterToday(year, month, day)) {
                                ToastUtils.show(mContext, R.string.attend_tips_date);
                                return;
                            }
                            // Days outside the last 12 months are ignored without a message,
                            // leaving the current date unchanged.
                            if (!DateUtil.isInLast12Month(new CustomDate(year, month, day))) {
                                return;
                            }
                            currentDate.setYear(year);
                            currentDate.setMonth(month);
                            currentDate.setDay(day);
                            tvTime.setText(currentDate.formatShowTime());
                            mPresenter.getData(null != classObject ? classObject.id : ""
                                    , currentDate.toString());
                            // tvPre is shown only when DateUtil.getDayCompareSize returns 1
                            // against DateUtil.getLast12MonthDay.
                            tvPre.setVisibility(DateUtil.getDayCompareSize(currentDate.toString(), DateUtil.getLast12MonthDay().toString()) == 1 ? View.VISIBLE : View.GONE);
                            tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,
                                    currentDate.month, currentDate.day) ? View.GONE : View.VISIBLE);
                        }
                    });
                }
                // Opens the picker on the currently shown day.
                chooseDateWheel.defaultValue(currentDate.year, currentDate.month, currentDate.day);
                chooseDateWheel.show(view);
                break;
            case R.id.tvPre:
                // CustomDate months start at 1 and Calendar months at 0, so the month is lowered
                // before and raised after; Calendar handles rollover, e.g. month 1 day 1 minus one
                // day becomes month 12 day 31 of the previous year.
                calendar.set(currentDate.year, currentDate.month - 1, currentDate.day);
                calendar.add(Calendar.DATE, -1);
                currentDate.setYear(calendar.get(Calendar.YEAR));
                currentDate.setMonth(calendar.get(Calendar.MONTH) + 1);
                currentDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                tvTime.setText(currentDate.formatShowTime());
                mPresenter.getData(null != classObject ? classObject.id : "", currentDate.toString());
                tvPre.setVisibility(DateUtil.getDayCompareSize(currentDate.toString(), DateUtil.getLast12MonthDay().toString()) == 1 ? View.VISIBLE : View.GONE);
                tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,
                        currentDate.month, currentDate.day) ? View.GONE : View.VISIBLE);
                break;
            case R.id.tvNext:
                // Same conversion as tvPre, one day forward; month 12 day 31 rolls into month 1 of
                // the next year.
                calendar.set(currentDate.year, currentDate.month - 1, currentDate.day);
                calendar.add(Calendar.DATE, 1);
                currentDate.setYear(calendar.get(Calendar.YEAR));
                currentDate.setMonth(calendar.get(Calendar.MONTH) + 1);
                currentDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                tvTime.setText(currentDate.formatShowTime());
                mPresenter.getData(null != classObject ? classObject.id : "", currentDate.toString());
                tvPre.setVisibility(DateUtil.getDayCompareSize(currentDate.toString(), DateUtil.getLast12MonthDay().toString()) == 1 ? View.VISIBLE : View.GONE);
                tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,
                        currentDate.month, currentDate.day) ? View.GONE : View.VISIBLE);
                break;
            case R.id.tvCheckAll:
                // Flips the check-all state first, then copies that state onto every row
                // selectable in the current mode.
                tvCheckAll.setSelected(!tvCheckAll.isSelected());
                for (IType object : displayItems) {
                    if (object.getType() == 1) {
                        TeacherObject teacher = (TeacherObject) object;
                        if (3 == attendMode) {
                            teacher.isSelected = tvCheckAll.isSelected();
                        } else {
                            // In mode 4 rows with another status keep their current flag.
                            if (1 == teacher.status)
                                teacher.isSelected = tvCheckAll.isSelected();
                        }
                    } else if (object.getType() == 2) {
                        StudentObject student = (StudentObject) object;
                        if (3 == attendMode) {
                            student.isSelected = tvCheckAll.isSelected();
                        } else {
                            if (1 == student.status) {
                                student.isSelected = tvCheckAll.isSelected();
                            }
                        }
                    }
                }
                // Submit follows a recount of selected rows.
                ivSubmit.setEnabled(countSelected() > 0);
                adapter.notifyDataSetChanged();
                break;
            case R.id.ivSubmit:
                // The date is set after show, and the listener is attached afterwards as well, so
                // it must be in place before the user confirms.
                editDialog = new AttendEditDialog();
                editDialog.setCancelable(false);
                editDialog.show(getFragmentManager(), "attendEditDialog");
                editDialog.setDate(currentDate);
                editDialog.setOnConfirmClickListener(new AttendEditDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack(String note, int statu) {
                        // Each selected id is added with a leading comma, e.g. ids 7 and 9 give
                        // ",7,9"; replaceFirst below drops the first comma to make "7,9".
                        StringBuilder builder;
                        builder = new StringBuilder();
                        for (IType type : displayItems) {
                            if (type.getType() == 1) {
                                TeacherObject teacher = (TeacherObject) type;
                                if (teacher.isSelected) {
                                    builder.append(",").append(teacher.id);
                                }
                            } else if (type.getType() == 2) {
                                StudentObject student = (StudentObject) type;
                                if (student.isSelected) {
                                    builder.append(",").append(student.id);
                                }
                            }
                        }
                        // The progress dialog opened here is not closed in this class.
                        ProgressDialogUtils.show(mContext, R.string.tips_uploading);
                        mPresenter.setAttendType(null != classObject ? classObject.id : ""
                                , builder.toString().replaceFirst(",", ""), note, attendMode);

                    }
                });
                break;
        }
    }

    /**
     * Each load resets selection controls, since the rows are about to be replaced.
     */
    @Override
    public void onGetSuccess(List<IType> list) {
        ivSubmit.setEnabled(false);
        tvCheckAll.setSelected(false);
        // Lists are allocated lazily on the first result; later loads reuse them.
        if (attendList == null) {
            attendList = new ArrayList<>();
            arrivedItems = new ArrayList<>();
            notArrivedItems = new ArrayList<>();
        }
        attendList.clear();
        arrivedItems.clear();
        notArrivedItems.clear();
        // A null result is treated as empty, which leaves both sections and the display empty.
        if (list != null) {
            attendList.addAll(list);
        }
        for (IType iType : attendList) {
            if (iType.getType() == 1) {
                TeacherObject teacher = (TeacherObject) iType;
                // Only status 1 counts as arrived, and 0 or -1 as not arrived; other values are
                // dropped.
                if (1 == teacher.status) {
                    arrivedItems.add(iType);
                } else if (0 == teacher.status || -1 == teacher.status) {
                    notArrivedItems.add(iType);
                }
            } else if (iType.getType() == 2) {
                StudentObject student = (StudentObject) iType;
                if (1 == student.status) {
                    arrivedItems.add(iType);
                } else if (0 == student.status || -1 == student.status) {
                    notArrivedItems.add(iType);
                }
            }
        }
        // Rebuilds the display for the current tab's mode, so a reload also clears any selection.
        refreshList();

        // Ends both the pull-to-refresh and load-more indicators so the list leaves its loading
        // state.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    /**
     * Counts selected person rows in displayItems; title rows never count.
     */
    private int countSelected() {
        int size = 0;
        for (IType type : displayItems) {
            if (type.getType() == 1 && ((TeacherObject) type).isSelected) {
                size++;
            } else if (type.getType() == 2 && ((StudentObject) type).isSelected) {
                size++;
            }
        }
        return size;
    }

    /**
     * Each non-empty section gets a title row followed by deep copies of its people, arrived
     * first; empty or not-yet-loaded lists add nothing.
     */
    private void refreshList() {
        displayItems.clear();
        // The null check covers tab switches that happen before the first onGetSuccess.
        if (arrivedItems != null && !arrivedItems.isEmpty()) {
            AttendTitleObject title = new AttendTitleObject(getResources().
                    getString(R.string.attend_supplement_txt_arrived), 0);
            displayItems.add(title);
            // Copies keep selection toggles on displayed rows from changing the source lists, so a
            // refresh starts with the flags the server sent.
            displayItems.addAll(deepCopy(arrivedItems));
        }
        if (notArrivedItems != null && !notArrivedItems.isEmpty()) {
            AttendTitleObject title = new AttendTitleObject(getResources().
                    getString(R.string.attend_supplement_txt_not_arrived), 0);
            displayItems.add(title);
            displayItems.addAll(deepCopy(notArrivedItems));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies a list by serializing and deserializing it, which needs every element to be
     * Serializable and gives new objects with no shared references.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure an empty list is returned, so the section keeps its title row but
            // shows no people.
            return new ArrayList<>();
        }
    }

    @Override
    public void onSetAttendTypeSuccess() {
        // Toast depends on the mode used for the submit: mode 3 uses the sign message, any other
        // the leave message.
        ToastUtils.show(mContext, 3 == attendMode ? R.string.attend_supplement_tip_sign : R.string.attend_supplement_tip_leave);
        // Reloads the same day so the new statuses regroup the rows and clear the selections.
        mPresenter.getData(null != classObject ? classObject.id : ""
                , currentDate.toString());
    }

    private void goBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes the screen; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
