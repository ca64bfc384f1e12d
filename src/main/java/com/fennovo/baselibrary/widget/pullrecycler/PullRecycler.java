/*
 * Wraps a RecyclerView, created in the constructor to fill the layout, in a SwipeRefreshLayout. A
 * swipe calls onRefresh, which blocks load more and asks the listener for the first page. Each
 * scroll checks whether the last item is visible; if load more is allowed and no load is running,
 * it asks the listener for the next page once. onRefreshCompleted must be called after every page
 * so that the flags and the spinner are reset.
 */
package com.fennovo.baselibrary.widget.pullrecycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A RecyclerView with pull to refresh, and load more once the last item shows while more pages
 * exist.
 */
public class PullRecycler extends SwipeRefreshLayout {

    public interface OnRecyclerRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Callers, the tests among them, reach the inner list through this field.
     */
    public RecyclerView mRecyclerView;
    private OnRecyclerRefreshListener mListener;
    private boolean mLoadMoreEnabled;
    /**
     * True from a load-more request until onRefreshCompleted, so repeated scroll events ask for
     * only one page.
     */
    private boolean mLoading;

    public PullRecycler(Context context) {
        this(context, null);
    }

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PullRecycler.this.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The layout manager can be swapped at any time, so it is read here.
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (mLoadMoreEnabled && !mLoading && mListener != null && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    mLoading = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Reloads from the first page.
     */
    public void onRefresh() {
        mLoadMoreEnabled = false;
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * Called when a page has arrived.
     */
    public void onRefreshCompleted(boolean hasMore) {
        mLoadMoreEnabled = hasMore;
        mLoading = false;
        setRefreshing(false);
    }
}
