// Stand-in for the androidkun PullToRefreshRecyclerView: a SwipeRefreshLayout around a RecyclerView; pulling down refreshes, scrolling to the end loads more.
package com.handmark.pulltorefresh.androidkun;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;

public class PullToRefreshRecyclerView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    private final RecyclerView recyclerView;
    private PullToRefreshListener listener;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && loadingMoreEnabled && !loadingMore && !noMore && !isRefreshing()
                        && listener != null && !rv.canScrollVertically(1)) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** The spinner has no time line to show. */
    public void displayLastRefreshTime(boolean display) {
    }

    /** The spinner has no arrow icon. */
    public void setRefreshArrowResource(int resId) {
    }

    /** The spinner has no refreshing icon. */
    public void setRefreshingResource(int resId) {
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh as a pull would: shows the spinner and calls the listener. */
    @Override
    public void onRefresh() {
        setRefreshing(true);
        noMore = false;
        if (listener != null)
            listener.onRefresh();
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }

    public void setLoadMoreComplete() {
        loadingMore = false;
    }

    /** No more to load until the next refresh. */
    public void loadMoreEnd() {
        noMore = true;
    }
}
