/*
 * Shows one day's attendance list, either for the signed-in staff member's view (type 1) or for
 * one class (type 3), split into arrived, left-school, leave and absent tabs. initData reads the
 * date and mode from the intent, sets up the adapter and asks the presenter for data. onGetSuccess
 * sorts the returned items into buckets by type and status and rebuilds the tab counts; the tab
 * listener picks a bucket through filterStatus, and refreshDisplayItems copies that bucket into
 * the list the adapter shows. The previous/next arrows and a date wheel change currentDate in
 * place and reload, and onResume reloads again whenever the screen returns to the front.
 */
package com.rallato.hibaby.ui.attend;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.attend.item.AttendStudentItem;
import com.rallato.hibaby.ui.attend.item.AttendTeacherItem;
import com.rallato.hibaby.ui.attend.item.AttendTitleItem;
import com.rallato.hibaby.ui.attend.view.AttendEditDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Layout(R.layout.activity_attend_employee)
public class EmployeeAttendActivity extends MVPBaseActivity<EmployeeAttendPresenter> implements EmployeeAttendContact.View{
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private TypeAdapter adapter;
    private List<IType> allItems;//作为数据源
    private List<IType> displayItems;//显示的Items
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Per-status buckets filled by onGetSuccess; each one also holds every title item, so each tab
     * keeps its section headers.
     */
    private List<IType> arrivedItems;
    private List<IType> absentItems;
    private List<IType> leaveItems;
    private List<IType> leaveSchoolItems;
    /**
     * Numbers shown in the tab labels; students are always counted, but teachers only when
     * attendType is 1, so on a class page teachers appear in the lists but not in the numbers.
     */
    private int arrivedCount = 0;
    private int absentCount = 0;
    private int leaveCount = 0;
    private int leaveSchoolCount = 0;
    private ClassObject classObject;

    /**
     * Status code of the selected tab: 1 arrived, 2 left school, 0 leave, -1 absent; it starts at
     * 1 because tab 0 (arrived) is the one selected first.
     */
    private int filterStatus = 1;

    private int attendType;//1为我的考勤页面，3为班级页面 专门复用页面
    private AttendEditDialog editDialog;
    ChooseDateWheel dateWheel;

    /**
     * Date being viewed, with a 1-based month; navigation changes this one object's fields rather
     * than replacing it, and it is put into the bundles for the detail and supplement screens.
     */
    CustomDate currentDate = new CustomDate();
    @Override
    protected void initData() {
       // An incoming date replaces the default created at field initialization.
       if(getIntent().hasExtra("date")){
           currentDate = (CustomDate) getIntent().getSerializableExtra("date");
       }
        // Mode defaults to 1 when the extra is absent; only mode 3 reads a ClassObject, so
        // otherwise classObject stays null and getData is called with an empty class id.
        attendType = getIntent().getIntExtra("type",1);
        if(attendType == 3){
            classObject = (ClassObject) getIntent().getSerializableExtra("object");
        }
        toolbar.setMainTitle(attendType == 1 ? getResources().getString(R.string.attend_employee_title) : classObject.className);
        toolbar.setRightTitleDrawable(R.drawable.nav_attend_supplement);
        bindTitle(toolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        displayItems = new ArrayList<>();
        allItems = new ArrayList<>();

        adapter = new TypeAdapter(displayItems);
        adapter.addItem(AttendTitleItem.class);
        adapter.addItem(AttendStudentItem.class);
        adapter.addItem(AttendTeacherItem.class);
        mRecyclerView.setAdapter(adapter);


        tl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_tab.setTabTextColors(ContextCompat.getColor(this,R.color.color_333333), ContextCompat.getColor(this,R.color.color_light_green));
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.color_light_green));
        tvTime.setText(currentDate.formatShowTime());
        mPresenter.getData(classObject != null ? classObject.id : "",currentDate.toString());
        // The next-day arrow is hidden when isAfterToday reports true for the current date.
        tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,currentDate.month,currentDate.day) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        // The toolbar back arrow behaves like the hardware back key: it leaves edit mode first,
        // and finishes the activity only when not editing.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               exitEditOrFinish();
            }
        });
        //补全考勤
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The supplement screen gets the same date, class and mode, so in mode 1 the class
                // entry is null.
                Bundle bundle = new Bundle();
                bundle.putSerializable("date",currentDate);
                bundle.putSerializable("object",classObject);
                bundle.putInt("type",attendType);
                launchActivity(SupplementAttendActivity.class,false,bundle);
            }
        });
        //item的点击事件
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Taps are ignored while editing; title items (type 0) match neither branch and
                // open nothing.
                if(editMode)return;
                IType item = displayItems.get(position);
                Bundle bundle = new Bundle();
                if(1 == item.getType()){
                    TeacherObject teacherObject = (TeacherObject) item;
                    // A teacher row opens the detail screen in mode 2 when its id equals the
                    // signed-in user's id, otherwise in mode 1; student rows always use mode 3.
                    bundle.putInt("type",teacherObject.id.equals(UserManager.getInstance().getUserId()) ? 2 : 1);
                    bundle.putSerializable("object",teacherObject);
                    bundle.putSerializable("date",currentDate);
                    launchActivity(AttendDetailActivity.class,false,bundle);
                }else if (2 == item.getType()){
                    bundle.putInt("type",3);
                    bundle.putSerializable("date",currentDate);
                    bundle.putSerializable("object",(StudentObject)item);
                    launchActivity(AttendDetailActivity.class,false,bundle);
                }
            }
        });

        tl_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to status codes in the same order in which onGetSuccess adds
                // the tabs; for example, tapping the third tab (position 2) sets 0 and shows the
                // leave bucket.
                switch (tab.getPosition()) {
                    case 0:
                        filterStatus = 1;
                        break;
                    case 1:
                        filterStatus = 2;
                        break;
                    case 2:
                        filterStatus = 0;
                        break;
                    case 3:
                        filterStatus = -1;
                        break;
                }
                refreshDisplayItems();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    @Override
    protected EmployeeAttendPresenter loadPresenter() {
        return new EmployeeAttendPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }
    @OnClick({R.id.tvPre,R.id.tvNext,R.id.tvTime})
    public void OnClick(View v){
        int id = v.getId();
        Calendar calendar = Calendar.getInstance();
        if(id == R.id.tvNext){
            //选择下一天
            calendar.set(currentDate.year,currentDate.month - 1,currentDate.day);
            calendar.add(Calendar.DATE,1);
            currentDate.setYear(calendar.get(Calendar.YEAR));
            currentDate.setMonth(calendar.get(Calendar.MONTH)+1);
            currentDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            tvTime.setText(currentDate.formatShowTime());
            mPresenter.getData(classObject != null ? classObject.id : "",currentDate.toString());
            // The previous arrow is shown only when DateUtil.getDayCompareSize of the new date
            // against DateUtil.getLast12MonthDay() returns 1; the next arrow hides once the date
            // is after today.
            tvPre.setVisibility(1 == DateUtil.getDayCompareSize(currentDate.toString(),DateUtil.getLast12MonthDay().toString()) ? View.VISIBLE : View.GONE);
            tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,currentDate.month,currentDate.day) ? View.GONE : View.VISIBLE);
        }else if(id == R.id.tvPre){
            //选择上一天
            calendar.set(currentDate.year,currentDate.month - 1,currentDate.day);
            // Stepping back also rolls over: the 1st of March becomes the last day of February,
            // with the month going from 3 to 2.
            calendar.add(Calendar.DATE,-1);
            currentDate.setYear(calendar.get(Calendar.YEAR));
            currentDate.setMonth(calendar.get(Calendar.MONTH)+1);
            currentDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            tvTime.setText(currentDate.formatShowTime());
            mPresenter.getData(classObject != null ? classObject.id : "",currentDate.toString());
            tvPre.setVisibility(1 == DateUtil.getDayCompareSize(currentDate.toString(),DateUtil.getLast12MonthDay().toString()) ? View.VISIBLE : View.GONE);
            tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,currentDate.month,currentDate.day) ? View.GONE : View.VISIBLE);
        }else if (id == R.id.tvTime){
            //选择日期
            if(dateWheel == null){
                dateWheel = new ChooseDateWheel(this,"");
                dateWheel.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                    @Override
                    public void onChange(int year, int month, int day) {
                        // Today is accepted without further checks; a later date shows a toast and
                        // keeps the current date.
                        if(!DateUtils.isToday(year,month, day)){
                            if(DateUtils.isAfterToday(year,month, day)){
                                ToastUtils.show(mContext,R.string.attend_tips_date);
                                return;
                            }
                        }
                        // Dates outside the last 12 months are dropped with no message and no
                        // reload.
                        if(!DateUtil.isInLast12Month(new CustomDate(year,month,day))){

                            return;
                        }
                        // Accepted values go into the shared currentDate and trigger the same
                        // reload and arrow update as the arrow buttons.
                        currentDate.setYear(year);
                        currentDate.setMonth(month);
                        currentDate.setDay(day);
                        tvTime.setText(currentDate.formatShowTime());
                        mPresenter.getData(classObject != null ? classObject.id : "",currentDate.toString());
                        tvPre.setVisibility(1 == DateUtil.getDayCompareSize(currentDate.toString(),DateUtil.getLast12MonthDay().toString()) ? View.VISIBLE : View.GONE);
                        tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,currentDate.month,currentDate.day) ? View.GONE : View.VISIBLE);
                    }
                });
            }
            dateWheel.defaultValue(currentDate.year,currentDate.month,currentDate.day);
            dateWheel.show(v);
        }
    }

    @Override
    public void onGetSuccess(List<IType> data) {
        // Each successful load makes the supplement entry in the toolbar visible.
        toolbar.setRightTitleVisible(true);
        // Buckets are created on the first response and reused afterwards; all four are created
        // together, so checking one of them is enough.
        if (null == arrivedItems) {
            arrivedItems = new ArrayList<>();
            absentItems = new ArrayList<>();
            leaveItems = new ArrayList<>();
            leaveSchoolItems = new ArrayList<>();
        }
        arrivedItems.clear();
        absentItems.clear();
        leaveItems.clear();
        allItems.clear();
        leaveSchoolItems.clear();
        // A null response is treated as empty: every bucket ends up empty and every count ends up
        // zero.
        if(data != null){
            allItems.addAll(data);
        }
        // Counts are reset on each load, so they reflect only the date just fetched.
        arrivedCount = 0;
        absentCount = 0;
        leaveCount = 0;
        leaveSchoolCount = 0;

        // Items are routed by getType(): 1 teacher, 2 student, 0 title. A teacher or student whose
        // status is not -1, 0, 1 or 2 stays in allItems but goes into no bucket and no count.
        // Example: one title and two students with statuses 1 and -1 give arrived [title, student]
        // and absent [title, student], both counts 1, and leave and left-school buckets holding
        // only the title.
        for(IType item : allItems){
            int type = item.getType();
            if(type == 1){
                TeacherObject teacher = (TeacherObject) item;
                if(1 == teacher.status){
                    if (attendType == 1) {
                        arrivedCount++;
                    }
                    arrivedItems.add(item);
                } else if (-1 == teacher.status) {//缺勤
                    if (attendType == 1) {
                        absentCount++;
                    }
                    absentItems.add(item);
                } else if (0 == teacher.status) {//请假
                    if (attendType == 1) {
                        leaveCount++;
                    }
                    leaveItems.add(item);
                }else if(2 == teacher.status){//离校
                    if(attendType == 1){
                        leaveSchoolCount++;
                    }
                    leaveSchoolItems.add(item);
                }
            }else if(type == 2){
                StudentObject student = (StudentObject) item;
                if(1 == student.status){
                    arrivedCount++;
                    arrivedItems.add(item);
                } else if (-1 == student.status) {//缺勤
                    absentCount++;
                    absentItems.add(item);
                } else if (0 == student.status) {//请假
                    leaveCount++;
                    leaveItems.add(item);
                }else if(2 == student.status){//离校
                    leaveSchoolCount++;
                    leaveSchoolItems.add(item);
                }
            }else if(type == 0){//Title都要加上
                arrivedItems.add(item);
                leaveItems.add(item);
                absentItems.add(item);
                leaveSchoolItems.add(item);
            }
        }
        // The bucket shown follows the tab already selected, so reloading a date keeps the user on
        // the same tab.
        refreshDisplayItems();

        // Tabs are built only on the first response, in the order arrived, left school, leave,
        // absent that onTabSelected relies on; later loads only rewrite the labels, so the
        // selected tab is kept.
        if (0 == tl_tab.getTabCount()) {
            tl_tab.addTab(tl_tab.newTab().setCustomView(createTabView(String.format("%s (%d)", getResources().getString(R.string.attend_txt_arrived), arrivedCount), R.drawable.ic_attend_in)), 0);
            tl_tab.addTab(tl_tab.newTab().setCustomView(createTabView(String.format("%s (%d)", getResources().getString(R.string.attend_txt_leave_school), leaveSchoolCount), R.drawable.ic_attend_out)), 1);
            tl_tab.addTab(tl_tab.newTab().setCustomView(createTabView(String.format("%s (%d)", getResources().getString(R.string.attend_txt_leave), leaveCount), R.drawable.ic_attend_leave)), 2);
            tl_tab.addTab(tl_tab.newTab().setCustomView(createTabView(String.format("%s (%d)", getResources().getString(R.string.attend_txt_absent), absentCount), R.drawable.ic_attend_absent)), 3);
        } else {
            setTabText(tl_tab.getTabAt(0).getCustomView(), String.format("%s (%d)", getResources().getString(R.string.attend_txt_arrived), arrivedCount));
            setTabText(tl_tab.getTabAt(1).getCustomView(), String.format("%s (%d)", getResources().getString(R.string.attend_txt_leave_school), leaveSchoolCount));
            setTabText(tl_tab.getTabAt(2).getCustomView(), String.format("%s (%d)", getResources().getString(R.string.attend_txt_leave), leaveCount));
            setTabText(tl_tab.getTabAt(3).getCustomView(), String.format("%s (%d)", getResources().getString(R.string.attend_txt_absent), absentCount));
        }
    }

    @Override
    public void onSetAttendTypeSuccess() {
        // Closes the edit dialog and reloads the same date, so the tabs and counts show the
        // changed status.
        editDialog.dismiss();
        mPresenter.getData(classObject != null ? classObject.id : "",currentDate.toString());
    }

    private View createTabView(String text, int iconRes) {
        // Inflated with a null parent; the layout supplies the tab_text and tab_icon views, and
        // setTabText later updates tab_text by id.
        View view = LayoutInflater.from(this).inflate(R.layout.item_attend_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_text);
        tv.setText(text);
        ImageView iv = (ImageView) view.findViewById(R.id.tab_icon);
        iv.setImageResource(iconRes);
        return view;
    }

    /**
     * Only the label is replaced; the icon set by createTabView is left as it is.
     */
    private void setTabText(View view, String text) {
        TextView tv = (TextView) view.findViewById(R.id.tab_text);
        tv.setText(text);
    }


    /**
     * Replaces the contents of displayItems, the list given to the adapter, with the bucket
     * matching filterStatus, then notifies the adapter; a status outside the four codes leaves the
     * list unchanged.
     */
    private void refreshDisplayItems() {
        if (2 == filterStatus) {
            displayItems.clear();
            displayItems.addAll(leaveSchoolItems);
            adapter.notifyDataSetChanged();
        } else if (1 == filterStatus) {
            displayItems.clear();
            displayItems.addAll(arrivedItems);
            adapter.notifyDataSetChanged();
        } else if (-1 == filterStatus) {
            displayItems.clear();
            displayItems.addAll(absentItems);
            adapter.notifyDataSetChanged();
        } else if (0 == filterStatus) {
            displayItems.clear();
            displayItems.addAll(leaveItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 统一退出编辑或结束界面的方法
     */
    private void exitEditOrFinish() {
        // Leaving edit mode flips the flag back to false, restores the edit icon and redraws the
        // rows.
        if (editMode) {
            editMode = !editMode;
            toolbar.setRightTitleDrawable(editMode ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    /**
     * Edit-mode callbacks: report a tap on an item's edit control, read whether editing is on, and
     * decide for each item whether it can be selected.
     */
    public interface OnExcessiveListener{
        void onEditClick(View item, int position);
        boolean getEdit();
        boolean isSelectable(IType item);
    }


    /**
     * Edit flag read by the item click listener and exitEditOrFinish; while it is false, taps open
     * detail screens and back finishes the activity.
     */
    boolean editMode = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here so that it goes through exitEditOrFinish; other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitEditOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again every time the activity comes to the front, including after returning from
        // the detail or supplement screens.
        mPresenter.getData(classObject != null ? classObject.id : "",currentDate.toString());
    }
}
