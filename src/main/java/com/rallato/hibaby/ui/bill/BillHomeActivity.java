/*
 * Shows a bill book's totals and a grouped, expandable list of months below a summary header, and
 * lets the user step through date ranges, filter, add or edit bills. initData picks a mode from
 * the "source" intent extra. Home mode builds a current-year request for the user's current book,
 * or first sends the user to choose a book when none is set. Student and type modes take a filter
 * request from the intent and narrow it to one student or one bill type. Reloads go through the
 * shared request field to the presenter's getData, and onGetDataSuccess then refreshes the header,
 * the paging tips and the tree list. Child-screen results and event-bus events feed back into the
 * same loading path.
 */
package com.rallato.hibaby.ui.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.DropDownOptionAdapter;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.RefreshDateUtil;
import com.rallato.hibaby.common.widget.BillHeaderView;
import com.rallato.hibaby.common.widget.CustomDividerItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.dialog.wheelview.bean.SingleObject;
import com.rallato.hibaby.common.widget.pinnedheader.PinnedHeaderItemDecoration;
import com.rallato.hibaby.common.widget.refreshlayout.SwipeRefreshLayout;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnLoadMoreListener;
import com.rallato.hibaby.common.widget.refreshlayout.base.OnRefreshListener;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicLoadMoreFooterView;
import com.rallato.hibaby.common.widget.refreshlayout.view.ClassicRefreshHeaderView;
import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.TreeRecyclerType;
import com.rallato.hibaby.common.widget.treerecycleview.base.BaseRecyclerAdapter;
import com.rallato.hibaby.common.widget.treerecycleview.base.ViewHolder;
import com.rallato.hibaby.common.widget.treerecycleview.factory.ItemHelperFactory;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItem;
import com.rallato.hibaby.common.widget.treerecycleview.item.TreeItemGroup;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillDetailSimpleObject;
import com.rallato.hibaby.ui.bill.object.BillDetailStudentObject;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByMonthObject;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BookObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_bill_home)
public class BillHomeActivity extends MVPBaseActivity<BillHomePresenter> implements BillHomeContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Its tip text is set in onGetDataSuccess from the current range, and it names the range a
     * pull-down loads next.
     */
    @BindView(R.id.swipe_refresh_header)
    ClassicRefreshHeaderView layoutRefreshHeader;
    /**
     * Its tip names the range that load-more fetches, and it is kept in step with the header tip.
     */
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView layoutRefreshFooter;

    @BindView(R.id.swipe_target)
    XRecyclerView mRecyclerView;  //总账单列表

    /**
     * Hidden in student and type modes, so bills can be added only from the home mode.
     */
    @BindView(R.id.layoutAddBill)
    ViewGroup layoutAddBill;

    /**
     * Built on the first menu tap and reused for later taps.
     */
    private PopupWindow optionsPopup;
    /**
     * Caches the first option list from the presenter, so later taps of the toolbar's right title
     * skip the presenter call.
     */
    private ArrayList<SingleObject> moreOptions;
    private DropDownOptionAdapter optionAdapter;

    /**
     * Added to the list as a header row. It shows total, in and out counts and holds the filter
     * entry point.
     */
    private BillHeaderView headerView;
    private BillStatisticsByMonthObject monthStatistics;
    /**
     * The single request shared by all loads. Refresh, load-more and filter replace its dates or
     * the whole object, and the next getData uses the result. In home mode it stays null until a
     * book is chosen and loadYearStatistics builds it.
     */
    private BillCountRequest request;

    /**
     * Request codes for launchActivityForResult, dispatched in onActivityResult. REQUEST_ADD
     * serves both the empty-book BookListActivity launch and the add-bill screen.
     */
    public final static int REQUEST_ADD = 1;
    public final static int REQUEST_FILTER = 2;
    public final static int REQUEST_EDIT = 3;
    public final static int REQUEST_CHANGE = 4;

    /**
     * Values of the "source" intent extra read in initData. Anything missing defaults to
     * SOURCE_HOME.
     */
    public final static int SOURCE_HOME = 0;  //来源首页
    public final static int SOURCE_TYPE = 1;   //来源类型点击
    public final static int SOURCE_STUDENT = 2;  //来源宝宝详情
    public final static int SOURCE_STUDENT_STATISTICS = 3;  //来源宝宝详情上的明细

    /**
     * Month groups come from ItemHelperFactory in onGetDataSuccess, and this adapter renders them
     * with their bill rows beneath.
     */
    TreeRecyclerAdapter treeAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
    List<TreeItem> treeItems;

    private int source = SOURCE_HOME;

    /**
     * Set by onGetDetailSuccess. onResume reads its bookType to decide whether to re-fetch the
     * detail.
     */
    private BookObject bookObject;

    /**
     * Sets up the list first, because each mode branch below may start a load whose result goes
     * into treeAdapter and headerView.
     */
    @Override
    protected void initData() {
        bindTitle(toolbar);
        source = getIntent().getIntExtra("source", SOURCE_HOME);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PinnedHeaderItemDecoration mIntercalatedDecoration = new PinnedHeaderItemDecoration();
        mRecyclerView.addItemDecoration(mIntercalatedDecoration);
        mRecyclerView.setAdapter(treeAdapter);
        // XRecyclerView's own load-more stays off because paging is handled by the
        // SwipeRefreshLayout load-more listener set in initEvent.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);

        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        ((ImageView) emptyView.findViewById(R.id.iv_error)).setImageResource(R.drawable.ic_bill_empty);
        // Shown with the bill-empty image when the adapter has no items, for example after
        // onGetDataSuccess cleans the item manager.
        mRecyclerView.setEmptyView(emptyView);

        headerView = new BillHeaderView(mContext);
        mRecyclerView.addHeaderView(headerView);

        // Tells the tree adapter that two header rows sit before its items in the list.
        // headerView, added just above, is one of them.
        treeAdapter.setHeaderCount(2);

        // With no current book id, the user must choose one first. BookListActivity opens with
        // isEmpty true, and its return under REQUEST_ADD either finishes this screen or calls
        // loadYearStatistics.
        if (source == SOURCE_HOME) {
            if (TextUtils.isEmpty(UserManager.getInstance().getBookId())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEmpty", true);
                launchActivityForResult(BookListActivity.class, bundle, REQUEST_ADD);
            } else {
                toolbar.setMainTitle(UserManager.getInstance().getBookName());
                loadYearStatistics();
            }

        } else if (source == SOURCE_STUDENT) {
            layoutAddBill.setVisibility(View.GONE);

            BillDetailStudentObject billDetailStudentObject = (BillDetailStudentObject) getIntent().getSerializableExtra("object");
            toolbar.setMainTitle(String.format("%s %s", billDetailStudentObject.studentLastName, billDetailStudentObject.studentName));
            request = (BillCountRequest) getIntent().getSerializableExtra("filter");
            request.includeStudent = 4;
            request.studentIds = billDetailStudentObject.studentId;
            request.source = source;
            mPresenter.getData(request);
        } else if (source == SOURCE_TYPE) {
            layoutAddBill.setVisibility(View.GONE);
            BillTypeObject billDetailTypeObject = (BillTypeObject) getIntent().getSerializableExtra("object");
            toolbar.setMainTitle(billDetailTypeObject.billTypeName);
            request = (BillCountRequest) getIntent().getSerializableExtra("filter");
            request.billBookTypeIds = String.valueOf(billDetailTypeObject.id);
            request.source = source;
            mPresenter.getData(request);
        }

    }

    @Override
    protected BillHomePresenter loadPresenter() {
        return new BillHomePresenter();
    }

    /**
     * Runs after initData, so headerView and request may already exist when these listeners are
     * attached.
     */
    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap asks the presenter, which builds the list and calls
                // onGetMoreOptionsSuccess directly. Later taps reopen the popup from the cached
                // list.
                if (moreOptions == null) {
                    mPresenter.getMoreOptions();
                } else {
                    onGetMoreOptionsSuccess(moreOptions);
                }
            }
        });

        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Steps the request to the range the header tip announced. Because begin and end
                // are written back into the shared request, repeated pulls keep stepping from the
                // last loaded range.
                String[] strings = RefreshDateUtil.getHeaderDate(request.begin, request.end, request.timeType);
                request.begin = strings[0];
                request.end = strings[1];
                mPresenter.getData(request);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same stepping as onRefresh but in the footer's direction, matching the footer
                // tip set in onGetDataSuccess.
                String[] strings = RefreshDateUtil.getFooterDate(request.begin, request.end, request.timeType);
                request.begin = strings[0];
                request.end = strings[1];
                mPresenter.getData(request);

            }
        });

        headerView.setOnHeaderClickListener(new BillHeaderView.OnHeaderClickListener() {
            @Override
            public void onFilterClick() {
                // Hands the current request to the filter screen. An OK result replaces the
                // request wholesale in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putSerializable("object", request);
                launchActivityForResult(BillFilterActivity.class, bundle, REQUEST_FILTER);
            }
        });

        treeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ViewHolder viewHolder, int i) {
                // Looks up the row at position i in the tree's item manager. Only bill rows, whose
                // data is a BillDetailSimpleObject, open the edit screen; month group rows do
                // nothing here.
                TreeItem treeItem = treeAdapter.getItemManager().getItem(i);
                if (treeItem.getData() instanceof BillDetailSimpleObject) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", ((BillDetailSimpleObject) treeItem.getData()).billId);
                    launchActivityForResult(BillEditActivity.class, bundle, REQUEST_EDIT);
                }
            }
        });
    }

    /**
     * Bound to layoutAddBill. Taps that DoubleClickManager judges too fast are dropped, so the add
     * screen is not opened twice.
     */
    @OnClick({R.id.layoutAddBill})
    public void OnClick(View view) {
        if (DoubleClickManager.getInstance().isFastClick(view)) {
            FLog.e("====", "isFastClick");
            return;
        }
        switch (view.getId()) {
            case R.id.layoutAddBill:  //跳转到添加账单页面
                launchActivityForResult(BillAddActivity.class, null, REQUEST_ADD);
                break;
        }
    }

    /**
     * Starts a fresh request for the current book that covers the first to the last day of the
     * current year, which drops any filter in effect. It also fetches the book detail, whose
     * result updates the title. It is called from initData, from the REQUEST_ADD result and on
     * event type 24.
     */
    private void loadYearStatistics() {
        toolbar.setMainTitle(UserManager.getInstance().getBookName());
        // Shows the drawable on the toolbar's right title, which initEvent wires to the
        // more-options popup.
        toolbar.setRightTitleDrawable(R.drawable.more);
        request = new BillCountRequest();
        request.bookId = UserManager.getInstance().getBookId();
        request.begin = RefreshDateUtil.getFistDayOfCurrentYear(new CustomDate().toString()).toString();
        request.end = RefreshDateUtil.getLastDayOfCurrentYear(new CustomDate().toString()).toString();
        mPresenter.getData(request);

        mPresenter.getDetail();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Each branch either finishes, when the current book id has become empty, or reloads through
     * the presenter with the shared request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled whatever the result code is, so cancelling the add or book-choice screen still
        // reloads the current year or closes this screen.
        if (REQUEST_ADD == requestCode) {  //添加账单完成后刷新数据
            if (TextUtils.isEmpty(UserManager.getInstance().getBookId())) {
                finish();
            } else {
                loadYearStatistics();
            }
        } else if (REQUEST_FILTER == requestCode && Activity.RESULT_OK == resultCode) {  //筛选账单后刷新数据
            request = (BillCountRequest) data.getSerializableExtra("object");
            // A filter without both begin and end has no range to step from, so pull-down and
            // load-more are turned off until a filter with a full range comes back.
            if (TextUtils.isEmpty(request.begin) || TextUtils.isEmpty(request.end)) {
                mSwipeRefreshLayout.setLoadMoreEnabled(false);
                mSwipeRefreshLayout.setRefreshEnabled(false);
                mRecyclerView.setPullRefreshEnabled(false);
            } else {
                mRecyclerView.setPullRefreshEnabled(true);
                mSwipeRefreshLayout.setLoadMoreEnabled(true);
                mSwipeRefreshLayout.setRefreshEnabled(true);
            }
            mPresenter.getData(request);
        } else if (REQUEST_EDIT == requestCode && Activity.RESULT_OK == resultCode) {
            // After an edit the same request is reloaded, so the current filter and range stay in
            // place.
            mPresenter.getData(request);
        } else if (REQUEST_CHANGE == requestCode) {
            if (TextUtils.isEmpty(UserManager.getInstance().getBookId())) {
                finish();
            }
        }
    }

    /**
     * Builds the popup only on the first call; later calls reshow the same window and adapter.
     */
    @Override
    public void onGetMoreOptionsSuccess(List<SingleObject> options) {
        if (moreOptions == null) {
            moreOptions = new ArrayList<>();
            moreOptions.addAll(options);
        }

        if (optionsPopup == null) {
            optionsPopup = new PopupWindow(mContext);
            optionsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            optionsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            optionsPopup.setFocusable(true);
            optionsPopup.setOutsideTouchable(true);
            RecyclerView view = new RecyclerView(mContext);
            optionsPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_window));
            view.setLayoutManager(new LinearLayoutManager(this));
            // 1: vertical divider orientation
            CustomDividerItemDecoration itemDecoration = new CustomDividerItemDecoration(mContext, 1);
            itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_custom_diveder));
            view.addItemDecoration(itemDecoration);
            optionAdapter = new DropDownOptionAdapter(moreOptions);
            view.setAdapter(optionAdapter);
            optionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, View view, int position) {
                    handleMoreOptionClick((SingleObject) item, view, position);
                }

                // The ids match those set in the presenter's getMoreOptions: 0 opens book
                // switching under REQUEST_CHANGE, 1 opens statistics and 2 opens book settings.
                // The popup closes after any click.
                private void handleMoreOptionClick(SingleObject item, View view, int position) {
                    switch (item.id) {
                        case 0:
                            launchActivityForResult(BookListActivity.class, null, REQUEST_CHANGE);
                            break;
                        case 1:
                            launchActivity(BillStatisticsHomeActivity.class);
                            break;
                        case 2:
                            launchActivity(BookSettingActivity.class);
                            break;
                    }
                    optionsPopup.dismiss();
                }
            });
            optionsPopup.setContentView(view);
        }

        // Anchors under the toolbar's right view and lifts the popup by 6dp. On a screen where
        // dp2px doubles values, the y offset is -12 pixels.
        optionsPopup.showAsDropDown(toolbar.getRightView(), 0, -DensityUtils.dp2px(6.0f));
    }

    /**
     * Runs for each successful load from refresh, load-more, filter, edit or mode start. It stops
     * both spinners, then rebuilds the header totals and tree items from the result.
     */
    @Override
    public void onGetDataSuccess(BillStatisticsByMonthObject statistics) {
        monthStatistics = statistics;
        // Tips are updated only when the request has both dates; otherwise they keep their earlier
        // text.
        if (!TextUtils.isEmpty(request.begin) && !TextUtils.isEmpty(request.end)) {
            layoutRefreshHeader.setTips(RefreshDateUtil.getHeaderString(request.begin, request.end, request.timeType));
            layoutRefreshFooter.setTips(RefreshDateUtil.getFooterString(request.begin, request.end, request.timeType));
        }

        // Gives the header the current request, so its filter display follows the latest load.
        headerView.setBillCountRequest(request);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadingMore(false);

        if (monthStatistics != null) {
            headerView.setData(monthStatistics.total, monthStatistics.inCount, monthStatistics.outCount);
            treeItems = ItemHelperFactory.createItems(monthStatistics.monthList, null);
            if (treeItems.size() > 0) {

                // Expands only the first month group. All other groups keep the state
                // ItemHelperFactory gave them.
                TreeItemGroup itemGroup = (TreeItemGroup) treeItems.get(0);
                itemGroup.setExpand(true);
                treeItems.set(0, itemGroup);

                // Replaces the whole list on every load instead of appending, so load-more shows
                // only the new range.
                treeAdapter.getItemManager().replaceAllItem(treeItems);
            } else {
                treeAdapter.getItemManager().clean();
            }
            treeAdapter.notifyDataSetChanged();
            mRecyclerView.loadMoreComplete();
        }

    }

    /**
     * A non-null book from the server replaces the title that UserManager supplied.
     */
    @Override
    public void onGetDetailSuccess(BookObject object) {
        if (object != null) {
            bookObject = object;
            toolbar.setMainTitle(object.bookName);
        }
    }

    /**
     * Event type 23 only refreshes the title from UserManager. Type 24 reloads the current year
     * through loadYearStatistics, which also resets the request.
     */
    @Subscribe
    public void onEventBus(MyEvent myEvent) {
        if (23 == myEvent.enventType) {
            toolbar.setMainTitle(UserManager.getInstance().getBookName());
        } else if (24 == myEvent.enventType) {
            loadYearStatistics();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onDestroy, so events arrive through onEventBus
        // between those calls.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Re-fetches the book detail on each return to the screen, but only after a detail has loaded
     * and only when its bookType is 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bookObject != null) {
            if (1 == bookObject.bookType) {
                mPresenter.getDetail();
            }
        }
    }
}
