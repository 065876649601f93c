/*
 * Route detail screen that shows a bus route's plate number, driver, teachers, stations and
 * student count, plus speed and time figures for live or past trips. The launching intent's
 * "source" (list, management or history) decides how the "id" extra is read, which sections are
 * shown, and whether the presenter loads a route or a trip record. From route management, a route
 * whose busStatus is not 1 can be edited: the toolbar's right button toggles isEdit, and picking a
 * driver or teachers comes back through onActivityResult to presenter.saveData. onGetDataSuccess
 * fills the screen each time data arrives, including reloads triggered by event type 33 on the
 * event bus.
 */
package com.rallato.hibaby.ui.bus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.bus.item.BusRouteTeacherItem;
import com.rallato.hibaby.ui.bus.item.BusStationItem;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;
import com.rallato.hibaby.ui.bus.object.BusStationObject;
import com.rallato.hibaby.ui.bus.object.DriverObject;
import com.rallato.hibaby.ui.classmanagement.ChooseTeacherActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

@Layout(pageName = "路线详情页", value = R.layout.activity_bus_route_detail)
public class BusRouteDetailActivity extends MVPBaseActivity<BusRouteDetailPresenter> implements BusRouteDetailContact.View {
    /**
     * These values arrive as the "source" intent extra, and SOURCE_ROUTE_MANAGE is also used when
     * that extra is missing.
     */
    public static final int SOURCE_ROUTE_LIST = 1;
    public static final int SOURCE_ROUTE_MANAGE = 2;
    public static final int SOURCE_ROUTE_HISTORY = 3;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.tvPlateNumber)
    TextView tvPlateNumber;
    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.tvStudent)
    TextView tvStudent;
    @BindView(R.id.layoutStatus)
    ViewGroup layoutStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.recyclerViewTeacher)
    RecyclerView recyclerViewTeacher;
    @BindView(R.id.tvDriverLabel)
    TextView tvDriverLabel;
    @BindView(R.id.tvTeacherLabel)
    TextView tvTeacherLabel;
    @BindView(R.id.recyclerViewStation)
    RecyclerView recyclerViewStation;
    @BindView(R.id.layoutRoute)
    ViewGroup layoutRoute;
    @BindView(R.id.layoutHistory)
    ViewGroup layoutHistory;
    @BindView(R.id.layoutTime)
    ViewGroup layoutTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.layoutRecord)
    ViewGroup layoutRecord;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.layoutContent)
    ViewGroup layoutContent;

    private SimpleAdapter stationAdapter;
    private ArrayList<BusStationObject> stationList;
    private SimpleAdapter teacherAdapter;
    private ArrayList<TeacherObject> teacherList;
    /**
     * routeId is read from the intent for the list and management sources and replaced from each
     * loaded route; recordId is read only for the history source. Whichever one is not read stays
     * an empty string in the bundles sent to other screens.
     */
    private String routeId = "", recordId = "";
    private BusRouteObject route;
    /**
     * isEdit says whether edit mode is on; canEdit says whether it may be turned on, and only
     * onGetDataSuccess changes it.
     */
    private boolean isEdit = false;
    private boolean canEdit = false;
    private int source = SOURCE_ROUTE_MANAGE;


    @Override
    protected void initData() {
        bindTitle(toolbar);

        source = getIntent().getIntExtra("source", SOURCE_ROUTE_MANAGE);
        // The same "id" extra is a record id for history and a route id otherwise.
        if (source == SOURCE_ROUTE_HISTORY) {
            recordId = getIntent().getStringExtra("id");
        } else {
            routeId = getIntent().getStringExtra("id");
        }

        // Only the layouts listed for the current source are made visible here; the rest are left
        // as they are.
        if (source == SOURCE_ROUTE_LIST) {
            layoutRoute.setVisibility(View.VISIBLE);
        } else if (source == SOURCE_ROUTE_MANAGE) {
            layoutHistory.setVisibility(View.VISIBLE);
        } else if (source == SOURCE_ROUTE_HISTORY) {
            layoutRecord.setVisibility(View.VISIBLE);
            layoutRoute.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.VISIBLE);
        }

        // Lists and adapters are built before the load below, because onGetDataSuccess clears and
        // refills these same list objects and notifies these adapters.
        recyclerViewTeacher.setLayoutManager(new LinearLayoutManager(this));
        teacherList = new ArrayList<>();
        teacherAdapter = new SimpleAdapter<>(teacherList, BusRouteTeacherItem.class);
        recyclerViewTeacher.setAdapter(teacherAdapter);

        recyclerViewStation.setLayoutManager(new LinearLayoutManager(this));
        stationList = new ArrayList<>();
        stationAdapter = new SimpleAdapter<>(stationList, BusStationItem.class);
        recyclerViewStation.setAdapter(stationAdapter);

        if (source == SOURCE_ROUTE_HISTORY) {
            mPresenter.getRecord(recordId);
        } else {
            mPresenter.getData(routeId);
        }


    }

    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditOrFinish();
            }
        });

        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while neither editing nor allowed to edit. Once in edit mode, the
                // button can still leave it even if canEdit has since been cleared.
                if (!isEdit && !canEdit)
                    return;
                // Entering edit mode shows the done icon, puts an arrow drawable with 20px padding
                // on the driver and teacher labels, and hides the history link. It also redraws
                // the teachers so their items ask showCall again, which now returns false.
                if (!isEdit) {
                    isEdit = true;
                    toolbar.setRightTitleDrawable(isEdit ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
                    Drawable jiantou = BusRouteDetailActivity.this.getResources().getDrawable(R.drawable.wode_jiantou);
                    tvDriverLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou, null);
                    tvDriverLabel.setCompoundDrawablePadding(20);
                    tvTeacherLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, jiantou, null);
                    tvTeacherLabel.setCompoundDrawablePadding(20);
                    teacherAdapter.notifyDataSetChanged();
                    layoutHistory.setVisibility(View.GONE);
                } else {
                    isEdit = false;
                    toolbar.setRightTitleDrawable(isEdit ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
                    tvDriverLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvTeacherLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    teacherAdapter.notifyDataSetChanged();
                    layoutHistory.setVisibility(View.VISIBLE);
                }
            }
        });

        // Station items get the current station count from this listener.
        stationAdapter.setExcessiveData(new BusStationItem.OnExcessiveListener() {
            @Override
            public int getCount() {
                return stationList.size();
            }
        });


        // Teacher items offer a call when the route is editable but not being edited, or whenever
        // busStatus is 1.
        teacherAdapter.setExcessiveData(new BusRouteTeacherItem.OnExcessiveListener() {
            @Override
            public boolean showCall() {
                return (canEdit && !isEdit) || (1 == route.busStatus);
            }
        });

        // Taps dial the teacher's phone under the same condition as showCall above.
        teacherAdapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if ((canEdit && !isEdit) || (1 == route.busStatus)) {
                    PhoneUtils.callPhone(mContext, teacherList.get(position).telephone);
                }
            }
        });
    }

    @Override
    protected BusRouteDetailPresenter loadPresenter() {
        return new BusRouteDetailPresenter();
    }

    /**
     * Driver and teacher rows react only in edit mode. The student and route rows read fields of
     * route, so they expect a route to have loaded.
     */
    @OnClick({R.id.layoutTeacher, R.id.layoutDriver, R.id.layoutHistory, R.id.layoutStudent, R.id.layoutRoute})
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layoutStudent:
                // For the history source, routeId is the loaded route's id; recordId stays empty
                // unless the source is history.
                bundle.putString("id", routeId);
                bundle.putBoolean("isEdit", isEdit);
                bundle.putInt("busStatus", route.busStatus);
                bundle.putString("recordId", recordId);
                bundle.putString("time", route.beginTime);
                bundle.putString("title", route.routeName);
                launchActivity(BusRouteStudentActivity.class, false, bundle);
                break;
            case R.id.layoutDriver:
                if (!isEdit)
                    return;
                // Request code 1 is the driver chooser, and its result is handled in
                // onActivityResult.
                bundle.putString("id", route.driverId);
                launchActivityForResult(ChooseDriverActivity.class, bundle, 1);
                break;
            case R.id.layoutHistory:
                bundle.putString("id", routeId);
                launchActivity(BusRouteHistoryActivity.class, false, bundle);
                break;
            case R.id.layoutTeacher:
                if (!isEdit)
                    return;
                // Request code 2 is the teacher chooser, which is given the current teacher list.
                bundle.putBoolean("isNull", false);
                bundle.putString("title", BusRouteDetailActivity.this.getResources().getString(R.string.bus_route_txt_teacher));
                bundle.putSerializable("object", teacherList);
                launchActivityForResult(ChooseTeacherActivity.class, bundle, 2);
                break;
            case R.id.layoutRoute:
                bundle.putString("id", route.routeId);
                bundle.putString("title", route.routeName);
                // The map gets type 2 when opened from the route list, and 1 from management or
                // history.
                bundle.putInt("type", SOURCE_ROUTE_LIST == source ? 2 : 1);
                bundle.putString("recordId", recordId);
                launchActivity(BusRouteMapActivity.class, false, bundle);
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            ArrayList<TeacherObject> dataList = (ArrayList<TeacherObject>) data.getSerializableExtra("object");
            // Each id is prefixed with a comma and the first comma is then removed. Teachers 5 and
            // 9 give ",5,9" and then "5,9"; an empty selection gives "".
            StringBuilder ids = new StringBuilder();
            for (TeacherObject teacher : dataList) {
                ids.append(",");
                ids.append(teacher.teacherId);
            }
            // Only the teacher ids are sent here, with a null driver; the driver branch below does
            // the reverse.
            mPresenter.saveData(routeId, ids.toString().replaceFirst(",", ""), null);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            DriverObject driver = (DriverObject) data.getSerializableExtra("object");
            mPresenter.saveData(routeId, null, driver.driverId);
        }
    }

    @Override
    public void onGetDataSuccess(BusRouteObject route) {
        // A null result is ignored, so the previous route and the screen's old content stay.
        if (route == null)
            return;
        // Runs again on every reload, so the lists below are replaced rather than added to.
        this.route = route;
        layoutContent.setVisibility(View.VISIBLE);
        // For the history source this is the first time routeId is set, which gives the student
        // page a route id.
        this.routeId = this.route.routeId;
        // Editing is allowed only from route management and only when busStatus is not 1. Otherwise
        // canEdit is turned back off and edit mode is left.
        if (source == SOURCE_ROUTE_MANAGE && 1 != this.route.busStatus) {
            canEdit = true;
            // The icon follows the current isEdit, so a reload during editing keeps the done icon.
            toolbar.setRightTitleDrawable(isEdit ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
        } else if (canEdit) {
            // exitEditOrFinish runs while canEdit is still true, so it leaves edit mode instead of
            // finishing the screen.
            if (isEdit)
                exitEditOrFinish();
            canEdit = false;
        }
        toolbar.setMainTitle(this.route.routeName);
        tvPlateNumber.setText(this.route.busNumber);
        // The driver is shown as last name, a space, then name.
        tvDriver.setText(String.format("%s %s", this.route.driverLastName, this.route.driverName));
        tvStudent.setText(String.valueOf(this.route.studentCount));

        this.teacherList.clear();
        this.teacherList.addAll(this.route.teacherList);
        // Each teacherId is overwritten with its userId, the id that onActivityResult later joins
        // for saving.
        for (TeacherObject teacher : teacherList) {
            teacher.teacherId = teacher.userId;
        }

        teacherAdapter.notifyDataSetChanged();

        stationList.clear();
        stationList.addAll(this.route.stationList);
        stationAdapter.notifyDataSetChanged();

        // A busStatus of 1 shows onBusCount over studentCount, for example "3/12", and a speed
        // line built from minutes and maxSpeed. For history, the same count is shown with the
        // trip's time span and a line of distance, minutes, max speed and average speed.
        if (1 == this.route.busStatus) {
            tvStudent.setText(String.format("%d/%d", this.route.onBusCount, this.route.studentCount));
            layoutStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(String.format(getResources().getString(R.string.bus_route_txt_speed), this.route.minutes, this.route.maxSpeed));
        } else if (source == SOURCE_ROUTE_HISTORY) {
            tvStudent.setText(String.format("%d/%d", this.route.onBusCount, this.route.studentCount));
            layoutStatus.setVisibility(View.GONE);
            // beginTime is formatted by formatDateHalf and endTime as hours and minutes, joined by
            // a full-width tilde.
            String txtTime = String.format("%s～%s", DateUtils.formatDateHalf(this.route.beginTime), DateUtils.formatDateToHm(this.route.endTime));
            tvTime.setText(txtTime);
            tvRecord.setText(String.format(getResources().getString(R.string.bus_route_txt_record_speed), this.route.distance, this.route.minutes, this.route.maxSpeed, this.route.avgSpeed));
        } else {
            layoutStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Back goes through exitEditOrFinish, so while editing the first press leaves edit mode and
     * only a second press closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitEditOrFinish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Leaves edit mode if it is on and allowed, the same way the right toolbar button does;
     * otherwise closes the activity.
     */
    private void exitEditOrFinish() {
        if (canEdit && isEdit) {
            isEdit = false;
            toolbar.setRightTitleDrawable(isEdit ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
            tvDriverLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvTeacherLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            teacherAdapter.notifyDataSetChanged();
            layoutHistory.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Event type 33 reloads the same data initData loaded: the record for history, the route
     * otherwise. Other event types are ignored.
     */
    @Subscribe
    public void onEventBus(MyEvent event) {
        switch (event.enventType) {
            case 33:
                if (source == SOURCE_ROUTE_HISTORY) {
                    mPresenter.getRecord(recordId);
                } else {
                    mPresenter.getData(routeId);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is what lets onEventBus receive reload events; it is removed in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
