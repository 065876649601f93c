/*
 * Shows the user's leave requests as a pull-to-refresh list, opens ApplyLeaveActivity to add one,
 * and revokes an item in place. initData builds the list and adapter and loads page 1. initEvent
 * attaches listeners to that adapter, so it depends on initData having run. pageIndex is shared
 * state: refresh and a returned application set it to 1, and load-more raises it. The presenter's
 * callbacks read it to decide whether to replace rows or append them.
 */
package com.rallato.hibaby.ui.attend;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomTime;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.attend.item.LeaveItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 文件描述：请假列表
 */
@Layout(R.layout.activity_attend_leave_list)
public class LeaveListActivity extends MVPBaseActivity<LeaveListPresenter> implements LeaveListContact.View {

    /**
     * Request code for the apply screen; onActivityResult reloads page 1 only for this code
     * together with RESULT_OK.
     */
    public static final int REQUEST_APPLY = 1;
    /**
     * One-based page of the last request; onGetLeaveListSuccess clears the rows only while it is
     * 1.
     */
    private int pageIndex = 1;
    /**
     * Rows in display order; the positions the item callbacks give index into this list.
     */
    private ArrayList<LeaveObject> leaveList;
    private SimpleAdapter<LeaveObject> adapter;
    /**
     * Read from the "type" extra, default 1, and handed to each LeaveItem through getType.
     */
    private int type = 1;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
        toolbar.setMainTitle(getResources().getString(R.string.attend_leave_history));
        // The add icon appears only with the teacher_leave_add permission; the click listener in
        // initEvent is set either way.
        if (UserManager.getInstance().hasPermission("teacher_leave_add")) {
            toolbar.setRightTitleDrawable(R.drawable.nav_add);
        }
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more starts off and is turned on only when a page reports hasNextPage.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        leaveList = new ArrayList<>();
        adapter = new SimpleAdapter<>(leaveList, LeaveItem.class);
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getMyLeaveList(pageIndex);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivityForResult(ApplyLeaveActivity.class, null, REQUEST_APPLY);
            }
        });
        adapter.setExcessiveData(new LeaveItem.OnExcessiveListener() {
            @Override
            public void onAgreeClick(View view, int position) {

            }

            @Override
            public void onRefuseClick(View view, int position) {

            }

            @Override
            public void onRevokeClick(View view, int position) {
                // The position goes to the presenter and comes back in onRevokeSuccess, so the
                // same row is updated.
                mPresenter.revoke(position, leaveList.get(position).id);
            }

            @Override
            public int getType() {
                return type;
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                mPresenter.getMyLeaveList(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; onGetLeaveListFail lowers it again, e.g. 2 back to 1,
                // so the next load-more asks for that page once more.
                pageIndex++;
                mPresenter.getMyLeaveList(pageIndex);
            }
        });
    }


    @Override
    protected LeaveListPresenter loadPresenter() {
        return new LeaveListPresenter();
    }

    @Override
    public void onGetLeaveListSuccess(ArrayList<LeaveObject> list, boolean hasNextPage) {
        // Page 1 replaces the rows and later pages append; a null list adds nothing but still
        // stops both indicators and applies hasNextPage.
        if (1 == pageIndex) {
            leaveList.clear();
        }
        if (list != null) {
            leaveList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onRevokeSuccess(int position) {
        EventBusUtils.post(new MyEvent<>(7));
        ToastUtils.show(mContext, R.string.tips_success);
        // Updates the row locally instead of reloading: isAgree becomes -1 and recallTime takes a
        // new CustomTime's text, after the event with id 7 has been posted.
        LeaveObject leaveObject = leaveList.get(position);
        leaveObject.isAgree = -1;
        leaveObject.recallTime = new CustomTime().toString();
        leaveList.set(position, leaveObject);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLeaveListFail() {
        // Stops the indicators and steps back a failed load-more page; the rows already shown stay.
        if (pageIndex > 1) {
            pageIndex--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled apply screen, or any other request code, leaves the list as it is.
        if (REQUEST_APPLY == requestCode && RESULT_OK == resultCode) {
            pageIndex = 1;
            mPresenter.getMyLeaveList(pageIndex);
        }
    }
}
