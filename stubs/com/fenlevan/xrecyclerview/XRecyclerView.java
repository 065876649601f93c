// Stand-in for the XRecyclerView library widget (com.fenlevan.xrecyclerview): refresh header, headers, empty row, load-more footer.
package com.fenlevan.xrecyclerview;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a data adapter so the list shows a refresh header, the added headers, the data or an empty
 * row, then a load-more footer, and drives pull-to-refresh and load-more through LoadingListener.
 * Unlike the library, whose header and footer show an arrow and a progress animation, this stub
 * uses plain TextViews with fixed English text and opens or closes them by setting their height
 * directly.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_EMPTY = 10002;
    // Added header i gets view type HEADER_INIT_INDEX + i.
    private static final int HEADER_INIT_INDEX = 10003;

    private final List<View> headerViews = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView footerView;
    private final int refreshHeight;
    private View emptyView;
    private WrapAdapter wrapAdapter;
    private Adapter dataAdapter;
    private LoadingListener loadingListener;
    private ScrollAlphaChangeListener scrollAlphaChangeListener;
    private AppBarStateChangeListener appBarListener;
    private AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private float lastY = -1;

    /**
     * Every data change is passed on as notifyDataSetChanged, so item animations are lost; the
     * library forwards inserted and removed ranges as range notifications and also hides this list
     * and shows the empty view when no data is left.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshHeader = newStateView(context, "Pull to refresh");
        footerView = newStateView(context, "Loading...");
    }

    private static TextView newStateView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    private static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface ScrollAlphaChangeListener {
        void onAlphaChange(int alpha);

        int setLimitHeight();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setScrollAlphaChangeListener(ScrollAlphaChangeListener listener) {
        scrollAlphaChangeListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty view becomes a row inside the list after the headers; the library instead keeps it
     * as a separate view and toggles its visibility against this list.
     */
    public void setEmptyView(View view) {
        emptyView = view;
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            showRefreshing();
            scrollToPosition(0);
            loadingListener.onRefresh();
        }
    }

    /**
     * The header drops to zero height at once; the library's header first shows a finished state
     * and then animates closed.
     */
    public void refreshComplete() {
        isRefreshing = false;
        refreshHeader.setText("Pull to refresh");
        setViewHeight(refreshHeader, 0);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        setViewHeight(footerView, 0);
    }

    public WrapAdapter getWrapAdapter() {
        return wrapAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (dataAdapter != null) {
            dataAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        dataAdapter = adapter;
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    /** Grid rows other than data fill the whole row. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && !wrapAdapter.isData(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /** Keeps the caller's own span lookup. */
    public void setCustomLayoutManager(GridLayoutManager layout) {
        super.setLayoutManager(layout);
    }

    private void showRefreshing() {
        isRefreshing = true;
        refreshHeader.setText("Refreshing...");
        setViewHeight(refreshHeader, refreshHeight);
    }

    private boolean canPull() {
        return pullRefreshEnabled && loadingListener != null && !isRefreshing
                && refreshHeader.getParent() != null && appBarState == AppBarStateChangeListener.State.EXPANDED;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = refreshHeader.getLayoutParams().height;
                if (canPull() && (deltaY > 0 || height > 0)) {
                    height = Math.max(0, height + (int) (deltaY / 2));
                    refreshHeader.setText(height > refreshHeight ? "Release to refresh" : "Pull to refresh");
                    setViewHeight(refreshHeader, height);
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                // On release the header jumps straight to its refreshing height or to zero, with
                // none of the library's animation.
                if (canPull() && refreshHeader.getLayoutParams().height > 0) {
                    if (refreshHeader.getLayoutParams().height > refreshHeight) {
                        showRefreshing();
                        loadingListener.onRefresh();
                    } else {
                        setViewHeight(refreshHeader, 0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || isLoadingData || isRefreshing
                || dataAdapter == null || dataAdapter.getItemCount() == 0 || getChildCount() == 0) {
            return;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last >= wrapAdapter.getItemCount() - 1) {
            isLoadingData = true;
            setViewHeight(footerView, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollAlphaChangeListener != null) {
            int limit = scrollAlphaChangeListener.setLimitHeight();
            int offset = computeVerticalScrollOffset();
            scrollAlphaChangeListener.onAlphaChange(offset <= 0 ? 0 : offset >= limit ? 255 : offset * 255 / limit);
        }
    }

    /** Pull-to-refresh only works while a surrounding app bar is fully expanded. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent p = getParent();
        while (p != null && !(p instanceof CoordinatorLayout)) {
            p = p.getParent();
        }
        if (p == null || appBarListener != null) {
            return;
        }
        CoordinatorLayout coordinator = (CoordinatorLayout) p;
        for (int i = 0; i < coordinator.getChildCount(); i++) {
            if (coordinator.getChildAt(i) instanceof AppBarLayout) {
                appBarListener = new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                        appBarState = state;
                    }
                };
                ((AppBarLayout) coordinator.getChildAt(i)).addOnOffsetChangedListener(appBarListener);
                return;
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Position 0 is the refresh header, then the added headers, the data (or the empty view), then the footer. */
    public class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean showsEmpty() {
            return emptyView != null && adapter.getItemCount() == 0;
        }

        public boolean isRefreshHeader(int position) {
            return position == 0;
        }

        public boolean isHeader(int position) {
            return position >= 1 && position <= headerViews.size();
        }

        public boolean isEmptyView(int position) {
            return showsEmpty() && position == headerViews.size() + 1;
        }

        public boolean isFooter(int position) {
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        public int getHeadersCount() {
            return headerViews.size();
        }

        boolean isData(int position) {
            return !isRefreshHeader(position) && !isHeader(position) && !isEmptyView(position) && !isFooter(position);
        }

        @Override
        public int getItemCount() {
            return 1 + headerViews.size() + (showsEmpty() ? 1 : adapter.getItemCount()) + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isHeader(position)) {
                return HEADER_INIT_INDEX + position - 1;
            }
            if (isEmptyView(position)) {
                return TYPE_EMPTY;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - headerViews.size() - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_EMPTY) {
                return new SimpleViewHolder(emptyView);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(footerView);
            }
            if (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + headerViews.size()) {
                return new SimpleViewHolder(headerViews.get(viewType - HEADER_INIT_INDEX));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isData(position)) {
                adapter.onBindViewHolder(holder, position - headerViews.size() - 1);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isData(position)) {
                adapter.onBindViewHolder(holder, position - headerViews.size() - 1, payloads);
            }
        }
    }
}
