package com.rallato.hibaby.common.widget.refreshlayout.base;

/**
 * Told when SwipeRefreshLayout starts refreshing.
 */
public interface OnRefreshListener {
    void onRefresh();
}
