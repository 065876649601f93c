/*
 * Shows the user's system notifications in a paged list and opens each one in a web page. initData
 * sets up the list and requests page 1. initEvent wires pull-to-refresh, load-more and item
 * clicks, and each refresh or load calls the presenter with the page field. The presenter answers
 * through onGetDataSuccess or onGetDataFail, and both end the list's refresh and load-more
 * indicators. The page field is shared by all of these and decides whether results replace the
 * list or extend it.
 */
package com.rallato.hibaby.ui.notice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.news.item.NewsItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class SysNotificationActivity extends MVPBaseActivity<SysNotificationPresenter>
        implements SysNotificationContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private ArrayList<NoticeObject> items;
    private SimpleAdapter            adapter;

    /**
     * Number of the last requested page, starting at 1; page 1 results replace the list, and
     * results for higher pages are appended.
     */
    private int page = 1;


    @Override
    protected void initData() {

        toolbar.setMainTitle(getResources().getString(R.string.app_name));
        bindTitle(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        // Load-more stays off until a successful reply reports that a next page exists.
        recyclerView.setLoadingMoreEnabled(false);

        items = new ArrayList<>();
        adapter = new SimpleAdapter<>(items,NewsItem.class);
        recyclerView.setAdapter(adapter);

        View view = View.inflate(mContext, R.layout.layout_empty, null);
        // The list shows this view while it has no items.
        recyclerView.setEmptyView(view);

        ProgressDialogUtils.show(mContext,R.string.listview_loading);
        mPresenter.getData(page);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onGetDataSuccess clear the old items before adding the
                // fresh page.
                page = 1;
                mPresenter.getData(page);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request is sent, and onGetDataFail steps it back
                // if the request fails.
                page++;
                mPresenter.getData(page);

            }
        });

        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NoticeObject item = items.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title",getResources().getString(R.string.notice_title_system_detail));
                // The detail URL is built from SYS_URL with the notice's infoId and the current
                // user id.
                bundle.putString("url", String.format(UrlConstant.SYS_URL,item.infoId,UserManager.getInstance().getUserId()));
                launchActivity(WebActivity.class,false,bundle);
                // Only an unread notice is marked read, locally, and the list redrawn; the change
                // is not passed to the presenter.
                if(!item.read) {
                    item.read = true;
                    items.set(position,item);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        adapter.setExcessiveData(new NewsItem.OnExcessiveListener() {
            @Override
            public int getType() {
                return 1;
            }
        });

    }

    @Override
    protected SysNotificationPresenter loadPresenter() {
        return new SysNotificationPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<NoticeObject> list, boolean hasNext) {

        // After a refresh page is 1 and the list is replaced; after a load-more page is 2 and the
        // new notices go to the end. A null list adds nothing, but the indicators are still reset
        // below.
        if(1 == page) {
            items.clear();
        }
        if(null != list) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // hasNext switches load-more on or off for the next scroll.
        recyclerView.setLoadingMoreEnabled(hasNext);
    }

    @Override
    public void onGetDataFail() {
        // A failed load-more at page 3 returns page to 2, so the next attempt asks for page 3
        // again; page never drops below 1.
        if(page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }


    @Override
    protected void otherViewClick(View view) {

    }
}
