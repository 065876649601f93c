/*
 * Shows article search results for a keyword passed in the launching intent, in a pull-to-refresh
 * list that starts with loading more switched off. Each search, refresh or page load calls the
 * presenter's getData with the current keyword and page. The presenter answers with
 * onGetDataSuccess or onGetDataFail, which replace or extend the list, stop both loading
 * indicators and turn paging on or off by the server's next-page flag. Tapping a result opens its
 * detail screen, and the collected state that screen returns is copied back into the matching row.
 */
package com.rallato.hibaby.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.ClearEditText;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.manager.SearchHistoryManager;
import com.rallato.hibaby.ui.discovery.item.ArticleSearchItem;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 *
 * 月子搜索――搜索结果
 */
@Layout(R.layout.activity_discovery_search_list)
public class DiscoverySearchListActivity extends MVPBaseActivity<DiscoverySearchListPresenter> implements DiscoverySearchListContact.View{

    @BindView(R.id.etContent)
    ClearEditText etContent;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * The adapter shares this list, so it is only changed in place and then redrawn with
     * notifyDataSetChanged.
     */
    private ArrayList<ArticalObject> articles;
    private SimpleAdapter adapter;
    /**
     * One-based page of the latest request; while it is 1, a successful response replaces the list
     * instead of adding to it.
     */
    private int page = 1;
    private String keyword = "";


    @Override
    protected void initData() {
        keyword  = getIntent().getStringExtra("title");
        etContent.setText(keyword);
        // Puts the caret after the prefilled keyword.
        etContent.setSelection(etContent.getText().toString().length());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        recyclerView.setLoadingMoreEnabled(false);//禁止上拉加载功能
        recyclerView.setPullRefreshEnabled(true);//开启下拉刷新功能

        articles = new ArrayList<>();
        adapter = new SimpleAdapter<>(articles, ArticleSearchItem.class);
        recyclerView.setAdapter(adapter);
        // This inflated layout stands in for the list while it has no rows, with its text and icon
        // swapped for search-specific ones.
        View emptyView = View.inflate(mContext, R.layout.layout_empty,null);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_error);
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_error);
        tv_empty.setText(R.string.discovery_txt_search_empty);
        iv_empty.setImageResource(R.drawable.ic_search_empty);
        recyclerView.setEmptyView(emptyView);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(keyword,page);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the success callback clears the old rows.
                page = 1;
                mPresenter.getData(keyword,page);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request is sent, and onGetDataFail steps it back.
                page++;
                mPresenter.getData(keyword,page);
            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The row index travels with the article id so onActivityResult can find the row
                // and check that it still holds the same article.
                bundle.putString("id",articles.get(position).articleId);
                bundle.putInt("position",position);
                launchActivityForResult(DiscoveryDetailActivity.class,bundle,1);
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Searches on Enter (IME_NULL) or the keyboard's search action, but only when a
                // KeyEvent is attached; returning false leaves the default handling in place.
                if(actionId== EditorInfo.IME_NULL||actionId== EditorInfo.IME_ACTION_SEARCH){
                    if(keyEvent!=null){
                        search();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected DiscoverySearchListPresenter loadPresenter() {
        return new DiscoverySearchListPresenter();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    @Override
    public void onClick(View view) {
        // Taps that DoubleClickManager judges too close to the previous one are ignored.
        if(DoubleClickManager.getInstance().isFastClick(view)){
            return;
        }
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                search();
                break;
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<ArticalObject> result, boolean isNext) {
        // Page 1 means a new search or a refresh, so the old rows are dropped, even when result is
        // null.
        if(1==page){
            articles.clear();
        }
        if(result!=null){
            articles.addAll(result);
        }
        adapter.notifyDataSetChanged();
        // Both indicators are stopped because either a refresh or a load-more may be in progress.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Paging follows the server's flag: hasNextPage false on page 3 turns loading more off.
        recyclerView.setLoadingMoreEnabled(isNext);
    }

    @Override
    public void onGetDataFail() {
        // The page is never stepped below 1, so a failed first page leaves page at 1.
        if(page>1){
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void search(){
        // Whitespace-only input shows a toast and sends no request. History stores the trimmed
        // text, while keyword keeps the raw text.
        if(TextUtils.isEmpty(etContent.getText().toString().trim())){
            ToastUtils.show(mContext, R.string.discovery_tips_search_empty);
            return;
        }
        SearchHistoryManager.getInstance().addHistory(etContent.getText().toString().trim());
        keyword = etContent.getText().toString();
        page=1;
        mPresenter.getData(keyword,page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail request (code 1) that returns RESULT_OK is applied.
        if(1==requestCode&&RESULT_OK==resultCode){
            int position = data.getIntExtra("position",-1);
            String id = data.getStringExtra("id");
            boolean isCollected = data.getBooleanExtra("isCollected",false);
            // The row changes only if the index is still in range, the row still holds the same
            // article id, and the collected state really changed.
            if(position>=0&&position<articles.size()){
                if(articles.get(position).articleId.equals(id)){
                    if(isCollected!=articles.get(position).isCollected){
                        articles.get(position).isCollected = isCollected;
                        // The count moves by one toward the new state and is floored at zero: 0
                        // followed by un-collecting gives -1, which is clamped to 0.
                        articles.get(position).collections = isCollected?articles.get(position).collections+1:articles.get(position).collections-1;
                        articles.get(position).collections = articles.get(position).collections<=0?0:articles.get(position).collections;
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }
}
