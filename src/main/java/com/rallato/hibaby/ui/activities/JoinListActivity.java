/*
 * Shows the list of people who joined an activity, loaded page by page through JoinListPresenter.
 * initData reads the activity id and optional activity object from the intent, sets up the
 * recycler view and requests page 1. initEvent wires pull-to-refresh, load-more and the call
 * button. The page field is shared by every request and by both result callbacks: onGetDataSuccess
 * uses it to choose between replacing and appending rows, and onGetDataFail rolls it back after a
 * failed next page.
 */
package com.rallato.hibaby.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ActivitiesJoinObject;
import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.PhoneUtils;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.activities.item.ActivityJoinItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class JoinListActivity extends MVPBaseActivity<JoinListPresenter> implements JoinListContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private SimpleAdapter adapter;
    private ArrayList<ActivitiesJoinObject> joinList;

    private int page = 1;
    private String activityId;
    /**
     * Decides whether rows show contact details and the call button; each ActivityJoinItem reads
     * it through the listener set in initEvent.
     */
    private boolean containParent = false;
    private ActivitiesObject activity;

    @Override
    protected void initData() {
        activityId = getIntent().getStringExtra("id");
        activity = (ActivitiesObject) getIntent().getSerializableExtra("object");
        // Without an "object" extra, parent details are hidden; otherwise the activity's
        // countParent flag decides.
        containParent = (activity == null) ? false : activity.countParent;

        toolbar.setMainTitle(getResources().getString(R.string.activities_join_title));
        bindTitle(toolbar);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Load-more starts off and is turned on only once a response reports a next page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        joinList = new ArrayList<>();
        adapter = new SimpleAdapter<>(joinList, ActivityJoinItem.class);
        recyclerView.setAdapter(adapter);
        View view = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(view);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(page, activityId);
    }

    @Override
    protected void initEvent() {
        // The listener implements ActivityJoinItem.OnExcessiveListener, the type each row casts
        // its extra object to, so rows read containParent from here and send call clicks back
        // here.
        adapter.setExcessiveData(new ActivityJoinItem.OnExcessiveListener() {

            @Override
            public boolean isContainParent() {
                return containParent;
            }

            @Override
            public void onCallClick(View view, int position) {
                // position indexes joinList, the same list the adapter displays.
                PhoneUtils.callPhone(mContext, joinList.get(position).contactPhone);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 so that onGetDataSuccess clears the old rows before
                // adding the new ones.
                page = 1;
                mPresenter.getData(page, activityId);
            }

            @Override
            public void onLoadMore() {
                page++;
                mPresenter.getData(page, activityId);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected JoinListPresenter loadPresenter() {
        return new JoinListPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<ActivitiesJoinObject> list, boolean hasNext) {
        // Page 1 replaces the list and later pages append to it; a null list leaves the rows
        // unchanged.
        if (1 == page) {
            joinList.clear();
        }

        if (list != null) {
            joinList.addAll(list);
        }

        adapter.notifyDataSetChanged();
        // Both completions are called because either a refresh or a load-more may have started the
        // request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // When hasNext is false, load-more is switched off so reaching the end of the list starts
        // no further requests.
        recyclerView.setLoadingMoreEnabled(hasNext);
    }

    @Override
    public void onGetDataFail() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // A failure on page 2 sets page back to 1, and the retry moves it to 2 again. Page 1 is
        // never decremented.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
