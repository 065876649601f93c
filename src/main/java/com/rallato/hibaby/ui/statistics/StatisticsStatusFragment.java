/*
 * Lists schools with a header that totals attendance across all of them for students and for
 * staff. initData sets up the list, an empty view and the header, which stays hidden, then
 * requests data; pull-to-refresh requests it again. onGetDataSuccess replaces the list contents,
 * adds up attendCount and totalCount by type over every school's countList, then shows the header
 * with the attended/total figures.
 */
package com.rallato.hibaby.ui.statistics;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.SchoolStatisticsAdapter;
import com.rallato.hibaby.bean.AttendCountObject;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.HeaderSpaceItemDecoration;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.layout_recycler_list)
public class StatisticsStatusFragment extends MVPBaseFragment<StatisticsStatusPresenter> implements StatisticsStatusContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * 添加一个HeaderView
     */
    private View headerView;
    /**
     * 老师的统计数据
     */
    private TextView teacherStatisticsText;
    /**
     * 学生的统计数据
     */
    private TextView studentStatisticsText;

    /**
     * Adapter
     */
    private SchoolStatisticsAdapter adapter;
    /**
     * Shared with the adapter; onGetDataSuccess clears and refills this same list, then notifies
     * the adapter.
     */
    private ArrayList<SchoolObject> schools;


    @Override
    protected void initData() {

        //设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HeaderSpaceItemDecoration(mContext, 16));
        recyclerView.setLoadingMoreEnabled(false);
        schools = new ArrayList<>();
        adapter = new SchoolStatisticsAdapter(schools);
        recyclerView.setAdapter(adapter);
        attachPresenter();

        // Shown by the list when it has no items.
        final View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);

        ProgressDialogUtils.show(mContext,R.string.listview_loading);
        mPresenter.getData();
    }

    /**
     * Inflates the summary header, keeps its two text views, applies a 16dp top margin and
     * padding, and hides it until the first successful load.
     */
    private void attachPresenter() {
        headerView = View.inflate(mContext, R.layout.layout_school_statistics_status_header, null);
        studentStatisticsText=(TextView) headerView.findViewById(R.id.tvStudentStatistics);
        teacherStatisticsText=(TextView) headerView.findViewById(R.id.tvTeacherStatistics);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dp2px(16), 0, 0);
        headerView.setLayoutParams(layoutParams);
        headerView.setPadding(DensityUtils.dp2px(16),DensityUtils.dp2px(16),DensityUtils.dp2px(16),DensityUtils.dp2px(16));
        recyclerView.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);

    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh fetches again without showing the loading dialog.
                mPresenter.getData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * No views are registered for clicks here, so there is nothing to handle.
     */
    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected StatisticsStatusPresenter loadPresenter() {
        return new StatisticsStatusPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<SchoolObject> datas) {
        // Clearing first means a null result leaves the list empty and both totals at 0/0.
        schools.clear();
        if(datas!=null)
        schools.addAll(datas);
        //需要计算一些老师和学生的统计数据，放到Header中
        int totalStudentCount=0;
        int totalStudentAttendCount=0;
        int totalStaffCount=0;
        int totalStaffAttendCount=0;
        // Schools with a null countList are skipped. For example, two schools with type-1 counts
        // of 20 of 25 and 30 of 30 give a student text of "50/55".
        for(int i=0;i<schools.size();i++){
            if(schools.get(i).countList!=null){
                SchoolObject item=schools.get(i);
                for(int j=0;j<item.countList.size();j++){
                    AttendCountObject attendCountObject=item.countList.get(j);
                    //学生的统计数据
                    if(1==attendCountObject.type){
                        totalStudentAttendCount+=attendCountObject.attendCount;
                        totalStudentCount+=attendCountObject.totalCount;
                    } else if(2==attendCountObject.type){
                        totalStaffAttendCount+=attendCountObject.attendCount;
                        totalStaffCount+=attendCountObject.totalCount;
                    }
                }
            }
        }
        // The header becomes visible on every success, even when the totals are zero.
        headerView.setVisibility(View.VISIBLE);
        studentStatisticsText.setText(String.format("%d/%d",totalStudentAttendCount,totalStudentCount));
        teacherStatisticsText.setText(String.format("%d/%d",totalStaffAttendCount,totalStaffCount));
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDataFail() {
        // On failure the list and header keep their previous contents; only the indicators stop.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

}
