/*
 * Shows the local download queue as a four-column grid. The presenter turns the file database into
 * one flat list of section headers and file cells, and this screen copies it into the list that
 * both the adapter and the span lookup read. Pull-to-refresh, the item buttons (delete, retry,
 * pause all, resume all) and bus events of type 37 each end in another call to getData, so the
 * grid is rebuilt rather than patched. Retry and resume-all also start DownloadService after the
 * database is updated.
 */
package com.rallato.hibaby.ui.album;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.BaseHandler;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.service.DownloadService;
import com.rallato.hibaby.ui.album.adapter.AlbumDownloadAdapter;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_recycler_list)
public class AlbumDownloadActivity extends MVPBaseActivity<AlbumDownloadPresenter> implements AlbumDownloadContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**定义adapter*/
    private AlbumDownloadAdapter adapter;

    /**装日期的列表*/
    private ArrayList<AlbumDayObject> dayObjects;

    /**
     * Bus events become message 0 on this handler, and the reload runs later from handleMessage
     * rather than inside the subscriber.
     */
    private Handler refreshHandler = new RefreshHandler(this);

    private class RefreshHandler extends BaseHandler{

        RefreshHandler(MVPBaseActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg, int what) {
            // Only message 0 triggers a reload, and onEventBus sends no other code.
            if (msg.what == 0){
                mPresenter.getData();
            }
        }
    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.album_title_ransfer));
        bindTitle(toolbar);
        // Four columns: file cells take one span each, while rows chosen in getSpanSize below take
        // all four.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                XRecyclerView.WrapAdapter wrapAdapter = recyclerView.getWrapAdapter();
                if (null != wrapAdapter) {
                    if (wrapAdapter.isHeader(position) || wrapAdapter.isFooter(position) || wrapAdapter.isRefreshHeader(position) || wrapAdapter.isEmptyView(position)) {
                        //头部，底部，下拉刷新，空布局 占满行
                        return layoutManager.getSpanCount();
                    } else {
                        // Positions from the layout count XRecyclerView's extra rows first, so the
                        // header count plus one more row are subtracted to reach the dayObjects
                        // index. For example, with no added headers, position 3 maps to
                        // dayObjects[2].
                        AlbumDayObject object = dayObjects.get(position - wrapAdapter.getHeadersCount() - 1);
                        // The presenter sets childIndex -1 on section headers and on failed files,
                        // so each of those fills a whole row.
                        if (object.childIndex == -1){
                            // 其他类型 占一行
                            return layoutManager.getSpanCount();
                        }

                        return 1;
                    }
                }
                else {
                    // Without a wrap adapter there are no extra rows, so the position indexes
                    // dayObjects directly.
                    AlbumDayObject object = dayObjects.get(position);
                    if (object.childIndex == -1){
                        // 其他类型 占一行
                        return layoutManager.getSpanCount();
                    }

                    return 1;
                }
            }
        });

        // 禁用加载更多
        recyclerView.setLoadingMoreEnabled(false);

        // 初始化并设置适配器
        dayObjects = new ArrayList<>();
        // The adapter gets the same list instance that onGetDataSuccess refills, keeping the
        // adapter and the span lookup in step.
        adapter = new AlbumDownloadAdapter(dayObjects);
        recyclerView.setAdapter(adapter);
        recyclerView.setCustomLayoutManager(layoutManager);
        //设置空布局
        View empty_view = View.inflate(mContext,R.layout.layout_empty,null);
        recyclerView.setEmptyView(empty_view);
        // spanCount 4, 5dp gaps, 16dp above the first and below the last row of a group, and no
        // headers. The adapter supplies childIndex and childCount, and rows with a negative
        // childIndex get no offsets.
        recyclerView.addItemDecoration(new AlbumGridSpaceItemDecoration(mContext, 4,5, 16, 0, 0, adapter));
        mPresenter.getData();
    }

    @Override
    protected void initEvent() {

        // 下拉刷新(加载)监听
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData();
            }

            @Override
            public void onLoadMore() {}
        });

        // 设置条目的点击事件
        adapter.setOnItemClickListener(new OnItemClickListener<AlbumDayObject>() {
            @Override
            public void onItemClick(AlbumDayObject o, View view, int position) {
                // Every branch first changes the stored state through the presenter and then
                // reloads, so the grid shows what the database now holds.
                if (view.getId() == R.id.ivDelete){
                    mPresenter.delete(o);
                    mPresenter.getData();
                }
                else if(view.getId() == R.id.ivDownload){
                    // Retry sets this file's stored state back to 0, reloads, and then starts
                    // DownloadService.
                    mPresenter.download(o);
                    mPresenter.getData();
                    Intent intent = new Intent(AlbumDownloadActivity.this, DownloadService.class);
                    startService(intent);
                }
                else if(view.getId() == R.id.ivControl){
                    // The presenter gives type 0 to the in-progress header, so its control pauses
                    // everything; any other type resumes everything and starts the service.
                    if (0 == o.type) {
                        mPresenter.pauseAll();
                        mPresenter.getData();
                    }
                    else{
                        mPresenter.downloadAll();
                        mPresenter.getData();
                        Intent intent = new Intent(AlbumDownloadActivity.this, DownloadService.class);
                        startService(intent);
                    }
                }
            }
        });

    }

    @Override
    protected void otherViewClick(View view) {}

    @Override
    protected AlbumDownloadPresenter loadPresenter() {
        return new AlbumDownloadPresenter();
    }

    @Override
    public void onGetDataSuccess(List<AlbumDayObject> objects) {
        // Refills the list in place instead of replacing it, because the adapter and the span
        // lookup hold this instance. It then ends the refresh state started by onRefresh.
        dayObjects.clear();
        dayObjects.addAll(objects);
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetDataFail() {}

    @Override
    public void onStart(){
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Drops any reload message still queued, so none runs after the screen is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEventBus(MyEvent event) {
        // Only events of type 37 cause a reload, and the reload is posted to refreshHandler rather
        // than run here.
        if(37 == event.enventType) {
            refreshHandler.sendEmptyMessage(0);
        }
    }

}
