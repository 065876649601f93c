/*
 * Shows a paged list of reminds filtered by a type passed in the fragment arguments. initData
 * reads the type, builds the adapter over remindList, shows a progress dialog and requests page 1.
 * Pull-to-refresh resets pageNum to 1 and load-more increments it. onGetDataSuccess replaces the
 * list on page 1 and appends on later pages, then enables load-more according to hasMore, while
 * onGetDataFail steps pageNum back. Tapping an item opens RemindDetailActivity, and event type 22
 * reloads page 1.
 */
package com.rallato.hibaby.ui.remind;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.RemindAdapter;
import com.rallato.hibaby.bean.RemindObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.layout_recycler_list)
public class RemindFragment extends MVPBaseFragment<RemindPresenter> implements RemindContact.View {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private RemindAdapter adapter;
    private ArrayList<RemindObject> remindList;
    private OnItemClickListener<String> itemClickListener;
    /**
     * Holds the page most recently requested. Both result callbacks read it, so it must be set
     * before each getData call.
     */
    private int pageNum = 1;

    int remindType = 4;

    /**
     * Stores the type under "type", which initData reads. The fragment must be created here,
     * because initData reads its arguments without a null check.
     */
    public static RemindFragment getInstance(int type){
        RemindFragment  fragment = new RemindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        remindType = getArguments().getInt("type");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext,16));
        // Load-more stays off until the first response reports hasMore.
        recyclerView.setLoadingMoreEnabled(false);

        remindList = new ArrayList<>();
        adapter = new RemindAdapter(remindList);
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext,R.layout.layout_empty,null);
        recyclerView.setEmptyView(emptyView);

        ProgressDialogUtils.show(mContext,R.string.listview_loading);
        mPresenter.getData(pageNum,remindType);

    }

    public void setOnItemClickListener(OnItemClickListener<String> itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                mPresenter.getData(pageNum,remindType);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. onGetDataFail steps it back if the load
                // fails, so the same page is asked for again on the next attempt.
                pageNum++;
                mPresenter.getData(pageNum,remindType);

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<RemindObject>() {
            @Override
            public void onItemClick(RemindObject o, View view, int position) {
                onRemindClick(o,view,position);
            }

            public void onRemindClick(RemindObject remind,View view,int position){
                Bundle bundle = new Bundle();
                // medicineId is passed under "id", the extra that RemindDetailActivity reads as
                // remindId.
                bundle.putString("id",remind.medicineId);
                launchActivity(RemindDetailActivity.class,false,bundle);
            }
        });
    }

    @Override
    protected RemindPresenter loadPresenter() {
        return new RemindPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<RemindObject> data, boolean hasMore) {
        // On page 1 the list is replaced, while later pages append: with 10 items per page,
        // loading page 2 leaves 20 rows.
        if(1 == pageNum){
            remindList.clear();
        }
        if(data != null){
            remindList.addAll(data);
        }
        adapter.notifyDataSetChanged();
        // Both indicators are stopped, since the same callback answers both a refresh and a
        // load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(hasMore);
    }

    @Override
    public void onGetDataFail() {
        // A failure stops the indicators and steps back a pageNum advanced by load more. The
        // list is left unchanged.
        if (pageNum > 1) {
            pageNum--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Subscribe
    public void onEventBus(MyEvent myEvent){
        // Type 22 is posted by RemindDetailActivity after a successful complete, and page 1 is
        // requested again so the new status shows.
        if(22 == myEvent.enventType){
            pageNum = 1;
            mPresenter.getData(pageNum,remindType);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here lets onEventBus receive events until onDestroy unregisters the
        // fragment.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
