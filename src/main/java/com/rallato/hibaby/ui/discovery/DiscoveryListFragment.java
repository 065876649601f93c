/*
 * Shows one column's articles in a pull-to-refresh list and loads them page by page through
 * DiscoveryListPresenter. The page field is shared state: refresh and event type 2 reset it to 1,
 * load-more raises it, and a failed request lowers it again. A result for page 1 replaces the
 * rows, and any later page is appended. Opening an article starts the detail screen for a result,
 * and the collect state it returns is applied to the matching row. Instances must come from
 * getInstance so that initData can find the "id" argument.
 */
package com.rallato.hibaby.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.discovery.item.ArticleItem;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发现 列表页
 */
@Layout(R.layout.layout_recycler_list)
public class DiscoveryListFragment extends MVPBaseFragment<DiscoveryListPresenter> implements DiscoveryListContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;


    private ArrayList<ArticalObject> articleList;
    private SimpleAdapter articleAdapter;
    /**
     * 1-based page of the latest request; onGetDataSuccess uses it to decide between replacing and
     * appending.
     */
    private int page = 1;
    private String columnId = "";

    public static DiscoveryListFragment getInstance(String columnId) {
        DiscoveryListFragment fragment = new DiscoveryListFragment();
        Bundle args = new Bundle();
        // Read back under the same key in initData; a fragment built without this Bundle has no
        // arguments there.
        args.putString("id", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        columnId = getArguments().getString("id");//ColumnId
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        // Load-more starts off and is switched on only when a response reports hasNextPage.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        //设置空页面
        articleList = new ArrayList<>();
        // The adapter shares articleList, so changes to the list show after notifyDataSetChanged.
        articleAdapter = new SimpleAdapter(articleList, ArticleItem.class);
        recyclerView.setAdapter(articleAdapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                //传入页数
                page = 1;
                mPresenter.getData(columnId, page);
            }

            // Fires only while load-more is enabled, which means the last response said another
            // page exists.
            @Override
            public void onLoadMore() {
                //加载数据
                page++;
                mPresenter.getData(columnId, page);
            }
        });
        //Item监听
        articleAdapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Request code 1 and this position let onActivityResult find the same row again.
                bundle.putString("id", articleList.get(position).articleId);
                bundle.putInt("position", position);
                launchActivityForResult(DiscoveryDetailActivity.class, bundle, 1);
            }
        });
        articleAdapter.setExcessiveData(new ArticleItem.OnExcessiveListener() {
            @Override
            public int getWidth() {
                // Items get the list's measured width through this callback; it is 0 until the
                // list has been measured.
                return recyclerView.getMeasuredWidth();
            }
        });
    }

    @Override
    protected DiscoveryListPresenter loadPresenter() {
        return new DiscoveryListPresenter();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public void onGetDataSuccess(ArrayList<ArticalObject> data, boolean hasNextPage) {
        // Page 1 replaces the rows and later pages append them; e.g. a pull-to-refresh after
        // reaching page 3 sets page to 1 and clears the old rows.
        if (1 == page) {
            articleList.clear();
        }
        if (data != null) {
            articleList.addAll(data);
        }
        articleAdapter.notifyDataSetChanged();
        // Both spinners are ended because the callback does not know whether refresh or load-more
        // started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // When hasNextPage is false, load-more is disabled so onLoadMore cannot ask for pages past
        // the last one.
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail() {
        // Undoes the increment from onLoadMore so the next attempt asks for the same page again;
        // page never goes below 1.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 that come back with RESULT_OK are used.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            int resultPosition = data.getIntExtra("position", -1);
            String articleId = data.getStringExtra("id");
            boolean isCollect = data.getBooleanExtra("isCollected", false);

            // The update is applied only if the position is still in range, the row still holds
            // the same article id after any reload, and the collect state actually changed, so the
            // counter moves once per change.
            if (resultPosition >= 0 &&
                    articleList != null && articleList.size() > resultPosition &&
                    articleList.get(resultPosition).articleId.equals(articleId) && isCollect != articleList.get(resultPosition).isCollected) {
                //更新数据
                articleList.get(resultPosition).isCollected = isCollect;
                // E.g. collections 4 becomes 5 when the article is now collected and 3 when it is
                // not.
                articleList.get(resultPosition).collections = (isCollect ? (articleList.get(resultPosition).collections + 1) : (articleList.get(resultPosition).collections - 1));
                // Clamps at 0, so un-collecting a row that shows 0 leaves 0 instead of -1.
                if(articleList.get(resultPosition).collections<=0){
                    articleList.get(resultPosition).collections = 0;
                }

                articleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        // The first load requests the current page, which is 1 unless something has changed it
        // before.
        mPresenter.getData(columnId, page);
    }

    @Subscribe
    public void onEventSwichSchool(MyEvent event) {
        switch (event.enventType) {
            // Type 2 reloads page 1; DiscoveryHomeFragment handles the same event type by
            // rebuilding its columns.
            case 2:
                page = 1;
                mPresenter.getData(columnId, page);
                break;
        }
    }

    /**
     * Scrolls to the top first so the refresh header is visible, then starts the list's refresh.
     */
    public void refresh() {
        recyclerView.scrollToPosition(0);
        recyclerView.refresh();
    }
}
