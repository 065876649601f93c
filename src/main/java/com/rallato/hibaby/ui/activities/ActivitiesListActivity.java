/*
 * Shows a list of activity records with pull-to-refresh, a filter popup offering a list option and
 * a history option, and a toolbar add button. initData creates the activities list, hands it to
 * the adapter and asks the presenter for page 1. The presenter answers through onGetDataSuccess or
 * onGetDataFail, and those either replace the rows or append to them depending on pageIndex.
 * pageIndex is the shared state: pull-to-refresh, picking a filter option and returning with
 * RESULT_OK from the add or detail screen reset it to 1, load-more increments it, and a failed
 * later page steps it back.
 */
package com.rallato.hibaby.ui.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.activities.item.ActivityItem;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

// 活动列表
@Layout(R.layout.activity_activities_list)
public class ActivitiesListActivity extends MVPBaseActivity<ActivitiesListPresenter> implements ActivitiesListContact.View {

    @BindView(R.id.simple_toolbar) SimpleToolbar toolbar;
    @BindView(R.id.recyclerView) XRecyclerView recyclerView;
    @BindView(R.id.tvFilter) TextView tvFilter;

    /**
     * Page number of the request in flight or last loaded; while it is 1, a successful response
     * clears the list before adding rows.
     */
    private int pageIndex = 1;

    private SimpleAdapter adapter;
    private ArrayList<ActivitiesObject> activities;

    /**
     * Built lazily on the first tap of tvFilter; the option views and tick icons below are looked
     * up at that moment, so the tvList/tvHistory branches of otherViewClick only work once the
     * popup has been shown.
     */
    private PopupWindow filterPopup = null;
    TextView listOption, historyOption;
    ImageView listSelectedIcon, historySelectedIcon;

    /**
     * Both request codes lead to a reload of page 1 in onActivityResult when the launched screen
     * returns RESULT_OK.
     */
    public static final int REQUEST_ADD = 1;
    public static final int REQUEST_DETAIL_NOTICE = 2;


    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.activities_menu_list));
        tvFilter.setText(R.string.activities_menu_list);
        // Only users with this permission see the add icon; the right-title click listener in
        // initEvent is registered regardless.
        if(UserManager.getInstance().hasPermission("info_event_add")) {
            toolbar.setRightTitleDrawable(R.drawable.nav_add);
        }
        bindTitle(toolbar);

        // 初始化列表
        LinearLayoutManager layoutManger = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManger);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 16));
        // Load-more stays off until the first successful response reports whether a next page
        // exists.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        activities = new ArrayList<>();
        // The adapter is given the same list object that onGetDataSuccess and the item click later
        // edit in place before calling notifyDataSetChanged.
        adapter = new SimpleAdapter<>(activities, ActivityItem.class);
        recyclerView.setAdapter(adapter);
        // 空布局
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        mPresenter.getData(pageIndex);
    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivityForResult(AddActivitiesActivity.class, null, REQUEST_ADD);
            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's id goes to the detail screen under the key "id".
                ActivitiesObject item = activities.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                launchActivityForResult(ActivitiesDetailActivity.class, bundle, REQUEST_DETAIL_NOTICE);

                // 如果第一次点击，设置已读状态
                if (!item.read){
                    item.read = true;
                    activities.set(position, item);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success replace the rows rather than append them.
                pageIndex = 1;
                mPresenter.getData(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // If this page fails, onGetDataFail decrements the number again so the same page
                // is requested next time.
                pageIndex++;
                mPresenter.getData(pageIndex);
            }
        });
        // Routes taps on tvFilter to otherViewClick.
        setOnCustomClickListener(tvFilter);

    }

    @Override
    protected ActivitiesListPresenter loadPresenter() {
        return new ActivitiesListPresenter();
    }

    @Override
    protected void otherViewClick(View view) {
        if (view.getId() == tvFilter.getId()) {
            showFilterPopup();
        } else if (view.getId() == R.id.tvList) {
            tvFilter.setText(listOption.getText().toString());
            listSelectedIcon.setVisibility(View.VISIBLE);
            historySelectedIcon.setVisibility(View.GONE);
            toolbar.setRightTitleVisible(true);
            filterPopup.dismiss();

            pageIndex = 1;
            ProgressDialogUtils.show(mContext, R.string.listview_loading);
            mPresenter.getData(pageIndex);
        } else if (view.getId() == R.id.tvHistory) {
            tvFilter.setText(historyOption.getText().toString());
            listSelectedIcon.setVisibility(View.GONE);
            historySelectedIcon.setVisibility(View.VISIBLE);
            toolbar.setRightTitleVisible(false);
            filterPopup.dismiss();

            pageIndex = 1;
            ProgressDialogUtils.show(mContext, R.string.listview_loading);
            mPresenter.getData(pageIndex);
        }
    }

    @Override
    public void onGetDataSuccess(ArrayList<ActivitiesObject> data, boolean hasNext) {
        // For example, with pageIndex 1 the old rows are dropped and the new ones added; with
        // pageIndex 3 the new rows are appended after the existing ones.
        if(1 == pageIndex) {
            activities.clear();
        }
        // A null list adds nothing, so page 1 ends up empty and later pages leave the rows
        // unchanged.
        if(null != data) {
            activities.addAll(data);
        }
        adapter.notifyDataSetChanged();
        // Both completion calls are made because the response may answer either a refresh or a
        // load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // hasNext decides whether scrolling to the end can request another page.
        recyclerView.setLoadingMoreEnabled(hasNext);
    }

    @Override
    public void onGetDataFail() {
        // For example, a load-more that moved the page from 2 to 3 and failed brings it back to 2;
        // page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void showFilterPopup() {
        // Marks the filter label selected while the popup is open; the dismiss listener clears it
        // again.
        tvFilter.setSelected(true);
        if (filterPopup == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_activities, null, false);
            // Tapping the view_none area closes the popup.
            View empty = view.findViewById(R.id.view_none);
            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterPopup.dismiss();
                }
            });

            listOption = (TextView) view.findViewById(R.id.tvList);
            historyOption = (TextView) view.findViewById(R.id.tvHistory);
            listSelectedIcon = (ImageView) view.findViewById(R.id.ivListSelected);
            historySelectedIcon = (ImageView) view.findViewById(R.id.ivHistorySelected);
            setOnCustomClickListener(listOption);
            setOnCustomClickListener(historyOption);

            // The popup height is taken from the list's measured height when the popup is first
            // built and is not recalculated on later shows.
            filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, recyclerView.getMeasuredHeight());
            // Supplies a background together with outside-touchable so a touch outside the popup
            // can close it.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);
            filterPopup.setTouchable(true);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterPopup.dismiss();
                    // Clears the selected state set when the popup was opened.
                    tvFilter.setSelected(false);
                }
            });
        }
        // Anchored directly under the filter label with a 1-pixel vertical offset.
        filterPopup.showAsDropDown(tvFilter, 0, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 without showing the progress dialog.
        if((requestCode == REQUEST_ADD || requestCode == REQUEST_DETAIL_NOTICE) && resultCode == RESULT_OK) {
            pageIndex = 1;
            mPresenter.getData(pageIndex);
        }
    }
}
