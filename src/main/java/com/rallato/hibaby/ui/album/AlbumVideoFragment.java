/*
 * Shows an album's videos in a four-column grid grouped under date headers, with paging, refresh,
 * multi-select and playback. Unlike the picture list, the server returns one entry per video.
 * onGetDataSuccess therefore groups consecutive entries that share a picDate under a header it
 * inserts, and dayStart and lastDate carry the open group across pages. The flat items list it
 * builds is what the adapter, the span lookup and the click handler index into. The
 * OnAlbumSelectListener must be set before data arrives, since page 1 reports the selection count
 * to it.
 */
package com.rallato.hibaby.ui.album;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.ui.album.adapter.AlbumAdapter;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;
import com.rallato.hibaby.ui.dynamic.PlaybackActivity;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.layout_recycler_list)
public class AlbumVideoFragment extends MVPBaseFragment<AlbumVideoPresenter> implements AlbumVideoContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private AlbumAdapter adapter;
    private ArrayList<AlbumDayObject> items;
    private int page = 1;
    private String albumId = "";
    private int selectedCount = 0;
    private AlbumListActivity.OnAlbumSelectListener listener;

    /**
     * Index in items of the header for the day being filled; each renumbering pass starts here.
     */
    private int dayStart = 0;
    /**
     * picDate of that header; an entry with a different date starts a new header. Both fields
     * survive load-more, so a day split across pages keeps one header, and both are reset by the
     * refresh paths.
     */
    private String lastDate = "";

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle.containsKey("id")) {
            albumId = bundle.getString("id");
        }

        // Headers with childIndex -1 and the list's wrapper rows span all 4 columns; each video
        // takes one cell.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) { //这里是通过判断viewtype类型，然后通过切割，避免分类的存在，body和footer
                XRecyclerView.WrapAdapter wrapAdapter = recyclerView.getWrapAdapter();

                if (wrapAdapter != null) {
                    if (wrapAdapter.isHeader(position) || wrapAdapter.isFooter(position) || wrapAdapter.isRefreshHeader(position) || wrapAdapter.isEmptyView(position)) {
                        return manager.getSpanCount();
                    }
                    // Positions are offset by the wrapper's header rows plus one more row, so both
                    // are subtracted before reading items.
                    int childIndex = items.get(position - wrapAdapter.getHeadersCount() - 1).childIndex;
                    if (childIndex == -1)
                        return manager.getSpanCount();
                    return 1;
                } else {
                    if (items.get(position).childIndex == -1)
                        return manager.getSpanCount();
                    return 1;
                }
            }
        });

        // Load-more stays off until the first response reports hasNextPage.
        recyclerView.setLoadingMoreEnabled(false);
        items = new ArrayList<>();
        adapter = new AlbumAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setCustomLayoutManager(manager);
        View header = View.inflate(mContext, R.layout.layout_empty, null);

        recyclerView.setEmptyView(header);
        recyclerView.addItemDecoration(new AlbumGridSpaceItemDecoration(mContext, 4, 5, 16, 0, 0, adapter));

        mPresenter.getData(page, albumId);
    }

    public void setOnAlbumSelectListener(AlbumListActivity.OnAlbumSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when called before initData has created the adapter.
     */
    public void setEdit(boolean isEdit) {
        if (null != adapter) {
            adapter.setEdit(isEdit);
        }

    }

    /**
     * Resets the grouping state as well, so the first entry of page 1 always opens a new header.
     */
    public void onRefresh() {
        dayStart = 0;
        lastDate = "";
        page = 1;
        mPresenter.getData(page, albumId);
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Returns null when nothing is selected. Otherwise it returns new objects tagged type 2 that
     * carry only picDate, picUrl and videoUrl, so the list's own entries are left untouched.
     */
    public List<AlbumDayObject> getSelectedList() {
        if (0 == selectedCount)
            return null;
        List<AlbumDayObject> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                AlbumDayObject item = new AlbumDayObject();
                item.type = 2;
                item.picDate = items.get(i).picDate;
                item.picUrl = items.get(i).picUrl;
                item.videoUrl = items.get(i).videoUrl;
                list.add(item);
            }
        }
        return list;
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                dayStart = 0;
                lastDate = "";

                page = 1;
                mPresenter.getData(page, albumId);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; onGetDataFail lowers it again if the request
                // fails.
                page++;
                mPresenter.getData(page, albumId);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<AlbumDayObject>() {
            @Override
            public void onItemClick(AlbumDayObject item, View view, final int position) {
                if (null != listener && listener.isEdit()) {
                    // Once the listener's combined total reaches 50, only deselection is allowed.
                    if (listener.getSelectedTotal() >= 50) {
                        if (!item.isSelected)
                            return;
                    }

                    item.isSelected = !item.isSelected;
                    items.set(position, item);
                    // +1 on select and -1 on clear; the listener is sent the new local count.
                    selectedCount = item.isSelected ? selectedCount + 1 : selectedCount - 1;
                    listener.onSelectedNumber(selectedCount);
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    // Outside edit mode, a tap opens PlaybackActivity for this video, passing the
                    // album id and date with it.
                    bundle.putString("url", item.videoUrl);
                    bundle.putString("id", albumId);
                    bundle.putString("date", item.picDate);
                    bundle.putBoolean("isDelete", true);
                    launchActivity(PlaybackActivity.class, false, bundle);
                }
            }
        });
    }

    @Override
    protected AlbumVideoPresenter loadPresenter() {
        return new AlbumVideoPresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<AlbumDayObject> list, boolean hasNextPage) {
        // Page 1 clears the list and selection; dayStart and lastDate are left as the refresh
        // paths set them.
        if (1 == page) {
            items.clear();

            selectedCount = 0;
            listener.onSelectedNumber(selectedCount);
        }
        if (null != list) {

            // For dates A, A, B this builds header A, two videos with offsets 0 and 1 and
            // childCount 2, then header B and one video with offset 0 and childCount 1.
            for (int index = 0, count = list.size(); index < count; index++) {
                AlbumDayObject item = list.get(index);
                // A date change closes the previous group before the new header is added.
                if (!item.picDate.equals(lastDate)) {
                    if (items.size() > dayStart) {
                        int tempIndex = -1;
                        // tempIndex starts at -1, so stepping past the header, whose -1 is left
                        // alone, brings it to 0. Each video still marked 0 then gets its offset
                        // within the day, and every row of the group gets the group size as
                        // childCount.
                        for (int playIndex = dayStart; playIndex < items.size(); playIndex++) {
                            if (0 == items.get(playIndex).childIndex) {
                                items.get(playIndex).childIndex = tempIndex;
                            }
                            // A header at 4 with videos at 5, 6 and 7 gives childCount 8 - 4 - 1 =
                            // 3 and offsets 0, 1 and 2.
                            items.get(playIndex).childCount = items.size() - dayStart - 1;

                            tempIndex++;
                        }
                    }

                    AlbumDayObject day = new AlbumDayObject();
                    day.picDate = item.picDate;
                    day.childIndex = -1;
                    dayStart = items.size();
                    lastDate = item.picDate;
                    items.add(day);
                }

                // New videos are marked 0 so that the next renumbering pass gives them their real
                // offset.
                item.childIndex = 0;
                items.add(item);

                // The page's last entry also closes the open group, so it is numbered even if the
                // next page continues the same day. Repeating the pass later gives the same
                // numbers for videos already counted.
                if (index == count - 1) {
                    if (items.size() > dayStart) {
                        int tempIndex = -1;
                        for (int playIndex = dayStart; playIndex < items.size(); playIndex++) {
                            if (0 == items.get(playIndex).childIndex) {
                                items.get(playIndex).childIndex = tempIndex;
                            }
                            items.get(playIndex).childCount = items.size() - dayStart - 1;

                            tempIndex++;
                        }
                    }
                }
            }
        }

        // Both spinners are stopped, and hasNextPage decides whether load-more stays available.
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail() {
        // A failed later page lowers page so the next load-more asks for it again.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Subscribe
    public void onEventBus(MyEvent event) {
        // Only event type 36 reloads page 1; other types are ignored.
        if (36 == event.enventType) {
            onRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onDestroy; while registered, onEventBus receives posted
        // MyEvent objects.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
