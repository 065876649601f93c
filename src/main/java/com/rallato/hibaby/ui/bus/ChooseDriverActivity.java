/*
 * Shows the list of drivers, marks the one whose id the caller passed, and returns the tapped
 * driver to the caller. initData reads the "id" extra, sets up a list with refresh and paging
 * turned off, shows a progress dialog and asks the presenter for data. onGetDataSuccess refills
 * driverList. A tap sends the driver at that position back as the Serializable extra "object" with
 * RESULT_OK and closes the screen.
 */
package com.rallato.hibaby.ui.bus;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.bus.item.DriverItem;
import com.rallato.hibaby.ui.bus.object.DriverObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选择司机
 */
@Layout(R.layout.activity_recycler_list)
public class ChooseDriverActivity extends MVPBaseActivity<ChooseDriverPresenter> implements ChooseDriverContact.View{

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private SimpleAdapter adapter;
    private ArrayList<DriverObject> driverList;
    /**
     * This is null when the caller passes no "id" extra, and then no driver is marked as selected.
     */
    String selectedDriverId;
    @Override
    protected void initData() {
        selectedDriverId = getIntent().getStringExtra("id");

        toolbar.setMainTitle(getResources().getString(R.string.bus_route_txt_driver));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
        // With pull refresh and load-more both off, the list is filled only by the single getData
        // call.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // The adapter is given this list, which is later cleared and refilled in place rather than
        // replaced.
        driverList = new ArrayList<>();
        adapter = new SimpleAdapter(driverList, DriverItem.class);
        recyclerView.setAdapter(adapter);
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // position is used directly as an index into driverList, so the adapter rows must
                // match the list order.
                intent.putExtra("object",(Serializable) driverList.get(position));
                // -1 is Activity.RESULT_OK.
                setResult(-1,intent);
                finish();
            }
        });
    }

    @Override
    protected ChooseDriverPresenter loadPresenter() {
        return new ChooseDriverPresenter();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void onGetDataSuccess(ArrayList<DriverObject> list) {
        // A null list leaves the current entries and their selection unchanged.
        if (list != null){
            driverList.clear();
            for (DriverObject object: list){
                // For example, with selectedDriverId "7", only a driver whose driverId is "7" gets
                // isSelected set to true.
                if (object.driverId.equals(selectedDriverId)){
                    object.isSelected = true;
                }
                driverList.add(object);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
