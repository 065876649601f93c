package com.rallato.hibaby.common.widget.refreshlayout.base;

/**
 * Told when SwipeRefreshLayout starts loading more.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
