/*
 * Paged list on a PullRecycler. initViews sets the layout manager, an optional decoration and an
 * adapter that delegates to the subclass, and maps refresh to page 1 and load-more to the next
 * page; both paths call requestData. The subclass answers through setListData, which uses
 * mPageIndex to replace or append and then passes hasMore back to the PullRecycler. mDataList is
 * the single source the adapter counts from.
 */
package com.fennovo.baselibrary.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.baselibrary.R;
import com.fennovo.baselibrary.widget.pullrecycler.BaseViewHolder;
import com.fennovo.baselibrary.widget.pullrecycler.ILayoutManager;
import com.fennovo.baselibrary.widget.pullrecycler.MyLinearLayoutManager;
import com.fennovo.baselibrary.widget.pullrecycler.PullRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list. The first page loads when the view is created; pulling reloads page 1 and
 * scrolling to the end loads the next page while there is one. requestData() asks for page
 * mPageIndex (1-based) and hands the answer to setListData.
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    /**
     * 1-based. Refresh resets it and load-more increments it before requestData runs, so
     * requestData always reads the page it should ask for.
     */
    protected int mPageIndex = 1;
    /**
     * Shared with the adapter; subclass holders read items from it by position.
     */
    protected List<T> mDataList = new ArrayList<>();
    protected RecyclerView.Adapter<BaseViewHolder> mAdapter;
    protected PullRecycler mPullRecycler;
    protected ImageView mEmptyIv;
    protected TextView mEmptyTv;
    protected ViewGroup mBottomView;

    protected abstract void requestData();

    protected abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    @Override
    protected int getLayoutResId() {
        return R.layout.base_fragment_list;
    }

    protected ILayoutManager getLayoutManager() {
        // Override to use another ILayoutManager; its getLayoutManager supplies the RecyclerView's
        // actual manager.
        return new MyLinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Override when there are several row kinds; the value reaches getViewHolder as viewType.
     */
    protected int getItemType(int pos) {
        return 0;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        mPullRecycler = root.findViewById(R.id.base_pull_recycler);
        mEmptyIv = root.findViewById(R.id.base_empty_iv);
        mEmptyTv = root.findViewById(R.id.base_empty_tv);
        mBottomView = root.findViewById(R.id.base_bottom_view);
        mPullRecycler.mRecyclerView.setLayoutManager(getLayoutManager().getLayoutManager());
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mPullRecycler.mRecyclerView.addItemDecoration(decoration);
        }
        mAdapter = new RecyclerView.Adapter<BaseViewHolder>() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The subclass creates a holder for each viewType that getItemType returns.
                return getViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                holder.onBindViewHolder(position);
            }

            @Override
            public int getItemViewType(int position) {
                return getItemType(position);
            }

            @Override
            public int getItemCount() {
                return mDataList.size();
            }
        };
        mPullRecycler.mRecyclerView.setAdapter(mAdapter);
        mPullRecycler.setOnRecyclerRefreshListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh() {
                // For example, with pages 1 and 2 loaded, mPageIndex is 2; a pull sets it to 1, so
                // setListData clears the list before adding the new page.
                mPageIndex = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // From page 2 the next call asks for page 3, and setListData appends the result.
                mPageIndex++;
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs on every view creation, so coming back from the back stack asks for page 1 again
        // through the PullRecycler's refresh.
        mPullRecycler.onRefresh();
    }

    protected void refreshData() {
        mPullRecycler.onRefresh();
    }

    /**
     * Page 1 replaces the list, later pages are appended.
     */
    public void setListData(List<T> list, boolean hasMore) {
        // Page 1 clears the list even when list is null, so an empty first answer shows the empty
        // views.
        if (mPageIndex == 1) {
            mDataList.clear();
        }
        // A null list is treated as a page with no items.
        if (list != null) {
            mDataList.addAll(list);
        }
        // The whole list is notified because page 1 replaces every row.
        mAdapter.notifyDataSetChanged();
        mPullRecycler.onRefreshCompleted(hasMore);
        // The empty views follow the total list, not this page: an empty page 3 after 40 items
        // leaves them hidden.
        int empty = mDataList.isEmpty() ? View.VISIBLE : View.GONE;
        mEmptyIv.setVisibility(empty);
        mEmptyTv.setVisibility(empty);
    }

    public void setRecyclerViewPadding(int left, int top, int right, int bottom) {
        mPullRecycler.mRecyclerView.setPadding(left, top, right, bottom);
        // With clipToPadding off, rows scroll through the padding area instead of being cut at its
        // edge.
        mPullRecycler.mRecyclerView.setClipToPadding(false);
    }
}
