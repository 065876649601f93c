/*
 * Shows a book's operation records as a pull-to-refresh list, paging through them with its
 * presenter. initData reads the book id from the "id" extra, sets up the list and requests page 1.
 * Refresh and load-more both change page before calling getData. The success and failure callbacks
 * read that same field to decide whether to replace the list or roll the page back.
 */
package com.rallato.hibaby.ui.bill;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.quicksidebar.DividerDecoration;
import com.rallato.hibaby.ui.bill.item.BillOperateItem;
import com.rallato.hibaby.ui.bill.object.BillOperateObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class BillOperateListActivity extends MVPBaseActivity<BillOperateListPresenter> implements BillOperateListContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private SimpleAdapter adapter;
    private ArrayList<BillOperateObject> operateList;
    /**
     * Page number of the last request; onGetDataSuccess and onGetDataFail both read it, so it must
     * be set before getData is called.
     */
    private int page = 1;
    /**
     * 账本Id
     */
    private String bookId;

    @Override
    protected void initData() {
        bookId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.bill_setting_txt_operation_record));
        bindTitle(toolbar);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerDecoration(mContext));
        // Load-more stays off until a successful response reports a next page.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        operateList = new ArrayList<>();
        adapter = new SimpleAdapter<>(operateList, BillOperateItem.class);
        recyclerView.setAdapter(adapter);
        mPresenter.getData(bookId, page);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getData(bookId, page);
            }

            @Override
            public void onLoadMore() {
                // Advances before requesting; if this page fails, onGetDataFail steps it back,
                // e.g. a failed page 3 returns to 2.
                page++;
                mPresenter.getData(bookId, page);
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected BillOperateListPresenter loadPresenter() {
        return new BillOperateListPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<BillOperateObject> list, boolean hasNextPage) {
        // A page-1 result replaces the list, as after a pull-to-refresh; later pages append to it.
        if (1 == page) {
            operateList.clear();
        }
        if (list != null) {
            operateList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Turns load-more on or off by the server's hasNextPage flag, so the last page hides
        // further loading.
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail() {
        // Never drops below 1, so a failed refresh leaves page at 1.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

}
