/*
 * Shows the user's collected articles in a pull-to-refresh list, loading them page by page through
 * DiscoveryCollectListPresenter. initData sets up the list and requests page 1; initEvent wires
 * refresh and load-more to the page counter, item taps to the detail screen and long presses to a
 * delete confirmation. The presenter's callbacks update the shared items list and page counter,
 * which back the adapter. When the detail screen returns, the row is dropped if the article is no
 * longer collected.
 */
package com.rallato.hibaby.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.ui.discovery.item.ArticleSearchItem;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class DiscoveryCollectListActivity extends MVPBaseActivity<DiscoveryCollectListPresenter> implements
        DiscoveryCollectListContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private SimpleAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<ArticalObject> items;//数据
    /**
     * 1-based page number; a response while it is 1 replaces the list instead of appending.
     */
    private int page = 1;//当前分页

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.my_txt_collection));
        bindTitle(toolbar);

        //设置recyclerView
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        // Load-more stays off until a response reports further pages through isNext.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        items = new ArrayList<>();
        adapter = new SimpleAdapter<>(items, ArticleSearchItem.class);
        recyclerView.setAdapter(adapter);

        //设置空白页展示view
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);


        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(page);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getData(page);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onGetDataFail steps it back so the next
                // load-more asks for the same page again.
                page++;
                mPresenter.getData(page);
            }
        });

        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", items.get(position).articleId);
                bundle.putInt("position", position);
                // Request code 1 is what onActivityResult checks; the position goes along so the
                // detail screen can hand it back.
                launchActivityForResult(DiscoveryDetailActivity.class, bundle, 1);
            }
        });

        adapter.setmOnLongItemClick(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, final int position) {
                CustomConfirmDialog customConfirmDialog = CustomConfirmDialog.newInstance(getResources().getString(R.string
                        .discovery_tips_del_collect));
                customConfirmDialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        // The long-pressed position travels through the presenter to
                        // onDeleteCollectSuccess, which removes that index.
                        mPresenter.deleteCollect(items.get(position).articleId, position);
                    }
                });
                customConfirmDialog.show(getFragmentManager(), "CustomConfirmDialog");
            }
        });
    }

    @Override
    protected DiscoveryCollectListPresenter loadPresenter() {
        return new DiscoveryCollectListPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<ArticalObject> articalObjects, boolean isNext) {
        // Example: a refresh sets page to 1, so 8 returned items replace the list; a page-2
        // success with 10 items appends them to the existing 8, giving 18.
        if (1 == page) {
            // 刷新清空数据
            items.clear();
        }
        if (null != articalObjects) {
            // 追加数据
            items.addAll(articalObjects);
        }
        //更新
        adapter.notifyDataSetChanged();
        // Both are called because either a refresh or a load-more may be the gesture in progress.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // 设置是否还有跟多数据回调
        recyclerView.setLoadingMoreEnabled(isNext);
    }

    @Override
    public void onGetDataFail() {
        // Example: a failed load of page 3 sets page back to 2; a failure on page 1 leaves it at
        // 1.
        if (page > 1) {
            page--;
        }
        //结束刷新
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onDeleteCollectSuccess(int position) {
        ToastUtils.show(mContext, R.string.discovery_tips_success_delete);
        // Removal is by index, so it assumes the list has not changed since the long press.
        items.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (1 == requestCode && RESULT_OK == resultCode) {
            int currentPosition = data.getIntExtra("position", -1);
            String articId = data.getStringExtra("id");
            boolean isCollect = data.getBooleanExtra("isCollected", false);
            // The position defaults to -1 when absent, and the id must still match, so a stale
            // position does not remove a different article; a missing isCollected flag counts as
            // not collected and removes the row.
            if (currentPosition >= 0 && items.get(currentPosition).articleId.equals(articId)) {
                if (!isCollect) {
                    items.remove(currentPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
