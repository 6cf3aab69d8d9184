/*
 * Callback with separate hooks for refreshing and for loading more items.
 */
package com.handmark.pulltorefresh.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
