/*
 * Shows a student's growth records page by page in a pull-to-refresh list, with video playback and
 * expandable entries. pageIndex is the shared state: refresh resets it to 1, load-more increments
 * it before the presenter call, and the result callbacks read it to decide between replacing and
 * appending. Load-more starts off and is turned on only when a response says another page exists.
 */
package com.rallato.hibaby.ui.growth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.dynamic.PlaybackActivity;
import com.rallato.hibaby.ui.growth.item.GrowthRecordItem;
import com.rallato.hibaby.ui.growth.object.GrowthRecordObject;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_recycler_list)
public class GrowthRecordListActivity extends MVPBaseActivity<GrowthRecordListPresenter> implements GrowthRecordListContact.View {
    private String studentId;
    /**
     * The 1-based page of the latest request. For example, after pages 1 and 2 have loaded,
     * load-more asks for 3, and if that fails the index drops back to 2.
     */
    private int pageIndex = 1;

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private SimpleAdapter adapter;
    private ArrayList<GrowthRecordObject> records;

    /**
     * Created on first use in getImagePicker and given a Glide loader; getInstance returns the
     * library's shared picker.
     */
    ImagePicker imagePicker = null;

    @Override
    protected void initData() {
        studentId = getIntent().getStringExtra("id");
        toolbar.setMainTitle(getResources().getString(R.string.growth_record_title));
        bindTitle(toolbar);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);

        records = new ArrayList<>();
        adapter = new SimpleAdapter<>(records, GrowthRecordItem.class);
        recyclerView.setAdapter(adapter);

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        // The first page is requested right away, before any gesture.
        mPresenter.getData(studentId, pageIndex);
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so its success clears the old records.
                pageIndex = 1;
                mPresenter.getData(studentId, pageIndex);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                mPresenter.getData(studentId, pageIndex);
            }
        });
        adapter.setExcessiveData(new GrowthRecordItem.OnExcessiveListener() {
            @Override
            public void onVideoClick(GrowthRecordObject data, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", data.videoUrl);
                launchActivity(PlaybackActivity.class, false, bundle);
            }

            @Override
            public void onExpandStateChanged(boolean collapsed, View view, int position) {
                // Remembers each record's expanded state, so that rebinding a row can restore it.
                records.get(position).isCollapsed = collapsed;
            }

            @Override
            public ImagePicker getImagePicker() {
                if (imagePicker == null) {
                    imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                }
                return imagePicker;
            }

            @Override
            public int getWidth() {
                // The measured width is 0 until the list has been laid out.
                return recyclerView.getMeasuredWidth();
            }
        });
    }

    @Override
    protected GrowthRecordListPresenter loadPresenter() {
        return new GrowthRecordListPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public void onGetDataSuccess(List<GrowthRecordObject> data, boolean hasNextPage) {
        // Page 1 replaces the records, and later pages append. For example, a page of 10 after 10
        // loaded records gives 20.
        if (1 == pageIndex) records.clear();
        if (data != null) records.addAll(data);
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Load-more is enabled only while hasNextPage is true, so the last page stops further
        // requests.
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail() {
        // Failure keeps the current records, steps back a failed later page and stops the indicators.
        if (pageIndex > 1) pageIndex--;
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
