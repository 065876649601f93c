/*
 * Shows the user's schools as map markers and in a drawer list, and lets the user pick one and
 * switch to it. initData puts the current school id into the list adapter, starts the presenter's
 * getData request and adds a MapFragment whose marker taps select a school by short name.
 * onGetDataSuccess fills the shared schoolList, shows the count and marks the current school. List
 * taps and marker taps both update currentSchoolId and selectedSchool. Tapping the school-name
 * card sends selectedSchool to changeSchool, and on success the screen posts an event, returns
 * RESULT_OK and closes.
 */
package com.rallato.hibaby.ui.statistics;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.SchoolAdapter;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.CustomDividerItemDecoration;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.login.MapFragment;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_school_map)
public class SchoolMapActivity extends MVPBaseActivity<SchoolMapPresenter> implements SchoolMapContact.View {
    /**
     * Values for the "type" intent extra; initData falls back to TYPE_SELECT when the extra is
     * absent.
     */
    public static final int TYPE_SELECT = 1;
    public static final int TYPE_SWITCH = 2;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.tvSchoolNum)
    TextView tvSchoolNum;
    @BindView(R.id.tvSchoolStatics)
    TextView tvSchoolStatics;
    @BindView(R.id.layoutSchoolName)
    CardView layoutSchoolName;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.txt_main_title)
    TextView tvTitle;
    @BindView(R.id.txt_left_title)
    ImageView ivBack;

    private SchoolAdapter schoolAdapter;
    private ArrayList<SchoolObject> schoolList;

    /**
     * Replaced in initData by the logged-in user's school id; the adapter highlight and the school
     * lookups compare against it.
     */
    private String currentSchoolId = "";
    /**
     * Set when data arrives, on a list tap or on a marker tap; it is the school that changeSchool
     * is asked to switch to.
     */
    private SchoolObject selectedSchool;
    private int type;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", TYPE_SELECT);
        // The statistics entry appears only if the user holds the "visit_home_page_total"
        // permission.
        tvSchoolStatics.setVisibility(UserManager.getInstance().hasPermission("visit_home_page_total") ? View.VISIBLE : View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CustomDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // Paging and pull-to-refresh are off because one getData call loads the whole list.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        schoolList = new ArrayList<>();
        schoolAdapter = new SchoolAdapter(schoolList);
        currentSchoolId = UserManager.getInstance().getSchoolId();
        // The id is given to the adapter before any data exists, so the current school is already
        // highlighted when the list fills.
        schoolAdapter.setCurrentSchoolId(currentSchoolId);
        recyclerView.setAdapter(schoolAdapter);

        // The loading dialog is shown before the request so it covers the wait for
        // onGetDataSuccess.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData();

        // Locked closed so swipes cannot open the drawer; only code opens and closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The map fragment gets its behaviour from these argument flags: dragging on, no
        // own-location display, not editable.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDragEnable", true);
        bundle.putBoolean("isMyLocation", false);
        bundle.putBoolean("isEdit", false);
        mapFragment = new MapFragment();
        mapFragment.setArguments(bundle);
        // Markers report only a short name, so selection has to search schoolList by shortName and
        // not by id.
        mapFragment.setmOnMarkerClickListener(new MapFragment.OnMarkerClickListener() {
            @Override
            public void onMarkClick(String shortName) {
                selectSchoolByShortName(shortName);
            }
        });
        // The map goes into the R.id.content container; onGetDataSuccess, list taps and the
        // location button all push markers through this mapFragment field.
        getSupportFragmentManager().beginTransaction().add(R.id.content, mapFragment).commit();

    }

    MapFragment mapFragment;

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(tvSchoolStatics);
        setOnCustomClickListener(ivLocation);
        setOnCustomClickListener(tvSchoolNum);
        setOnCustomClickListener(layoutSchoolName);

        // A list tap closes the drawer, moves the highlight, shows the chosen school's name card
        // and title, and then re-sends every marker to the map.
        schoolAdapter.setOnItemClickListener(new OnItemClickListener<SchoolObject>() {
            @Override
            public void onItemClick(SchoolObject object, View view, int position) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                currentSchoolId = object.schoolId;
                schoolAdapter.setCurrentSchoolId(currentSchoolId);
                schoolAdapter.notifyDataSetChanged();
                // The loop checks every school; if two schools share an id, the last one wins. A
                // group name becomes the title, and an empty one hides the title.
                for (SchoolObject school : schoolList) {
                    if (school.schoolId.equals(currentSchoolId)) {
                        selectedSchool = school;
                        layoutSchoolName.setVisibility(View.VISIBLE);
                        tvSchoolName.setText(school.schoolName);
                        if (!TextUtils.isEmpty(school.groupName)) {
                            tvTitle.setText(school.groupName);
                            tvTitle.setVisibility(View.VISIBLE);
                        } else {
                            tvTitle.setVisibility(View.GONE);
                        }
                    }
                }
                // An empty list is never passed to the map.
                if (!schoolList.isEmpty()) {
                    mapFragment.setSchoolMarkerList(schoolList);
                }
            }
        });
    }

    @Override
    protected SchoolMapPresenter loadPresenter() {
        return new SchoolMapPresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            // The back image closes the screen, and the count label opens the school list drawer.
            case R.id.txt_left_title:
                finish();
                break;
            case R.id.tvSchoolNum:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            // The whole list goes as the serializable "object" extra, which
            // SchoolStatisticsActivity reads back in its initData.
            case R.id.tvSchoolStatics:
                Bundle bundle = new Bundle();
                bundle.putSerializable("object", schoolList);
                launchActivity(SchoolStatisticsActivity.class, false, bundle);
                break;
            // The switch is sent to the server first; the screen closes only when the presenter
            // calls onChangeSchoolSuccess.
            case R.id.layoutSchoolName:
                mPresenter.changeSchool(selectedSchool);
                break;
            // Re-sends the same marker list to the map; nothing happens while no schools are
            // loaded.
            case R.id.ivLocation:
                if (!schoolList.isEmpty()) {
                    mapFragment.setSchoolMarkerList(schoolList);
                }
                break;
        }
    }

    // 根据shortName查找学校
    private boolean selectSchoolByShortName(String shortName) {
        // Matches by shortName. With several matches the last one is selected, and with no match
        // the selection stays as it was.
        for (SchoolObject object : schoolList) {
            if (object.shortName.equals(shortName)) {
                selectedSchool = object;
                currentSchoolId = object.schoolId;
                schoolAdapter.setCurrentSchoolId(currentSchoolId);
                schoolAdapter.notifyDataSetChanged();
                tvSchoolName.setText(object.schoolName);
            }
        }
        return false;
    }

    @Override
    public void onGetDataSuccess(ArrayList<SchoolObject> dataList) {
        // A null list is ignored, so the count and the name card stay hidden.
        if (dataList != null) {
            // Appends rather than replaces; initData calls getData only once.
            schoolList.addAll(dataList);
            schoolAdapter.notifyDataSetChanged();

            tvSchoolNum.setVisibility(View.VISIBLE);
            // The count label shows a star and the size, for example "* 3" for three schools.
            tvSchoolNum.setText(String.format("* %d", schoolList.size()));

            // The title is set to the app name after the loop; a group name shows in the title
            // only after a list tap.
            String defSchoolName = getResources().getString(R.string.app_name);
            for (SchoolObject object : schoolList) {
                if (object.schoolId.equals(currentSchoolId)) {
                    selectedSchool = object;
                    layoutSchoolName.setVisibility(View.VISIBLE);
                    tvSchoolName.setText(object.schoolName);
                }
            }
            tvTitle.setText(defSchoolName);

            if (!schoolList.isEmpty()) {
                mapFragment.setSchoolMarkerList(schoolList);
            }
        }
    }

    @Override
    public void onChangeSchoolSuccess() {
        // Event code 2 is broadcast before the result is set, so subscribers learn of the switch
        // as the screen closes.
        EventBusUtils.post(new MyEvent(2, null));

        setResult(RESULT_OK);
        finish();
    }


    /**
     * Back first closes an open drawer and stays on screen; only a second back finishes. Both
     * branches consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                return true;
            }
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        finish();
    }
}
