/*
 * Shows a paged list of submissions for one homework, whose id is read from the "id" argument.
 * initData builds the list and requests page 1, initEvent wires refresh and load-more to the
 * presenter, and the presenter answers through onGetDataSuccess or onGetDataFail. The page field
 * is the state shared across these calls: success replaces or appends to items depending on it,
 * and failure steps it back. Load-more is turned on only after a reply reports another page.
 */
package com.rallato.hibaby.ui.homework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.ui.homework.item.SubmittedHomeworkItem;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;

@Layout(R.layout.layout_recycler_list)
public class SubmittedHomeworkFragment extends MVPBaseFragment<SubmittedHomeworkPresenter> implements SubmittedHomeworkContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * page starts at 1, and only onRefresh resets it.
     */
    private int page = 1;
    private SimpleAdapter adapter;
    private ArrayList<HomeworkObject> items;
    private String homeworkId = "";
    /**
     * Optional outside listener that is told after each refresh; it must be set before a refresh
     * fires.
     */
    private XRecyclerView.LoadingListener loadingListener;
    /**
     * Created the first time an item asks for it, then reused.
     */
    ImagePicker imagePicker = null;

    public void setLoadingListener(XRecyclerView.LoadingListener t) {
        loadingListener = t;
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here or containsKey throws. Without an "id", the request
        // goes out with an empty homework id.
        if (bundle.containsKey("id")) {
            homeworkId = bundle.getString("id");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Pull refresh stays off for this screen. Load-more stays off until onGetDataSuccess sees
        // hasNextPage.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        // items is handed to the adapter, so the reply handlers change it in place and then notify
        // the adapter.
        items = new ArrayList<>();
        adapter = new SimpleAdapter<>(items, SubmittedHomeworkItem.class);
        recyclerView.setAdapter(adapter);
        View empty = android.view.View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(empty);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(page, homeworkId);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onGetDataSuccess clear the list before adding the fresh
                // first page.
                page = 1;
                mPresenter.getData(page, homeworkId);
                if (loadingListener != null) {
                    loadingListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; onGetDataFail steps it back.
                page++;
                mPresenter.getData(page, homeworkId);
            }
        });

        adapter.setExcessiveData(new SubmittedHomeworkItem.OnExcessiveListener() {

            @Override
            public ImagePicker getImagePicker() {
                if (imagePicker == null) {
                    imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                }
                return imagePicker;
            }

            @Override
            public void onExpandStateChanged(boolean isCollapsed, android.view.View v, int pos) {
                // pos indexes items directly, so it must match the position of the row that
                // changed. The state is recorded on the item itself.
                items.get(pos).isCollapsed = isCollapsed;
            }
        });
    }


    @Override
    protected SubmittedHomeworkPresenter loadPresenter() {
        return new SubmittedHomeworkPresenter();
    }

    @Override
    protected void otherViewClick(android.view.View view) {

    }

    @Override
    public void onGetDataSuccess(ArrayList<HomeworkObject> list, boolean hasNextPage) {
        // Page 1 replaces the list and later pages append to it. Example: when page 2 succeeds
        // with 10 rows on top of 10, items holds 20.
        if (1 == page) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        // Both the refresh and load-more indicators are ended because the reply does not say which
        // gesture started the request.
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail() {
        // Undoes the advance made in onLoadMore so the next attempt asks for the same page, and
        // page never drops below 1. Example: load-more moves page from 2 to 3, the request fails,
        // and page returns to 2.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }



}
