/*
 * Shows attendance per class for one grade on one chosen day. initData sets up the tab strip and
 * list, then asks the presenter for the school's grades. onGetGradeList adds a tab per grade and
 * loads the first grade's classes for currentDate, and onGetSuccess replaces the list contents.
 * The selected grade and currentDate are shared state: tab changes, the previous and next arrows,
 * the date picker, pull-to-refresh and onResume all reload classes from them. Tapping a class
 * opens EmployeeAttendActivity with the date, the class and a type of 3.
 */
package com.rallato.hibaby.ui.attend;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.DateUtil;
import com.rallato.hibaby.common.widget.dialog.wheelview.ChooseDateWheel;
import com.rallato.hibaby.ui.attend.item.AttendClassGroupItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 班级考勤
 */
@Layout(R.layout.activity_attend_class)
public class ClassAttendActivity extends MVPBaseActivity<ClassAttendPresenter>implements ClassAttendContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tl_tab)
    TabLayout tl_tab;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.tvNext)
    TextView tvNext;

    ArrayList<GradeObject> grades;
    private List<ClassObject> classes;
    private SimpleAdapter<ClassObject> classAdapter;

    @BindView(R.id.tvTime)
    TextView tvTime;
    private int attendMode= 2;
    private GradeObject selectedGrade;
    ChooseDateWheel datePicker;

    /**
     * Starts from CustomDate's no-argument value; its month is 1-based, as the conversions in
     * OnClick show.
     */
    CustomDate currentDate =new CustomDate();
    @Override
    protected ClassAttendPresenter loadPresenter() {
        return new ClassAttendPresenter();
    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.attend_class_title));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        classes =new ArrayList<>();
        classAdapter =new SimpleAdapter<>( classes, AttendClassGroupItem.class);
        mRecyclerView.setAdapter(classAdapter);
        View emptyView=View.inflate(mContext,R.layout.layout_empty,null);
        // Shown by the list in place of rows when the class list is empty.
        mRecyclerView.setEmptyView(emptyView);
        ProgressDialogUtils.show(mContext, R.string.listview_loading);

        tl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_tab.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333),ContextCompat.getColor(this, R.color.color_light_green));
        // 设置Tab Indicator的颜色
        tl_tab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_light_green));

        tvTime.setText(currentDate.formatShowTime());
        // The next-day arrow is hidden whenever DateUtils.isAfterToday holds for the current date.
        tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,currentDate.month,currentDate.day)?View.GONE:View.VISIBLE);
        mPresenter.getGradeList();
    }

    @Override
    protected void initEvent() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads classes for the selected grade; until a grade has loaded, it retries the
                // grade list instead.
                if(selectedGrade!=null)
                    mPresenter.getData(selectedGrade.id,currentDate.toString());
                else
                    mPresenter.getGradeList();
            }

            @Override
            public void onLoadMore() {
            }
        });

        classAdapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ClassObject classObject=null;
                // Guards against a position beyond the current list, in which case nothing opens.
                if(classes.size()>position){
                    classObject=classes.get(position);
                }
                if(classObject==null)
                    return;
                Bundle bundle=new Bundle();
                bundle.putSerializable("date",currentDate);
                bundle.putSerializable("object",classObject);
                bundle.putInt("type",3);
                launchActivity(EmployeeAttendActivity.class,false,bundle);
            }
        });

        tl_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions line up with grades because onGetGradeList adds one tab per grade,
                // in list order.
                selectedGrade=grades.get(tab.getPosition());
                ProgressDialogUtils.show(mContext,R.string.listview_loading);
                mPresenter.getData(selectedGrade.id,currentDate.toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.tvNext,R.id.tvPre,R.id.tvTime})
    public void OnClick(View v){
        Calendar calendar=Calendar.getInstance();
        switch (v.getId()){
            case R.id.tvNext:
                // Calendar months are 0-based while CustomDate's are 1-based, hence the minus one
                // here and the plus one below; for example, 31 January becomes set(year, 0, 31),
                // adding a day gives 1 February, and that is stored as month 2, day 1.
                calendar.set(currentDate.year,currentDate.month-1,currentDate.day);
                // Adding to DAY_OF_YEAR also carries into month and year, so 31 December steps to
                // 1 January of the next year.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                currentDate.setYear(calendar.get(Calendar.YEAR));
                currentDate.setMonth(calendar.get(Calendar.MONTH)+1);
                currentDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                tvTime.setText(currentDate.formatShowTime());
                // Unlike the tab and picker paths, the arrows reload without showing a loading
                // dialog.
                if(selectedGrade!=null)
                    mPresenter.getData(selectedGrade.id,currentDate.toString());
                // The previous-day arrow stays visible only while DateUtil.getDayCompareSize
                // returns 1 for the current date against DateUtil.getLast12MonthDay(); both arrows
                // are re-evaluated after every step.
                tvPre.setVisibility(DateUtil.getDayCompareSize(currentDate.toString(),DateUtil.getLast12MonthDay().toString())==1?View.VISIBLE:View.GONE);
                tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,currentDate.month,currentDate.day)?View.GONE:View.VISIBLE);
                break;
            case R.id.tvPre:
                calendar.set(currentDate.year,currentDate.month-1,currentDate.day);
                // Same conversion as the next-day case, stepping back one day; for example, 1
                // March becomes the last day of February.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                currentDate.setYear(calendar.get(Calendar.YEAR));
                currentDate.setMonth(calendar.get(Calendar.MONTH) + 1);
                currentDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                tvTime.setText(currentDate.formatShowTime());
                if(selectedGrade!=null)
                    mPresenter.getData(selectedGrade.id,currentDate.toString());
                tvPre.setVisibility(DateUtil.getDayCompareSize(currentDate.toString(),DateUtil.getLast12MonthDay().toString())==1?View.VISIBLE:View.GONE);
                tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,currentDate.month,currentDate.day)?View.GONE:View.VISIBLE);
                break;
            case R.id.tvTime:
                // The picker and its listener are built once and reused; later opens only reset
                // the date it shows.
                if (datePicker == null) {
                    datePicker = new ChooseDateWheel(this, "");
                    datePicker.setOnChangeResultListener(new ChooseDateWheel.OnChangeResultListener() {
                        @Override
                        public void onChange(int year, int month, int day) {
                            // A day for which isAfterToday holds is refused with a toast, unless
                            // isToday also holds for it.
                            if( !DateUtils.isToday(year, month,day)&&DateUtils.isAfterToday(year,month,day)){
                                ToastUtils.show(mContext,R.string.attend_tips_date);
                                return;
                            }
                            // A day outside the window checked by isInLast12Month is ignored
                            // without a message.
                            if(!DateUtil.isInLast12Month(new CustomDate(year,month,day))){
                                return;
                            }
                            // The picker's month is stored unchanged, so it must already be in the
                            // same 1-based form as CustomDate.
                            currentDate.setYear(year);
                            currentDate.setMonth(month);
                            currentDate.setDay(day);
                            tvTime.setText(currentDate.formatShowTime());
                            tvPre.setVisibility(DateUtil.getDayCompareSize(currentDate.toString(),DateUtil.getLast12MonthDay().toString())==1?View.VISIBLE:View.GONE);
                            tvNext.setVisibility(DateUtils.isAfterToday(currentDate.year,currentDate.month,currentDate.day)?View.GONE:View.VISIBLE);
                            // Without a selected grade only the shown date changes; classes load
                            // for it once grades arrive.
                            if(selectedGrade!=null){
                                ProgressDialogUtils.show(mContext, R.string.listview_loading);
                                mPresenter.getData(selectedGrade.id,currentDate.toString());
                            }
                        }
                    });
                }
                // The picker opens on the current date each time, including after arrow steps.
                datePicker.defaultValue(currentDate.year,currentDate.month,currentDate.day);
                datePicker.show(v);
                break;
        }
    }


    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onGetGradeList(ArrayList<GradeObject> arrayList) {
        // Tabs are appended without clearing existing ones, so each call adds one more tab per
        // grade.
        this.grades=arrayList;
        if(this.grades!=null&&this.grades.size()>0){
            tl_tab.setVisibility(View.VISIBLE);
            for(GradeObject gradeObject:grades){
                tl_tab.addTab(tl_tab.newTab().setText(gradeObject.gradeName));
            }
            // The first grade is selected by default and its classes are requested for
            // currentDate.
            selectedGrade=this.grades.get(0);
            mPresenter.getData(this.grades.get(0).id,currentDate.toString());
        }else{
            // With no grades the strip is hidden and the refresh indicators are stopped, since no
            // class request follows.
            tl_tab.setVisibility(View.GONE);
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onGetSuccess(List<ClassObject> arrayList) {
        // Replaces the rows rather than appending; the list passed in must be non-null, because
        // addAll throws on null.
        classes.clear();
        classes.addAll(arrayList);
        classAdapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return, for example from EmployeeAttendActivity; on first start selectedGrade
        // is still null, so no extra request is made.
        if(selectedGrade!=null)
            mPresenter.getData(selectedGrade.id,currentDate.toString());
    }
}
