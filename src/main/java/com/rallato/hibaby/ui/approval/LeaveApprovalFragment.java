/*
 * Shows a paged, pull-to-refresh list of leave requests and lets the user agree to or refuse each
 * one. initData reads the "type" argument, gives the adapter the leaveList and requests page 1.
 * The scroll listener moves the page counter and asks the presenter again. The presenter's
 * callbacks then replace or extend leaveList, depending on whether page is 1. A successful reply
 * edits the affected row in place and forwards a refresh to the optional outside listener.
 */
package com.rallato.hibaby.ui.approval;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.attend.item.LeaveItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.layout_recycler_list)
public class LeaveApprovalFragment extends MVPBaseFragment<LeaveApprovalPresenter> implements LeaveApprovalContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private SimpleAdapter adapter;
    private ArrayList<LeaveObject> leaveList;
    /**
     * Page number of the latest request, starting at 1; onGetDataSuccess uses it to decide whether
     * to clear the list, and onGetDataFail steps it back.
     */
    private int page = 1;
    /**
     * Read from the "type" argument. The presenter loads teacher leave for 1 and student leave for
     * any other value; the click handlers pick reply type 1 for 3.
     */
    private int type;
    /**
     * Optional outside listener, told on pull-to-refresh and after each successful reply.
     */
    private XRecyclerView.LoadingListener loadingListener;

    public void setLoadingListener(XRecyclerView.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle, or this call throws; without a
        // "type" key, type stays 0 and the student list is loaded.
        if (bundle.containsKey("type")) {
            type = bundle.getInt("type");
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // Load-more stays off until a successful response reports a next page.
        recyclerView.setLoadingMoreEnabled(false);

        leaveList = new ArrayList<>();
        // The adapter is given leaveList, which later loads edit in place before notifying the
        // adapter.
        adapter = new SimpleAdapter<>(leaveList, LeaveItem.class);
        recyclerView.setAdapter(adapter);

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(page, type);
    }

    @Override
    protected void initEvent() {
        adapter.setExcessiveData(new LeaveItem.OnExcessiveListener() {
            @Override
            public void onRefuseClick(View view, int position) {
                // Refuse sends isAgree 2 and agree sends 1; the reply type is 1 when the list type
                // is 3 and 2 otherwise, so list type 1 gives reply type 2.
                mPresenter.reply(position, leaveList.get(position).id, 2, type == 3 ? 1 :2);
            }

            @Override
            public void onAgreeClick(View view, int position) {
                mPresenter.reply(position, leaveList.get(position).id, 1, type == 3 ? 1 :2);
            }

            @Override
            public void onRevokeClick(View view, int position) {
                //don't handle
            }

            @Override
            public int getType() {
                return type;
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if(loadingListener != null) {
                    loadingListener.onRefresh();
                }
                // Resetting to 1 makes the next success clear the list before adding the fresh
                // first page.
                page = 1;
                mPresenter.getData(page, type);
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request; onGetDataFail lowers it again, so a
                // retry asks for the same page.
                page++;
                mPresenter.getData(page, type);
            }
        });
    }

    @Override
    protected LeaveApprovalPresenter loadPresenter() {
        return new LeaveApprovalPresenter();
    }

    @Override
    protected void otherViewClick(View ignore) {
        //don't handle
    }

    @Override
    public void onGetDataSuccess(ArrayList<LeaveObject> leaveList, boolean hasNextPage) {
        // Page 1 replaces the list and later pages append; for example, page 2 arriving after 10
        // rows adds its rows after row 10.
        if (1 == page){
            this.leaveList.clear();
        }

        if(leaveList != null) {
            this.leaveList.addAll(leaveList);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // The server's has-next-page flag decides whether scrolling can ask for page + 1.
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail() {
        // A failure stops the indicators and steps back a raised page; rows already shown are kept.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }


    @Override
    public void onRepySuccess(int position, int isAgree) {
        // Only this row is edited locally, with the replier's name, the current time as reply
        // time, and the decision; the list is not reloaded here.
        leaveList.get(position).bossName = UserManager.getInstance().getUser().teacherName;
        leaveList.get(position).replyTime = DateUtils.formatDateTotal(System.currentTimeMillis());
        leaveList.get(position).isAgree = isAgree;
        adapter.notifyDataSetChanged();

        if(loadingListener != null) {
            loadingListener.onRefresh();
        }
    }
}
