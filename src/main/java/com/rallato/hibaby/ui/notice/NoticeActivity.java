/*
 * Lists notices of one type, read from the "type" extra and defaulting to 2, in a pull-to-refresh
 * list that can load further pages. page tracks the last requested page: refresh, an OK result
 * from the add or detail screen, and event type 9 all reset it to 1 and reload, while load more
 * advances it. onGetDataSuccess clears the list only for page 1 and enables load more when the
 * server reports more; onGetDataFail steps the page back. Tapping an item opens a web page or the
 * detail screen and marks the item read locally.
 */
package com.rallato.hibaby.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.news.item.NewsItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消息通知列表
 */
@Layout(R.layout.activity_recycler_list)
public class NoticeActivity extends MVPBaseActivity<NoticePresenter> implements NoticeContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private SimpleAdapter adapter;
    /**
     * Number of the page last requested; it is sent with every getData call.
     */
    private int page = 1;
    private ArrayList<NoticeObject> notices;

    // 1: system, 2: class, 3: pay
    private int noticeType = 2;

    public static final int REQUEST_ADD_NOTICE = 1;
    public static final int REQUEST_DETAIL_NOTICE = 2;

    @Override
    protected void initData() {
        noticeType = getIntent().getIntExtra("type", 2);
        switch (noticeType) {
            case 1:
                toolbar.setMainTitle(getResources().getString(R.string.notice_title_system));
                break;
            case 2:
                toolbar.setMainTitle(getResources().getString(R.string.notice_title_class));
                // The add icon appears only when the user holds the matching permission.
                if (UserManager.getInstance().hasPermission("info_common_add")) {
                    toolbar.setRightTitleDrawable(R.drawable.nav_add);
                }
                break;
            case 3:
                toolbar.setMainTitle(getResources().getString(R.string.notice_title_pay));
                if (UserManager.getInstance().hasPermission("info_pay_add")) {
                    toolbar.setRightTitleDrawable(R.drawable.nav_add);
                }
                break;
        }
        bindTitle(toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        // Load more starts disabled; onGetDataSuccess turns it on or off from hasMore.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        notices = new ArrayList<>();
        // Each NoticeObject is drawn by NewsItem. The listener set in initEvent tells the item the
        // current notice type.
        adapter = new SimpleAdapter<>(notices, NewsItem.class);
        recyclerView.setAdapter(adapter);

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(page, noticeType);
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the class type starts the add screen. For the pay type, a tap on its icon
                // does nothing here.
                if (2 == noticeType) {
                    launchActivityForResult(AddClassNoticeActivity.class, null, REQUEST_ADD_NOTICE);
                }
            }
        });

        adapter.setExcessiveData(new NewsItem.OnExcessiveListener() {
            @Override
            public int getType() {
                return noticeType;
            }
        });

        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NoticeObject notice = notices.get(position);
                Bundle bundle = new Bundle();
                // Type 1 opens the notice URL in WebActivity, and type 2 opens the detail screen
                // for a result. Type 3 opens nothing but is still marked read below.
                if (1 == noticeType) {
                    bundle.putString("title", getResources().getString(R.string.setting_system_notice));
                    bundle.putString("url", notice.getUrl());
                    launchActivity(WebActivity.class, false, bundle);
                } else if (2 == noticeType) {
                    bundle.putString("id", notice.id);
                    launchActivityForResult(ClassNoticeDetailActivity.class, bundle, REQUEST_DETAIL_NOTICE);
                }
                // The read flag changes only in the local list; no request is made here.
                if (!notice.read) {
                    notice.read = true;
                    notices.set(position, notice);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getData(page, noticeType);
            }

            @Override
            public void onLoadMore() {
                page++;
                mPresenter.getData(page, noticeType);
            }
        });
    }


    @Override
    protected NoticePresenter loadPresenter() {
        return new NoticePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either the add screen or the detail screen returning OK (the detail screen does so after
        // a delete) reloads from page 1.
        if ((REQUEST_ADD_NOTICE == requestCode || REQUEST_DETAIL_NOTICE == requestCode) && Activity.RESULT_OK == resultCode) {
            page = 1;
            mPresenter.getData(page, noticeType);
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<NoticeObject> list, boolean hasMore) {
        // Page 1 replaces the list, while later pages append. For example, page 2 adds its items
        // after the 10 already shown.
        if (1 == page) {
            notices.clear();
        }
        if (null != list) {
            notices.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Load more stays available only while the server reports further pages.
        recyclerView.setLoadingMoreEnabled(hasMore);
    }

    @Override
    public void onGetDataFail() {
        // On failure the spinners stop and a page advanced by load more is stepped back; the list
        // is left as it is.
        if (page > 1) {
            // Undoes the increment from onLoadMore, so the next attempt requests the same page
            // again.
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Subscribe
    public void onEventMainThread(MyEvent event) {
        int eventType = event.enventType;
        switch (eventType) {
            // Event type 9 reloads the list from page 1.
            case 9:
                page = 1;
                mPresenter.getData(page, noticeType);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart and is undone in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
