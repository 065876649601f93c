/*
 * Lists the students of a bus route grouped by station, in an expandable list with pinned headers.
 * initData reads the intent extras, builds the adapter over the shared groups list and loads
 * either a past record or the live route. onGetSuccess(BusStationStudentObject) turns each station
 * into an expanded group and refills groups in place. In edit mode the add and delete actions lead
 * to addStudent or deleteStudent, and onEditSuccess reloads the list.
 */
package com.rallato.hibaby.ui.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.StationGroupAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderItemDecoration;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderRecyclerView;
import com.rallato.hibaby.common.widget.pinnedheader.expand.ExpandGroupItemEntity;
import com.rallato.hibaby.ui.bus.object.BusStationObject;
import com.rallato.hibaby.ui.bus.object.BusStationStudentObject;
import com.rallato.hibaby.ui.bus.object.BusStudentObject;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_bus_student)
public class BusRouteStudentActivity extends MVPBaseActivity<BusRouteStudentPresenter> implements BusRouteStudentContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.recyclerView)
    PinnedHeaderRecyclerView mRecyclerView;

    private boolean isEditMode = false; //是否编辑模式
    private String title = "";
    private String routeId; //线路ID
    /**
     * Defaults to 2 when the extra is missing; only the value 1 counts as running for the request
     * and the title count.
     */
    private int busStatus = 2; //发车状态
    private String recordId; //记录ID
    private String time;

    private BusStationStudentObject studentStation;
    /**
     * The same list object is given to stationAdapter, so it is always cleared and refilled, never
     * replaced.
     */
    private List<ExpandGroupItemEntity<BusStationObject, BusStudentObject>> groups;
    private StationGroupAdapter stationAdapter;

    @Override
    protected void initData() {
        time = getIntent().getStringExtra("time");
        title = getIntent().getStringExtra("title");
        isEditMode = getIntent().getBooleanExtra("isEdit", false);
        busStatus = getIntent().getIntExtra("busStatus", 2);
        routeId = getIntent().getStringExtra("id");
        recordId = getIntent().getStringExtra("recordId");

        toolbar.setMainTitle(getResources().getString(R.string.bus_route_student_record));
        bindTitle(toolbar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());

        ProgressDialogUtils.show(mContext, R.string.listview_loading);

        groups = new ArrayList<>();
        // The adapter receives isEditMode once here, matching the null entries that onGetSuccess
        // adds in edit mode.
        stationAdapter = new StationGroupAdapter(groups, isEditMode);
        mRecyclerView.setAdapter(stationAdapter);

        if (!TextUtils.isEmpty(recordId)) {
            mPresenter.getHistoryData(recordId);
        } else {
            // Any busStatus other than 1 is sent as 2, so for example 0 becomes 2.
            mPresenter.getData(routeId, 1 != busStatus ? 2 : 1);
        }
    }

    @Override
    protected void initEvent() {
        stationAdapter.setOnStatusClickListener(new StationGroupAdapter.OnStatusClickListener() {
            @Override
            public void onAddClickListener(int groupPosition) {
                Bundle bundle = new Bundle();
                // Sends the station id and uses request code 1, which onActivityResult checks
                // before reading the result.
                bundle.putString("id", groups.get(groupPosition).getParent().stationId);
                launchActivityForResult(BusClassActivity.class, bundle, 1);
            }

            @Override
            public void onDeleteClickListener(final int groupPosition, final int childPosition) {
                // Shows the student as "lastName studentName" inside the confirmation text,
                // together with the route title.
                String studentName = String.format("%s %s", groups.get(groupPosition).getChildList().get(childPosition).lastName,
                        groups.get(groupPosition).getChildList().get(childPosition).studentName);
                final CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(String.format(getResources().getString(R.string.bus_route_tips_student_delete), title, studentName));
                dialog.show(getFragmentManager(), "CustomConfirmDialog");
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // The group and child positions are read when the user confirms, not when
                        // the dialog opens.
                        mPresenter.deleteStudent(groups.get(groupPosition).getParent().stationId, groups.get(groupPosition).getChildList().get(childPosition).id);
                    }
                });
            }

            @Override
            public void onItemClickListener(int groupPosition, int childPosition) {
                if (TextUtils.isEmpty(recordId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", groups.get(groupPosition).getChildList().get(childPosition).id);
                    launchActivity(StudentDetailActivity.class, false, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", groups.get(groupPosition).getChildList().get(childPosition).id);
                    launchActivity(StudentDetailActivity.class, false, bundle);
                }
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected BusRouteStudentPresenter loadPresenter() {
        return new BusRouteStudentPresenter();
    }

    /**
     * Refills the shared list in place; a null argument leaves the list empty.
     */
    public void onGetSuccess(List<ExpandGroupItemEntity<BusStationObject, BusStudentObject>> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        stationAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with RESULT_OK, and reads the "id" and "studentIds" extras
        // from the result.
        if (1 == requestCode && RESULT_OK == resultCode) {
            String stationId = data.getStringExtra("id");
            String students = data.getStringExtra("studentIds");
            mPresenter.addStudent(stationId, students);
        }
    }

    @Override
    public void onGetSuccess(BusStationStudentObject data) {
        this.studentStation = data;
        if (this.studentStation != null) {
            List<ExpandGroupItemEntity<BusStationObject, BusStudentObject>> gp = new ArrayList<>();
            // Every station becomes a group that starts expanded.
            for (BusStationObject station : data.studentList) {
                ExpandGroupItemEntity<BusStationObject, BusStudentObject> item = new ExpandGroupItemEntity<>();
                item.setExpand(true);
                item.setParent(station);
                ArrayList<BusStudentObject> studentList = station.studentList;
                // In edit mode a null entry is added to the end of the station's own student list,
                // not to a copy.
                if (isEditMode) studentList.add(null);
                item.setChildList(studentList);
                gp.add(item);
            }
            onGetSuccess(gp);

            // The count is added for a running bus or a history record; for example, 3 on board
            // out of 10 gives the suffix "(3/10)".
            if (1 == busStatus || !TextUtils.isEmpty(recordId)) {
                toolbar.setMainTitle(getResources().getString(R.string.bus_route_student_record) + String.format("(%d/%d)", this.studentStation.onBusCount, this.studentStation.studentCount));
            }
        }
    }

    @Override
    public void onEditSuccess() {
        // Sends event 33 to other subscribers, then reloads with the same status mapping that
        // initData uses.
        EventBusUtils.post(new MyEvent<>(33));
        mPresenter.getData(routeId, 1 != busStatus ? 2 : 1);
    }

}
