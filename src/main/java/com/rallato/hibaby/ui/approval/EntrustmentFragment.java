package com.rallato.hibaby.ui.approval;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.EntrustmentObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.approval.item.EntrustmentItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.layout_recycler_list)
public class EntrustmentFragment extends MVPBaseFragment<EntrustmentPresenter> implements EntrustmentContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private SimpleAdapter adapter;
    private int pageNumber = 1;
    private ArrayList<EntrustmentObject> entrustments;

    private XRecyclerView.LoadingListener loadingListener;
    public void setLoadingListener(XRecyclerView.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(mContext, 16);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLoadingMoreEnabled(false);
        entrustments = new ArrayList<>();

        adapter = new SimpleAdapter<EntrustmentObject>(entrustments,EntrustmentItem.class);
        recyclerView.setAdapter(adapter);

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(pageNumber);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (loadingListener!=null) {
                    loadingListener.onRefresh();
                }
                pageNumber = 1;
                mPresenter.getData(pageNumber);
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                mPresenter.getData(pageNumber);
            }
        });
    }

    @Override
    protected EntrustmentPresenter loadPresenter() {
        return new EntrustmentPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<EntrustmentObject> list, boolean hasNext) {
        if (1 == pageNumber) {
            entrustments.clear();
        }
        if (list != null) {
            entrustments.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(hasNext);
    }

    @Override
    public void onGetDataFail() {
        if (pageNumber > 1) {
            pageNumber--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
