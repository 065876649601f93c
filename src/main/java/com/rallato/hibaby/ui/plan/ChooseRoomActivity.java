/*
 * Room picker list. It reads the currently chosen room and a preset id from the launching intent
 * and asks ChooseRoomPresenter to load rooms. The rooms appear in a list without pull-refresh or
 * load-more, with the chosen room marked. Tapping a room finishes with RESULT_OK and that room
 * under "object".
 */
package com.rallato.hibaby.ui.plan;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.RoomAdapter;
import com.rallato.hibaby.bean.RoomObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class ChooseRoomActivity extends MVPBaseActivity<ChooseRoomPresenter> implements ChooseRoomContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private RoomAdapter adapter;
    private ArrayList<RoomObject> rooms;
    RoomObject selectedRoom;
    int presetId;

    @Override
    protected void initData() {
        // The extra may be absent, which leaves selectedRoom null and marks no room.
        selectedRoom = (RoomObject) getIntent().getSerializableExtra("object");
        // Defaults to 0 when the caller passes no id.
        presetId=getIntent().getIntExtra("id",0);
        toolbar.setMainTitle(getResources().getString(R.string.plan_txt_location));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        rooms = new ArrayList<>();
        // The adapter keeps this same list instance, so onGetDataSuccess fills it in place and
        // then notifies.
        adapter = new RoomAdapter(rooms);
        if (selectedRoom != null) adapter.setSelectClassId(selectedRoom.id);
        recyclerView.setAdapter(adapter);
        View empty = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(empty);
        // The loading dialog is opened before the request; this activity never dismisses it
        // itself.
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(String.valueOf(presetId));
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                finishWithRoom((RoomObject) object, view, position);
            }

            private void finishWithRoom(RoomObject data, View view, int position) {
                Intent result = new Intent();
                // Uses the same "object" key that initData reads, so a caller can pass the
                // returned room straight back in a later launch.
                result.putExtra("object", data);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected ChooseRoomPresenter loadPresenter() {
        return new ChooseRoomPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<RoomObject> rooms) {
        // A null list leaves the rows unchanged, and each call appends rather than replaces, so
        // repeated deliveries would duplicate rooms.
        if (rooms != null) {
            this.rooms.addAll(rooms);
            adapter.notifyDataSetChanged();
        }
    }
}
