/*
 * Shows the full not-submitted list for one homework, whose id is taken from the "id" argument.
 * initData sets up the list and makes the first request, and initEvent routes each refresh to a
 * new request. The presenter's reply either replaces the whole list or just ends the loading
 * indicators.
 */
package com.rallato.hibaby.ui.homework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.ui.homework.item.UnSubmittedHomeworkItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.layout_recycler_list)
public class UnSubmittedHomeworkFragment extends MVPBaseFragment<UnSubmittedHomeworkPresenter> implements UnSubmittedHomeworkContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private int page = 1;
    private SimpleAdapter adapter;
    private ArrayList<HomeworkObject> items;
    private String homeworkId = "";
    private XRecyclerView.LoadingListener loadingListener;
    private OnItemClickListener<String> itemClickListener;

    public void setLoadingListener(XRecyclerView.LoadingListener t) {
        loadingListener = t;
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here. Without an "id", the request is sent with an empty
        // id.
        if (bundle.containsKey("id")) {
            homeworkId = bundle.getString("id");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        // Load-more stays off for the life of the screen: the reply carries no next-page flag and
        // onLoadMore is empty.
        recyclerView.setLoadingMoreEnabled(false);

        items = new ArrayList<>();
        adapter = new SimpleAdapter<>(items, UnSubmittedHomeworkItem.class);
        recyclerView.setAdapter(adapter);
        View empty = android.view.View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(empty);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(homeworkId);
    }

    public void setOnItemClickListener(OnItemClickListener<String> t) {
        itemClickListener = t;
    }

    @Override
    protected void initEvent() {
        // A refresh re-requests the whole list and then tells the outside listener, if one was
        // set.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                mPresenter.getData(homeworkId);
                if (loadingListener != null) {
                    loadingListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {

            }

        });
    }

    @Override
    protected UnSubmittedHomeworkPresenter loadPresenter() {
        return new UnSubmittedHomeworkPresenter();
    }

    @Override
    protected void otherViewClick(android.view.View view) {

    }

    @Override
    public void onGetDataSuccess(ArrayList<HomeworkObject> list) {
        // Every success replaces the list, since each reply is the complete set. A null list
        // leaves it empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDataFail() {
        // A failure keeps whatever rows are shown and only stops the indicators.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }



}
