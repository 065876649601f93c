/*
 * Lets a caller-supplied footer view react to loading more, load completion and the no-more-data
 * flag.
 */
package com.fenlevan.xrecyclerview;

import android.view.View;

/**
 * 自定义底部回调
 *
 */
public interface CustomFooterViewCallBack {
    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
