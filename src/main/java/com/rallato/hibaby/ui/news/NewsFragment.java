/*
 * Shows one paged list of NoticeObject rows whose source is fixed by a type argument, loading them
 * through NewsPresenter. initData builds the list and adapter and requests page 1; refresh resets
 * page to 1 and load more advances it. The page field is shared with the result callbacks: a
 * success on page 1 replaces the list, later pages append, and hasMore decides whether load more
 * stays on. Tapping a row opens WebActivity with that row's url.
 */
package com.rallato.hibaby.ui.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.home.WebActivity;
import com.rallato.hibaby.ui.news.item.NewsItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.layout_recycler_list)
public class NewsFragment extends MVPBaseFragment<NewsPresenter> implements NewsContact.View {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private SimpleAdapter adapter;
    private OnItemClickListener<String> itemClickListener;
    /**
     * Only the value 1 makes a success replace the list instead of appending to it.
     */
    private int page=1;
    int newsType=4;
    private ArrayList<NoticeObject> noticeList;

    public static NewsFragment getInstance(int type) {
        NewsFragment sectionsPagerFragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        sectionsPagerFragment.setArguments(args);
        return sectionsPagerFragment;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // getInt returns 0 when the key is missing, and the presenter's getData sends no request
        // for type 0.
        newsType = arguments.getInt("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(mContext, 16);
        recyclerView.addItemDecoration(spaceItemDecoration);
        // Stays off until a success reports that more pages exist.
        recyclerView.setLoadingMoreEnabled(false);

        // The adapter holds this same list instance, so clear and addAll on noticeList change what
        // it shows after notifyDataSetChanged.
        noticeList = new ArrayList<>();
        adapter = new SimpleAdapter(noticeList, NewsItem.class);
        recyclerView.setAdapter(adapter);

        View view = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(view);

        ProgressDialogUtils.show(mContext,R.string.listview_loading);
        mPresenter.getData(page,newsType);

    }

    public void setOnItemClickListener(OnItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getData(page,newsType);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onGetDataFail steps it back, so the next load more
                // retries the same page number.
                page++;
                mPresenter.getData(page,newsType);
            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Type 4 opens with sharing on and the item's own title, type 1 with one fixed
                // notice title, and any other type with the url only.
                if (newsType == 4){
                    bundle.putBoolean("share",true);
                    bundle.putString("title",noticeList.get(position).title);
                }else if (newsType ==1){
                    bundle.putString("title",getResources().getString(R.string.setting_system_notice));
                }
                bundle.putString("url",noticeList.get(position).getUrl());
                launchActivity(WebActivity.class,false,bundle);
            }
        });
        adapter.setExcessiveData(new NewsItem.OnExcessiveListener() {
            @Override
            public int getType() {
                return newsType;
            }
        });
    }

    @Override
    protected NewsPresenter loadPresenter() {
        return new NewsPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onGetDataSuccess(ArrayList<NoticeObject> list,boolean hasMore) {
        // Example: with pages 1 and 2 shown, a refresh sets page to 1, so this reply replaces both
        // pages; a null list on page 1 leaves the list empty.
        if (1 == page) noticeList.clear();
        if (list !=null){
            noticeList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        // Both indicators are stopped because this one callback serves refresh and load more
        // alike.
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(hasMore);
    }

    @Override
    public void onGetDataFail() {
        // The shown list is left unchanged on failure; a page advanced by load more is stepped
        // back and the indicators are stopped.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
