/*
 * Shows an album's pictures in a four-column grid grouped under date headers, with paging,
 * refresh, multi-select and full-screen preview. initData sets up the grid and asks
 * AlbumPicturePresenter for page 1. The presenter answers through onGetDataSuccess or
 * onGetDataFail, which rebuild the flat items list that the adapter, the span lookup and the click
 * handler all index into. Each server entry carries a comma-separated URL list for one day and
 * becomes one header plus one child per URL. The OnAlbumSelectListener must be set before data
 * arrives, since page 1 reports the selection count to it.
 */
package com.rallato.hibaby.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.ui.album.adapter.AlbumAdapter;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.layout_recycler_list)
public class AlbumPictureFragment extends MVPBaseFragment<AlbumPicturePresenter> implements AlbumPictureContact.View {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private AlbumAdapter adapter;
    private ArrayList<AlbumDayObject> items;
    /**
     * Next page to request: reset to 1 by refreshes, raised by load-more and lowered again when a
     * later page fails.
     */
    private int page = 1;
    private String albumId = "";
    /**
     * Number of entries marked selected in this fragment; cleared whenever page 1 arrives.
     */
    private int selectedCount = 0;
    private AlbumListActivity.OnAlbumSelectListener listener;

    /**
     * Obtained on the first preview tap, when its image loader is also set once.
     */
    ImagePicker imagePicker = null;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle.containsKey("id")) {
            albumId = bundle.getString("id");
        }

        // Headers with childIndex -1 and the list's own wrapper rows take all 4 columns; each
        // picture takes one cell.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) { //这里是通过判断viewtype类型，然后通过切割，避免分类的存在，body和footer
                XRecyclerView.WrapAdapter wrapAdapter = recyclerView.getWrapAdapter();

                if (wrapAdapter != null) {
                    if (wrapAdapter.isHeader(position) || wrapAdapter.isFooter(position) || wrapAdapter.isRefreshHeader(position) || wrapAdapter.isEmptyView(position)) {
                        return manager.getSpanCount();
                    }

                    // With the wrapper present, its header rows plus one more row come before
                    // items, so both are subtracted; with no headers, position 3 reads items[2].
                    int childIndex = items.get(position - wrapAdapter.getHeadersCount() - 1).childIndex;
                    if (childIndex == -1)
                        return manager.getSpanCount();
                    return 1;
                } else {
                    // Without the wrapper, positions map straight onto items.
                    if (items.get(position).childIndex == -1)
                        return manager.getSpanCount();
                    return 1;
                }
            }
        });

        // Load-more stays off until the first response says whether a next page exists.
        recyclerView.setLoadingMoreEnabled(false);
        items = new ArrayList<>();
        adapter = new AlbumAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setCustomLayoutManager(manager);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.addItemDecoration(new AlbumGridSpaceItemDecoration(mContext, 4, 5, 16, 0, 0, adapter));

        // Page 1 is requested as soon as the grid is ready; the reply arrives through
        // onGetDataSuccess or onGetDataFail.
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
     * Same reset as pull-to-refresh, for reloads started outside the list such as onEventBus
     * below.
     */
    public void onRefresh() {
        page = 1;
        mPresenter.getData(page, albumId);
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Returns null rather than an empty list when nothing is selected. The returned entries are
     * the list's own objects, tagged with type 1 in place, not copies.
     */
    public List<AlbumDayObject> getSelectedList() {
        if (0 == selectedCount)
            return null;
        List<AlbumDayObject> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                items.get(i).type = 1;
                list.add(items.get(i));
            }
        }
        return list;
    }

    @Override
    protected void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getData(page, albumId);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; onGetDataFail lowers it again if the request
                // fails, so the same page is asked for next time.
                page++;
                mPresenter.getData(page, albumId);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<AlbumDayObject>() {
            @Override
            public void onItemClick(AlbumDayObject item, View view, final int position) {

                // In edit mode a tap toggles selection instead of opening the preview.
                if (null != listener && listener.isEdit()) {
                    // Once the listener's combined total reaches 50, unselected entries can no
                    // longer be picked, but selected ones can still be cleared.
                    if (listener.getSelectedTotal() >= 50) {
                        if (!item.isSelected)
                            return;
                    }
                    item.isSelected = !item.isSelected;
                    items.set(position, item);
                    // The count follows the toggle, +1 on select and -1 on clear, and the listener
                    // is sent the new local count.
                    selectedCount = item.isSelected ? selectedCount + 1 : selectedCount - 1;
                    listener.onSelectedNumber(selectedCount);
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    if (imagePicker == null) {
                        imagePicker = ImagePicker.getInstance();
                        imagePicker.setImageLoader(new GlideImageLoader());    //设置图片加载器
                    }
                    ArrayList<ImageItem> images = new ArrayList<>();
                    // Collects every picture of the tapped picture's day: position minus
                    // childIndex is the day's first child, and childCount children follow. Tapping
                    // childIndex 2 of a 3-picture day at position 7 collects positions 5, 6 and 7.
                    for (int index = position - item.childIndex; index < position - item.childIndex + item.childCount; index++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = items.get(index).picUrl;
                        images.add(imageItem);
                    }
                    Bundle bundle = new Bundle();
                    // childIndex is also the offset within that day's images, so the preview opens
                    // on the tapped picture.
                    bundle.putSerializable("selected_image_position", item.childIndex);
                    bundle.putBoolean("extra_from_items", true);
                    bundle.putSerializable("extra_image_items", images);
                    bundle.putSerializable("extra_image_status", false);
                    bundle.putString("id", albumId);
                    bundle.putString("date", item.picDate);

                    Intent intent = new Intent(mContext, AlbumImagePreviewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected AlbumPicturePresenter loadPresenter() {
        return new AlbumPicturePresenter();
    }

    @Override
    public void onGetDataSuccess(ArrayList<AlbumDayObject> list, boolean hasNextPage) {
        // Page 1 replaces the list and clears the selection, so the listener is told the count is
        // back to 0.
        if (1 == page) {
            items.clear();

            selectedCount = 0;
            listener.onSelectedNumber(selectedCount);
        }
        if (null != list) {
            for (AlbumDayObject item : list) {
                // Entries with an empty URL string add neither a header nor children.
                if (!TextUtils.isEmpty(item.picUrl)) {
                    // "a,b,c" becomes a header with childIndex -1 and childCount 3, followed by
                    // three children with childIndex 0, 1 and 2, each with childCount 3.
                    List<String> urlList = Arrays.asList(item.picUrl.split(","));
                    AlbumDayObject day = new AlbumDayObject();
                    day.picDate = item.picDate;
                    day.childIndex = -1;
                    day.childCount = urlList.size();
                    items.add(day);

                    for (int index = 0; index < urlList.size(); index++) {
                        String url = urlList.get(index);
                        AlbumDayObject child = new AlbumDayObject();
                        child.picDate = day.picDate;
                        child.picUrl = url;
                        child.childIndex = index;
                        child.childCount = day.childCount;
                        items.add(child);
                    }
                }
            }
        }

        // Both the refresh and load-more spinners are stopped, whichever started the request, and
        // hasNextPage decides whether load-more stays available.
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLoadingMoreEnabled(hasNextPage);
    }

    @Override
    public void onGetDataFail() {
        // A failed later page lowers page so the next load-more asks for it again; page 1 stays at
        // 1.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Subscribe
    public void onEventBus(MyEvent event) {
        // Only event type 35 reloads page 1; other types are ignored.
        if (35 == event.enventType) {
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
